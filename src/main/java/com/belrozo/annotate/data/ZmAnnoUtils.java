/*
 * Annotation helpers: notifyToSave releases the annotation manager's cached snapshot data and then
 * asks its UI controller manager to export, returning without effect when ZmAnnotationMgr has no
 * instance.
 */
package com.belrozo.annotate.data;

import com.belrozo.annotate.AnnoUIControllerMgr;
import com.belrozo.annotate.ZmAnnotationMgr;

/**
 * 批注相关工具
 */
public class ZmAnnoUtils {

    /**
     * 通知保存批注快照
     */
    public static void notifyToSave() {
        ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
        if (annotationMgr == null) {
            return;
        }
        // 释放缓存
        annotationMgr.getAnnoSnapDataInfo().release();
        // 通知保存
        annotationMgr.getAnnoUIControllerMgr().onExport(AnnoUIControllerMgr.EXPORT_SAVE_SNAPSHOT);
    }

    public static String getNewWhiteboardFeedbackUrl() {
        return "https://survey.example/jfe/form/SURVEY_ID_PLACEHOLDER";
    }
}
