/*
 * Wraps one MediaRecorder that writes AMR narrowband audio from the microphone to a fixed file.
 * startRecord always stops any recording still running first, so only one recorder exists at a
 * time.
 */
package com.ixtevel.app.gojyuuonn.common;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into SoundRecorder/123456.amr on external storage, the file the study
 * screens play back.
 */
public class AudioRecoderUtils {
    private MediaRecorder mMediaRecorder;

    public void startRecord() {
        // Ends a recording still running so its recorder is released before the new one is made.
        stopRecord();
        File folder = new File(Environment.getExternalStorageDirectory(), "SoundRecorder");
        // mkdirs returns false when the folder already exists; that result is not checked.
        folder.mkdirs();
        mMediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, output format, encoder, output file, then
            // prepare and start; any other order throws IllegalStateException.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(new File(folder, "123456.amr").getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            // On any failure the recorder is released and dropped, so stopRecord then does
            // nothing; the caller is not told.
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * Safe to call when nothing records.
     */
    public void stopRecord() {
        if (mMediaRecorder == null) return;
        try {
            // stop throws a RuntimeException when called too soon after start for any audio to be
            // written; it is ignored so that release still runs.
            mMediaRecorder.stop();
        } catch (RuntimeException ignored) {
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
    }
}
