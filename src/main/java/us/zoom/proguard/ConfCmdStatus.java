/*
 * Payload of a conference command-status change: the command id and its value.
 */
package us.zoom.proguard;

public class ConfCmdStatus {

    private final int cmd;
    private final long value;

    public ConfCmdStatus(int cmd, long value) {
        this.cmd = cmd;
        this.value = value;
    }

    public int getCmd() {
        return cmd;
    }

    public long getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "ConfCmdStatus{cmd=" + cmd + ", value=" + value + "}";
    }
}
