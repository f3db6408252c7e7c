package com.talrinex.controller;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.talrinex.R;

import java.io.File;

/**
 * Voice recorder sheet. Recording starts when the sheet opens: MediaRecorder writes a 3GP file
 * into the app's music folder. Stop keeps it and hands it to the screen on the
 * "AUDIO_RECORD_RECEIVER" broadcast (extras "mFileName", "mFilePath"), whose receiver takes the
 * path and reports "1" to its callback. Close, or a recording that failed, drops the file and
 * reports "0" to the callback.
 */
public class AudioRecorderDialog extends BottomSheetDialogFragment {
    AudioRecorderCallback audioRecorderCallback;
    MediaRecorder mRecorder;
    String mFileName, mFilePath;

    public AudioRecorderDialog() {
    }

    public AudioRecorderDialog(AudioRecorderCallback audioRecorderCallback) {
        this.audioRecorderCallback = audioRecorderCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.voice_record_dialog, container, false);
        // Only Stop and Close end the sheet, so one of them always reports.
        setCancelable(false);
        Chronometer chronometer = view.findViewById(R.id.chronometer);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        startRecording();
        view.findViewById(R.id.tvStop).setOnClickListener(v -> {
            chronometer.stop();
            // A sheet the system recreates comes without its caller's callback.
            if (!stopRecording(true) && audioRecorderCallback != null) {
                audioRecorderCallback.onDone("0");
            }
            dismiss();
        });
        view.findViewById(R.id.imgClose).setOnClickListener(v -> {
            chronometer.stop();
            stopRecording(false);
            if (audioRecorderCallback != null) {
                audioRecorderCallback.onDone("0");
            }
            dismiss();
        });
        return view;
    }

    void startRecording() {
        mFileName = "rec_" + System.currentTimeMillis() + ".3gp";
        mFilePath = new File(requireContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC), mFileName).getAbsolutePath();
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setOutputFile(mFilePath);
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            Log.e("AudioRecorderDialog", "prepare() failed", e);
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * Ends the recording. Returns true when it was kept and sent on the broadcast; a dropped or
     * empty recording is deleted.
     */
    boolean stopRecording(boolean keep) {
        if (mRecorder == null) {
            return false;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded.
            keep = false;
        }
        mRecorder.release();
        mRecorder = null;
        if (!keep) {
            new File(mFilePath).delete();
            return false;
        }
        Intent intent = new Intent("AUDIO_RECORD_RECEIVER");
        intent.setPackage(requireContext().getPackageName());
        intent.putExtra("mFileName", mFileName);
        intent.putExtra("mFilePath", mFilePath);
        requireContext().sendBroadcast(intent);
        return true;
    }
}
