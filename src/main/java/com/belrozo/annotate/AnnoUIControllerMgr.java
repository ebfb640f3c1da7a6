/*
 * Runs the annotation exports. Export type 1 renders the content view into a new snapshot and saves
 * it as a PNG in the app's files directory, keeping both in the snapshot data.
 */
package com.belrozo.annotate;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import us.zoom.androidlib.util.ZMLog;

public class AnnoUIControllerMgr {
  private static final String TAG = "AnnoUIControllerMgr";
  public static final int EXPORT_SAVE_SNAPSHOT = 1;

  private final AnnoViewMgr mViewMgr;
  private final AnnoSnapDataInfo mSnapDataInfo;

  AnnoUIControllerMgr(AnnoViewMgr viewMgr, AnnoSnapDataInfo snapDataInfo) {
    mViewMgr = viewMgr;
    mSnapDataInfo = snapDataInfo;
  }

  public void onExport(int type) {
    AnnoContentView contentView = mViewMgr.getContentView();
    if (type != EXPORT_SAVE_SNAPSHOT || contentView == null) {
      ZMLog.i(TAG, "onExport skipped, type=%d", type);
      return;
    }
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, contentView.getWidth()),
        Math.max(1, contentView.getHeight()), Bitmap.Config.ARGB_8888);
    contentView.draw(new Canvas(bitmap));
    File file = new File(contentView.getContext().getFilesDir(),
        "anno_snapshot_" + System.currentTimeMillis() + ".png");
    try (OutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    } catch (IOException e) {
      ZMLog.e(TAG, "onExport failed: %s", e.getMessage());
      bitmap.recycle();
      return;
    }
    mSnapDataInfo.set(bitmap, file);
  }
}
