/*
 * The live annotation session: created when a cloud document starts (CloudDocumentHelper) and
 * cleared when it stops, it holds the snapshot data and the export controller of its views.
 */
package com.belrozo.annotate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ZmAnnotationMgr {
  @Nullable
  private static ZmAnnotationMgr sInstance;

  private final AnnoSnapDataInfo mAnnoSnapDataInfo = new AnnoSnapDataInfo();
  private final AnnoUIControllerMgr mAnnoUIControllerMgr;

  private ZmAnnotationMgr(@NonNull AnnoViewMgr viewMgr) {
    mAnnoUIControllerMgr = new AnnoUIControllerMgr(viewMgr, mAnnoSnapDataInfo);
  }

  @Nullable
  public static ZmAnnotationMgr getInstance() {
    return sInstance;
  }

  public static void create(@NonNull AnnoViewMgr viewMgr) {
    clear();
    sInstance = new ZmAnnotationMgr(viewMgr);
  }

  public static void clear() {
    if (sInstance != null) {
      sInstance.mAnnoSnapDataInfo.release();
      sInstance = null;
    }
  }

  @NonNull
  public AnnoSnapDataInfo getAnnoSnapDataInfo() {
    return mAnnoSnapDataInfo;
  }

  @NonNull
  public AnnoUIControllerMgr getAnnoUIControllerMgr() {
    return mAnnoUIControllerMgr;
  }
}
