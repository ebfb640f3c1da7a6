/*
 * The meeting SDK's live data: a MutableLiveData whose setValue and postValue are public, used as
 * the per-key channels of the conference view models.
 */
package us.zoom.core.lifecycle;

import androidx.lifecycle.MutableLiveData;

public class CoreLiveData<T> extends MutableLiveData<T> {

    public CoreLiveData() {
        super();
    }

    public CoreLiveData(T value) {
        super(value);
    }
}
