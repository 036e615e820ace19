// Stand-in for iFlytek speech (its cloud speech synthesis can't be reached from here).
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Speech synthesis: with no cloud to reach, it logs each text it is asked to speak, with the
 * engine type and voice set, on one line under the tag "Speech", and drives the listener from
 * begin to completed.
 */
public class SpeechSynthesizer {
    private static final String TAG = "Speech";
    private final Map<String, String> params = new HashMap<>();

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        Log.i(TAG, "synthesizer created");
        if (listener != null) {
            listener.onInit(0);
        }
        return synthesizer;
    }

    /**
     * Sets one parameter; PARAMS with null clears them all.
     */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        Log.i(TAG, "speak \"" + text + "\" engine=" + params.get(SpeechConstant.ENGINE_TYPE)
                + " voice=" + params.get(SpeechConstant.VOICE_NAME));
        listener.onSpeakBegin();
        listener.onSpeakProgress(100, 0, text.length());
        listener.onCompleted(null);
        return 0;
    }

    public void stopSpeaking() {
        Log.i(TAG, "stop speaking");
    }

    public boolean destroy() {
        Log.i(TAG, "destroyed");
        return true;
    }
}
