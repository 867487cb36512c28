package com.ixvolio.syslearning.host;

import org.robolectric.shadows.ShadowAudioRecord;

/**
 * The device's microphone. The app's AudioRecord reads from it at the pace a microphone delivers
 * sound (16 kHz, 16-bit mono: 32 bytes a millisecond of real time, as the app's timers run on
 * real time): the sound a test made ({@link #hears}), then the silence of a quiet room.
 */
public final class Microphone {
    private static volatile byte[] sound = new byte[0];
    private static int heardBytes;

    private Microphone() {
    }

    /** Runs before the app's onCreate (from RobolectricHost.prepare): a quiet room. */
    static void install() {
        hears(new byte[0]);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(sizeInBytes / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return 0;
                }
                synchronized (Microphone.class) {
                    for (int i = 0; i < sizeInBytes; i++, heardBytes++) {
                        audioData[offsetInBytes + i] = heardBytes < sound.length ? sound[heardBytes] : 0;
                    }
                }
                return sizeInBytes;
            }
        });
    }

    /** From now on the microphone hears this sound (16 kHz 16-bit mono PCM, little-endian), then silence. */
    public static synchronized void hears(byte[] pcm) {
        sound = pcm.clone();
        heardBytes = 0;
    }
}
