/*
 * Hands out the core repository (the SDK's stored device preferences).
 */
package storage;

import android.content.Context;

import sdk.SdkConfig;

public final class StorageProvider {
    public static final StorageProvider INSTANCE = new StorageProvider();

    public CoreRepository getRepository(Context context, SdkConfig sdkConfig) {
        return new CoreRepository(context);
    }
}
