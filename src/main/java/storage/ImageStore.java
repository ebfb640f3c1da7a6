/*
 * The images kept for push campaigns, one folder per campaign id under the app's files dir.
 */
package storage;

import android.content.Context;

import java.io.File;

public class ImageStore {
    private final File root;

    public ImageStore(Context context) {
        root = new File(context.getFilesDir(), "push_images");
    }

    public boolean hasImages(String campaignId) {
        String[] files = new File(root, campaignId).list();
        return files != null && files.length > 0;
    }

    public void deleteImages(String campaignId) {
        File dir = new File(root, campaignId);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }
}
