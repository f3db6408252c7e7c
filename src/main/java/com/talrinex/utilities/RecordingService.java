/*
 * onStartCommand opens one MediaRecorder if none is open, and onDestroy closes it and broadcasts
 * the result, so the recording lasts as long as the started service. mFileName and mFilePath are
 * set at start and read at destroy.
 */
package com.talrinex.utilities;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import java.io.File;

/**
 * Records the voice note while started: MediaRecorder writes a 3GP file into the SoundRecorder
 * folder that the caller creates on external storage. Stopping the service stops the recording
 * and hands the file to the screens through the "AUDIO_RECORD_RECEIVER" broadcast, with the
 * extras "mFileName" and "mFilePath".
 */
public class RecordingService extends Service {

    private MediaRecorder mRecorder;
    private String mFileName, mFilePath;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated start commands while recording keep the one recorder already running.
        if (mRecorder == null) {
            startRecording();
        }
        // The system does not recreate the service after killing it, so a killed recording is not
        // resumed.
        return START_NOT_STICKY;
    }

    void startRecording() {
        // The name comes from the current time in ms, so each recording gets a new file.
        mFileName = "rec_" + System.currentTimeMillis() + ".3gp";
        mFilePath = Environment.getExternalStorageDirectory() + "/SoundRecorder/" + mFileName;
        mRecorder = new MediaRecorder();
        // MediaRecorder needs source, format, encoder and output set in this order before prepare.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setOutputFile(mFilePath);
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            Log.e("RecordingService", "prepare() failed", e);
            mRecorder.release();
            mRecorder = null;
        }
    }

    @Override
    public void onDestroy() {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when nothing was recorded; the empty file is then dropped.
                new File(mFilePath).delete();
                // The broadcast below then carries an empty path.
                mFilePath = "";
            }
            mRecorder.release();
            mRecorder = null;
            Intent intent = new Intent("AUDIO_RECORD_RECEIVER");
            // Limits delivery to receivers in this app.
            intent.setPackage(getPackageName());
            intent.putExtra("mFileName", mFileName);
            intent.putExtra("mFilePath", mFilePath);
            sendBroadcast(intent);
        }
        super.onDestroy();
    }
}
