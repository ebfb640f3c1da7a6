/*
 * The same live data as CoreLiveData, under the name the share and annotation code uses.
 */
package us.zoom.core.lifecycle;

public class ZmLiveData<T> extends CoreLiveData<T> {

    public ZmLiveData() {
        super();
    }

    public ZmLiveData(T value) {
        super(value);
    }
}
