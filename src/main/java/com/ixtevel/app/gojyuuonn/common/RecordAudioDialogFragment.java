/*
 * A dialog with one button that starts and stops a recording through its own AudioRecoderUtils,
 * and a cancel button that only calls the listener, which has to dismiss the dialog itself.
 * Destroying the view stops any recording still running.
 */
package com.ixtevel.app.gojyuuonn.common;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixtevel.app.gojyuuonn.R;

/**
 * 录音弹窗：开始/停止录音，取消交给调用者
 */
public class RecordAudioDialogFragment extends DialogFragment {
    private final AudioRecoderUtils mAudioRecoderUtils = new AudioRecoderUtils();
    /**
     * Decides what the next press of the start button does; it flips on every press.
     */
    private boolean mRecording = false;
    private OnAudioCancelListener mListener;

    public static RecordAudioDialogFragment newInstance() {
        return new RecordAudioDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_audio, container, false);
        final Button btnStart = (Button) view.findViewById(R.id.record_audio_start);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecording) {
                    mAudioRecoderUtils.stopRecord();
                    // The label names the next action, so after stopping it offers to start again.
                    btnStart.setText("开始录音");
                } else {
                    mAudioRecoderUtils.startRecord();
                    btnStart.setText("停止录音");
                }
                mRecording = !mRecording;
            }
        });
        view.findViewById(R.id.record_audio_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, cancel does nothing.
                if (mListener != null) mListener.onCancel();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Closing the dialog while recording stops and releases the recorder.
        mAudioRecoderUtils.stopRecord();
        super.onDestroyView();
    }

    public void setOnCancelListener(OnAudioCancelListener listener) {
        mListener = listener;
    }

    public interface OnAudioCancelListener {
        void onCancel();
    }
}
