/*
 * The remote log settings: whether logs go to the backend, and the highest Logger level sent.
 */
package remote;

public class RemoteConfig {
    private final boolean logConfig;
    private final int logLevelConfig;

    public RemoteConfig(boolean logConfig, int logLevelConfig) {
        this.logConfig = logConfig;
        this.logLevelConfig = logLevelConfig;
    }

    public boolean getLogConfig() {
        return logConfig;
    }

    public int getLogLevelConfig() {
        return logLevelConfig;
    }
}
