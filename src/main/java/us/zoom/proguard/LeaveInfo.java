/*
 * Event telling the UI to leave the call; reasonNotified says the engine was already told why.
 */
package us.zoom.proguard;

public class LeaveInfo {

    private boolean reasonNotified;

    public boolean isReasonNotified() {
        return reasonNotified;
    }

    public void setReasonNotified(boolean reasonNotified) {
        this.reasonNotified = reasonNotified;
    }
}
