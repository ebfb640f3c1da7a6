/*
 * The cached annotation snapshot: the last rendered bitmap and the file it was saved to.
 * release() drops the bitmap; it is safe to call twice.
 */
package com.belrozo.annotate;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import java.io.File;

public class AnnoSnapDataInfo {
  @Nullable
  private Bitmap mSnapshot;
  @Nullable
  private File mSavedFile;

  void set(Bitmap snapshot, File savedFile) {
    release();
    mSnapshot = snapshot;
    mSavedFile = savedFile;
  }

  @Nullable
  public Bitmap getSnapshot() {
    return mSnapshot;
  }

  @Nullable
  public File getSavedFile() {
    return mSavedFile;
  }

  public void release() {
    if (mSnapshot != null) {
      mSnapshot.recycle();
      mSnapshot = null;
    }
  }
}
