/*
 * Reads and writes each equalizer value under its own key in the private preferences file
 * "equalizer_settings". Every setter writes through apply(), which updates the in-memory values at
 * once and saves to disk in the background, so a getter called right after sees the new value.
 * Getters fall back to 0, 0f or false for a key never written.
 */
package org.dorredor.music.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the equalizer state in SharedPreferences so that it survives a restart.
 */
public class SettingsStore {
    private final SharedPreferences preferences;

    private SettingsStore(Context context) {
        preferences = context.getSharedPreferences("equalizer_settings", Context.MODE_PRIVATE);
    }

    /** The preferences object is shared by the framework, so each store sees the same values. */
    public static SettingsStore getInstance(Context context) {
        // Because it uses the application context, the store holds no reference to the calling
        // activity.
        return new SettingsStore(context.getApplicationContext());
    }

    public int getBandLevel(int band) {
        // Each band has its own key, e.g. band 2 is stored as "band_level_2"; a band never saved
        // reads as 0.
        return preferences.getInt("band_level_" + band, 0);
    }

    /**
     * The level comes first and the band index second, the reverse of what a reader might expect
     * from getBandLevel; callers must keep that order.
     */
    public void setBandLevel(int bandLevel, int band) {
        preferences.edit().putInt("band_level_" + band, bandLevel).apply();
    }

    public int getCurrentPreset() {
        return preferences.getInt("current_preset", 0);
    }

    public void setCurrentPreset(int currentPreset) {
        preferences.edit().putInt("current_preset", currentPreset).apply();
    }

    public int getBassBoostStrength() {
        return preferences.getInt("bass_boost_strength", 0);
    }

    public void setBassBoostStrength(int bassBoostStrength) {
        preferences.edit().putInt("bass_boost_strength", bassBoostStrength).apply();
    }

    public float getPreampLevel() {
        // Preamp is the only float value; reading this key with getInt would throw, since
        // SharedPreferences keeps the stored type.
        return preferences.getFloat("preamp_level", 0f);
    }

    public void setPreampLevel(float preampLevel) {
        preferences.edit().putFloat("preamp_level", preampLevel).apply();
    }

    public int getVirtualizerStrength() {
        return preferences.getInt("virtualizer_strength", 0);
    }

    public void setVirtualizerStrength(int virtualizerStrength) {
        preferences.edit().putInt("virtualizer_strength", virtualizerStrength).apply();
    }

    public boolean getLoudnessEnabled() {
        // Each effect switch has its own boolean key, and all read as off until written.
        return preferences.getBoolean("loudness_enabled", false);
    }

    public void setLoudnessEnabled(boolean enabled) {
        preferences.edit().putBoolean("loudness_enabled", enabled).apply();
    }

    public boolean getVirtualizerEnabled() {
        return preferences.getBoolean("virtualizer_enabled", false);
    }

    public void setVirtualizerEnabled(boolean enabled) {
        preferences.edit().putBoolean("virtualizer_enabled", enabled).apply();
    }

    public boolean getBassBoostEnabled() {
        return preferences.getBoolean("bass_boost_enabled", false);
    }

    public void setBassBoostEnabled(boolean enabled) {
        preferences.edit().putBoolean("bass_boost_enabled", enabled).apply();
    }

    public boolean getEqualizerEnabled() {
        return preferences.getBoolean("equalizer_enabled", false);
    }

    public void setEqualizerEnabled(boolean enabled) {
        preferences.edit().putBoolean("equalizer_enabled", enabled).apply();
    }

    public boolean getReverbEnabled() {
        return preferences.getBoolean("reverb_enabled", false);
    }

    public void setReverbEnabled(boolean enabled) {
        preferences.edit().putBoolean("reverb_enabled", enabled).apply();
    }

    public boolean getModified() {
        return preferences.getBoolean("modified", false);
    }
}
