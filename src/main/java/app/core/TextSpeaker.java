/*
 * Speaks messages through Android text-to-speech. The engine is created in the constructor and
 * reports back through onInit, which sets ready. Until that succeeds, speak only logs. Once ready,
 * speak picks the queue mode from the state machine.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.speech.tts.TextToSpeech;

import app.gps.state.BaseState;
import app.gps.state.IdleState;
import app.gps.state.StateMachine;

import org.apache.log4j.Logger;

public final class TextSpeaker implements TextToSpeech.OnInitListener
{
    public static final Logger LOG = Logger.getLogger(TextSpeaker.class);

    public final TextToSpeech tts;
    public final StateMachine appState;

    /**
     * Stays false after a failed initialization, so speech is then dropped for the life of this
     * object.
     */
    public boolean ready;

    public TextSpeaker(Application application, StateMachine appState)
    {
        this.appState = appState;
        Context ctx = application.getApplicationContext();
        this.tts = new TextToSpeech(ctx, this);
    }

    public final void speak(String message)
    {
        String messageText = "speakText: " + message;
        LOG.debug(messageText);

        if (this.ready) {
            int queueMode;
            BaseState currentState = appState.currentState;

            if (currentState instanceof IdleState)
            {
                // In the idle state a new message interrupts and replaces whatever is queued; in
                // other states it waits behind earlier messages.
                queueMode = TextToSpeech.QUEUE_FLUSH;
            }
            else
            {
                queueMode = TextToSpeech.QUEUE_ADD;
            }
            tts.speak(message, queueMode, null);
        }
    }

    @Override
    public final void onInit(int status)
    {
        Logger log = LOG;
        String statusStr;
        if (status == TextToSpeech.SUCCESS) {
            statusStr = "TTS initalized";
            log.debug(statusStr);

            ready = true;
        } else {
            statusStr = "TTS Not initalized";
            log.warn(statusStr);
            ready = false;
        }
    }
}
