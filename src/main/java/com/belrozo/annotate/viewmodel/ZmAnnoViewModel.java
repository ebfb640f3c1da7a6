/*
 * Annotation UI state of a hosting activity; it is also the annotation listener of the cloud
 * annotation views in that activity.
 */
package com.belrozo.annotate.viewmodel;

import androidx.lifecycle.ViewModel;

import com.belrozo.annotate.ZmAnnoListener;

public class ZmAnnoViewModel extends ViewModel implements ZmAnnoListener {
}
