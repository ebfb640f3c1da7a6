/*
 * The token repository: the stored push token and the SDK config.
 */
package repository;

import sdk.SdkConfig;

public class FirebaseRepository {
    private final FirebaseDataSource dataSource;

    public FirebaseRepository(FirebaseDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public SdkConfig getSdkConfig() {
        return dataSource.sdkConfig;
    }

    public String getStoredToken() {
        return dataSource.getToken();
    }

    public void saveToken(String token) {
        dataSource.saveToken(token);
    }
}
