/*
 * Callback for annotation events, handed with the view model to CloudDocumentHelper when a cloud
 * document starts.
 */
package com.belrozo.annotate;

public interface ZmAnnoListener {
}
