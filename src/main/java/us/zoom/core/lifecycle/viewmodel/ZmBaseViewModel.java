/*
 * The base of the meeting SDK's view models: an AndroidX ViewModel that names itself with a tag.
 */
package us.zoom.core.lifecycle.viewmodel;

import androidx.lifecycle.ViewModel;

public abstract class ZmBaseViewModel extends ViewModel {

    public abstract String getTag();
}
