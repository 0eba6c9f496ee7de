/*
 * Started service that runs one speech-recognition attempt and reports whether the spoken text
 * contains any of a caller-supplied list of phrases. onStartCommand reads the accepted phrases,
 * creates a recognizer with this service as its listener and starts listening for one free-form
 * result. The recognizer then calls onResults or onError, and both stop the service. Results go
 * out as a local broadcast with action "message", callerCode 0 and a found flag. Errors send
 * nothing.
 */
package com.branovex.mobile.services;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;

import java.util.ArrayList;

public class SpeechRecognitionService extends Service implements RecognitionListener {

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(SpeechRecognitionService.class);

    public static final String TAG = SpeechRecognitionService.class.getName();
    /**
     * Set in onStartCommand and read in onResults. Each entry is matched as a substring of the
     * lower-cased result, so an entry with upper-case letters never matches.
     */
    public ArrayList<String> mAccepted;

    @Override
    public final void onBeginningOfSpeech() {
        LOG.info("onBeginningOfSpeech");
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
        LOG.info("onBufferReceived");
    }

    @Override
    public final void onEndOfSpeech() {
        LOG.info("onEndOfSpeech");
    }

    @Override
    public final void onError(int errorCode) {
        LOG.info("onError: {}", errorCode);
        // No broadcast is sent on error, so a listener gets no found=false message in this case.
        stopSelf();
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
        LOG.info("onEvent: {}", eventType);
    }

    @Override
    public final void onPartialResults(Bundle results) {
        LOG.info("onPartialResults");
    }

    @Override
    public final void onReadyForSpeech(Bundle params) {
        LOG.info("onReadyForSpeech");
    }

    @Override
    public final void onResults(Bundle results) {
        LOG.info("onResults");
        boolean deliverResult = false;

        ArrayList<String> datos = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (datos != null) {
            // get(0) needs at least one entry. A non-null but empty list throws here.
            LOG.info("voice result: " + datos.get(0));
            for (String str : datos) {
                // Both branches give the same answer: true once any accepted entry occurs in any
                // result. parallelStream needs API 24 (N).
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    // mAccepted must be non-null. getStringArrayListExtra returns null when the
                    // start intent lacks the extra, and this line would then throw.
                    if (mAccepted.parallelStream().anyMatch(str.toLowerCase()::contains)) {
                        deliverResult = true;
                    }
                } else {
                    for (String comparable : mAccepted) {
                        // For example, "Yes please" lowercases to "yes please", which contains the
                        // accepted entry "yes", so found becomes true.
                        if (str.toLowerCase().contains(comparable)) {
                            deliverResult = true;
                        }
                    }
                }
            }
        }

        Log.d(TAG, "deliverResultToReceiver: " + deliverResult);

        Intent localIntent = new Intent("message");
        localIntent.putExtra("callerCode", 0);
        localIntent.putExtra("found", deliverResult);
        // Sent through LocalBroadcastManager, so only receivers registered there in this process
        // see it.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);

        stopSelf();
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent stops the service without starting recognition.
        if (intent == null) {
            stopSelf();
        } else {
            mAccepted = intent.getStringArrayListExtra("com.branovex.mobile.ACCEPTED_RESULTS");
            // SpeechRecognizer has to be created and driven from the main thread, and
            // onStartCommand runs there.
            SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer(this);
            recognizer.setRecognitionListener(this);
            Intent recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getPackageName());
            // Only one result is requested, so matching normally checks a single string.
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
            recognizer.startListening(recognizerIntent);
        }

        // START_NOT_STICKY: if the process is killed, the system does not recreate the service to
        // listen again.
        return START_NOT_STICKY;
    }

}
