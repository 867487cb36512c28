/*
 * Checks that publishing fails cleanly when the composed video has been deleted. An upload-failure
 * toast is shown and no dialog stays open. The backend lists no dub for the user, and the result
 * page stays on screen.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

import com.ixvolio.syslearning.R;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.ui.process.DubProcessTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XyFunnydubResultActivityUploadFailureTest extends DubProcessTestBase {

    @Test
    public void aDubWhoseVideoIsGoneIsNotPublished() {
        XyFunnydubResultActivity result = recordAllAndCompose();
        XyFunnydubVideoInfo dub = (XyFunnydubVideoInfo) result.getIntent().getSerializableExtra("Bean");
        assertTrue(new File(dub.getComposeVideo()).delete()); // e.g. the cache was cleared meanwhile
        flow.device.click(R.id.btn_publish);
        flow.device.run(1000);

        assertEquals("上传失败，请重试", ShadowToast.getTextOfLatestToast());
        // The check also passes when no dialog was ever shown; only a dialog still showing fails
        // it.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); // no loading, no share
        String me = flow.backend.accounts().userByPhone("13900000001").userId;
        // An empty list shows that no dub record was created for the failed upload.
        assertEquals(0, flow.backend.dubbing().myDubs(me, 0, 10).size());
        assertSame(result, flow.device.screen());
    }
}
