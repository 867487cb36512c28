package com.zalrino.english.youxue.xyfunnydub.ui.process;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;

import com.ixvolio.syslearning.R;
import com.ixvolio.syslearning.host.Microphone;
import com.zalrino.english.youxue.xyfunnydub.DubbingTestBase;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoDialogInfo;
import com.zalrino.english.youxue.xyfunnydub.ui.XyXyFunnydubVideoInfoActivity;
import com.zalrino.english.youxue.xyfunnydub.ui.box.XyFunnydubResultActivity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertTrue;

/**
 * Behind the content-key gate, the user dubs the first video of Unit 1 ("Hello! I'm Mike." 0.5-2.0 s,
 * "Hi, Mike! I'm Sarah." 2.5-4.5 s) line by line, speaking into the microphone what the test made.
 */
public abstract class DubProcessTestBase extends DubbingTestBase {

    /** From the video's page, "start dubbing". */
    protected XyFunnydubDubProcessActivity openDubProcess() {
        tapCover(openDubbing());
        flow.device.runUntil(XyXyFunnydubVideoInfoActivity.class, 3000);
        flow.device.run(500);
        flow.device.click(R.id.btn_start);
        XyFunnydubDubProcessActivity process = flow.device.runUntil(XyFunnydubDubProcessActivity.class, 3000);
        flow.device.run(1500);
        return process;
    }

    /** Records both lines, spoken, and taps "preview" to compose the dub. */
    protected XyFunnydubResultActivity recordAllAndCompose() {
        XyFunnydubDubProcessActivity process = openDubProcess();
        record(process, 0, voice(2000));
        record(process, 1, voice(2500));
        flow.device.click(R.id.tv_preview);
        return flow.device.runUntil(XyFunnydubResultActivity.class, 20000);
    }

    /** Shows the line, taps record (allowing the microphone when asked) and speaks until it is scored. */
    protected void record(XyFunnydubDubProcessActivity process, int line, byte[] sound) {
        pager(process).setCurrentItem(line);
        flow.device.run(500);
        Microphone.hears(sound);
        boolean asked = process.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED;
        flow.device.click(R.id.ib_record);
        if (asked) {
            flow.device.allowPermissions();
        }
        XyFunnydubVideoDialogInfo info = process.getData().getChildren().get(line);
        for (int waited = 0; waited < 10000 && !info.isRecord(); waited += 100) {
            flow.device.run(100);
        }
        assertTrue("line " + line + " not scored: " + flow.device.describe(), info.isRecord());
    }

    /** A voice the test made: a 200 Hz tone, loud as speech, 16 kHz 16-bit mono. */
    protected static byte[] voice(int millis) {
        ByteBuffer pcm = ByteBuffer.allocate(millis * 32).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < millis * 16; i++) {
            pcm.putShort((short) (8000 * Math.sin(2 * Math.PI * 200 * i / 16000.0)));
        }
        return pcm.array();
    }

    protected static ViewPager pager(XyFunnydubDubProcessActivity process) {
        return process.findViewById(R.id.vp_dialog);
    }

    protected static byte[] bytes(String path) {
        try {
            return Files.readAllBytes(Paths.get(path));
        } catch (java.io.IOException e) {
            throw new AssertionError(path, e);
        }
    }
}
