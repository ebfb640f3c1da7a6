/*
 * Saving the annotation snapshot through ZmAnnoUtils.notifyToSave, and the feedback link.
 */
package com.belrozo.annotate.data;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;

import com.belrozo.annotate.AnnoContentView;
import com.belrozo.annotate.AnnoInputView;
import com.belrozo.annotate.AnnoSnapDataInfo;
import com.belrozo.annotate.AnnoViewMgr;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.proguard.CloudDocumentHelper;

@RunWith(RobolectricTestRunner.class)
public class ZmAnnoUtilsTest {

    @Test
    public void notifyToSave_releasesAndExportsOnlyWithManager_andFeedbackUrl() {
        // Resetting both singletons leaves no annotation manager, so notifyToSave must do nothing
        // and must not create one.
        ConfInstMgr.getInstance().reset();
        ZmAnnotationMgr.clear();
        ZmAnnoUtils.notifyToSave();
        assertNull(ZmAnnotationMgr.getInstance());

        Context context = RuntimeEnvironment.getApplication();
        AnnoContentView content = new AnnoContentView(context);
        content.layout(0, 0, 40, 30);
        ConfInstMgr.getInstance().getDocMgr().setCloudDocumentMgr(new CmmCloudDocumentMgr());
        // Starting a cloud document with the 40×30 content view creates the annotation manager
        // whose snapshot info is checked below.
        assertTrue(CloudDocumentHelper.startCloudDocument(new AnnoViewMgr(new AnnoInputView(context), content),
                null, null, 0, 0, 40, 30));
        AnnoSnapDataInfo info = ZmAnnotationMgr.getInstance().getAnnoSnapDataInfo();

        // The first save takes a 40-pixel-wide snapshot and writes a non-empty file.
        ZmAnnoUtils.notifyToSave();
        Bitmap first = info.getSnapshot();
        assertEquals(40, first.getWidth());
        assertTrue(info.getSavedFile().length() > 0);

        // A second save recycles the previous bitmap and holds a new live one, and the file still
        // exists.
        ZmAnnoUtils.notifyToSave();
        assertTrue(first.isRecycled());
        assertFalse(info.getSnapshot().isRecycled());
        assertTrue(info.getSavedFile().exists());

        // Stopping the document drops the manager and clears the snapshot reference held by the
        // same info object.
        CloudDocumentHelper.stopCloudDocument();
        assertNull(ZmAnnotationMgr.getInstance());
        assertNull(info.getSnapshot());
        assertEquals("https://survey.example/jfe/form/SURVEY_ID_PLACEHOLDER", ZmAnnoUtils.getNewWhiteboardFeedbackUrl());
    }
}
