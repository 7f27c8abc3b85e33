package org.dorredor.music;

import android.app.Application;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.Virtualizer;

/**
 * Creates the audio effects once for the whole app; session 0 attaches them to the global output
 * mix, so they act on everything that plays.
 */
public class App extends Application {
    private static Equalizer equalizer;
    private static BassBoost bassBoost;
    private static Virtualizer virtualizer;
    private static LoudnessEnhancer loudnessEnhancer;

    @Override
    public void onCreate() {
        super.onCreate();
        // Priority 0, session 0. An effect constructor that fails throws out of onCreate, so the
        // app does not start.
        equalizer = new Equalizer(0, 0);
        bassBoost = new BassBoost(0, 0);
        virtualizer = new Virtualizer(0, 0);
        loudnessEnhancer = new LoudnessEnhancer(0);
    }

    /**
     * Null until App.onCreate has run; every caller shares the one instance.
     */
    public static Equalizer getEqualizer() {
        return equalizer;
    }

    public static BassBoost getBassBoost() {
        return bassBoost;
    }

    public static Virtualizer getVirtualizer() {
        return virtualizer;
    }

    public static LoudnessEnhancer getLoudnessEnhancer() {
        return loudnessEnhancer;
    }
}
