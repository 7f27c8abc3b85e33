/*
 * Keeps the equalizer settings in memory for the activity's screens and copies changes into
 * SettingsStore. The constructor loads every value from the store once and takes the audio effect
 * objects from App. After that, each getter answers from its field, and every setter except
 * setModified and setChanged also writes to the store. The changed LiveData starts false, and
 * LoadPresetDialog sets it to true after a preset replaces the values. Saving and deleting presets
 * is delegated to PresetRepository, and its preset LiveData is exposed as is.
 */
package org.dorredor.music.viewmodel;

import android.app.Application;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.Virtualizer;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import org.dorredor.music.App;
import org.dorredor.music.preset.Preset;
import org.dorredor.music.preset.PresetRepository;
import org.dorredor.music.settings.SettingsStore;

public class EqualizerViewModel extends AndroidViewModel {

    private PresetRepository repository;
    private MutableLiveData<Boolean> changed;
    /**
     * There are five entries, for bands 0 to 4. getBandLevel and setBandLevel do not check the
     * index, so any other band throws an array index exception.
     */
    private int bandLevels[];
    /**
     * setModified changes only this field; the store keeps its own value.
     */
    private boolean modified;
    /**
     * The int and float getters unbox these fields, so they depend on the constructor having
     * filled them from the store.
     */
    private Integer currentPreset;
    private Integer bassBoostStrength;
    private Float preampLevel;
    private int virtualizerStrength;
    private Boolean loudnessEnabled;
    private Boolean virtualizerEnabled;
    private Boolean bassBoostEnabled;
    private Boolean equalizerEnabled;
    private Boolean reverbEnabled;

    private SettingsStore settingsStore;


    private Equalizer equalizer;
    private BassBoost bassBoost;
    private Virtualizer virtualizer;
    private LoudnessEnhancer loudnessEnhancer;
    private LiveData<List<Preset>> presets;


    public void setModified(boolean modified) {
        this.modified = modified;
    }

    /**
     * Each value setter updates the in-memory field first and then persists it, which keeps the
     * getters and the store in step.
     */
    public void setEqualizerEnabled(boolean equalizerEnabled) {
        this.equalizerEnabled = equalizerEnabled;
        settingsStore.setEqualizerEnabled(equalizerEnabled);
    }

    public void setReverbEnabled(boolean reverbEnabled) {
        this.reverbEnabled = reverbEnabled;
        settingsStore.setReverbEnabled(reverbEnabled);

    }

    public void setChanged(boolean changed) {
        // setValue is called with the new value on the changed holder; the loaders use this flag to tell
        // the UI that the settings were replaced.
        this.changed.setValue(changed);
    }

    public void setPreampLevel(float preampLevel) {
        this.preampLevel = preampLevel;
        settingsStore.setPreampLevel(preampLevel);
    }

    public void setBassBoostEnabled(boolean bassBoostEnabled) {
        this.bassBoostEnabled = bassBoostEnabled;
        settingsStore.setBassBoostEnabled(bassBoostEnabled);

    }

    /**
     * The level comes first and the band index second; LoadPresetDialog calls it in that order.
     */
    public void setBandLevel(int bandLevel, int band) {
        this.bandLevels[band] = bandLevel;
        settingsStore.setBandLevel(bandLevel, band);
    }

    public void setVirtualizerStrength(int virtualizerStrength) {
        this.virtualizerStrength = virtualizerStrength;
        settingsStore.setVirtualizerStrength(virtualizerStrength);
    }

    public void setCurrentPreset(int currentPreset) {
        this.currentPreset = currentPreset;
        settingsStore.setCurrentPreset(currentPreset);

    }

    public void setLoudnessEnabled(boolean enabled) {
        this.loudnessEnabled = enabled;
        settingsStore.setLoudnessEnabled(enabled);
    }

    public void deletePreset(Preset preset) {
        repository.delete(preset);
    }

    /**
     * This is the repository's own LiveData, so every observer gets the same stream of preset
     * lists.
     */
    public LiveData<List<Preset>> getPresets() {
        return presets;
    }

    public int getBassBoostStrength() {
        return bassBoostStrength;
    }

    public BassBoost getBassBoost() {
        return bassBoost;
    }

    public boolean isVirtualizerEnabled() {
        return virtualizerEnabled;
    }

    public boolean isModified() {
        return modified;
    }

    public Equalizer getEqualizer() {
        return equalizer;
    }

    public boolean isEqualizerEnabled() {
        return equalizerEnabled;
    }

    public boolean isReverbEnabled() {
        return reverbEnabled;
    }

    public MutableLiveData<Boolean> getChanged() {
        return changed;
    }

    public LoudnessEnhancer getLoudnessEnhancer() {
        return loudnessEnhancer;
    }

    public float getPreampLevel() {
        return preampLevel;
    }

    public boolean isBassBoostEnabled() {
        return bassBoostEnabled;
    }

    public int getBandLevel(int band) {
        return bandLevels[band];
    }

    public int getVirtualizerStrength() {
        return virtualizerStrength;
    }

    public Virtualizer getVirtualizer() {
        return virtualizer;
    }

    public int getCurrentPreset() {
        return currentPreset;
    }

    public boolean isLoudnessEnabled() {
        return loudnessEnabled;
    }

    public void savePreset(Preset preset) {
        repository.insert(preset);
    }

    /**
     * The settings fields are read from the store only here, so later writes made to the store
     * outside this class do not reach this instance.
     */
    public EqualizerViewModel(Application application) {
        super(application);
        repository = new PresetRepository(application);
        presets = repository.getPresets();
        repository.getPresetNames();
        changed = new MutableLiveData<Boolean>();
        // It starts false, so observers get a defined value before any preset has been loaded.
        changed.setValue(false);
        settingsStore = SettingsStore.getInstance(application);
        // The effect objects come from App and are only handed out through the getters; none of
        // the setters here applies values to them.
        equalizer = App.getEqualizer();
        bassBoost = App.getBassBoost();
        virtualizer = App.getVirtualizer();
        loudnessEnhancer = App.getLoudnessEnhancer();
        bandLevels = new int[5];
        for (int i = 0; i < 5; i++) {
            bandLevels[i] = settingsStore.getBandLevel(i);
        }
        currentPreset = settingsStore.getCurrentPreset();
        bassBoostStrength = settingsStore.getBassBoostStrength();
        preampLevel = settingsStore.getPreampLevel();
        virtualizerStrength = settingsStore.getVirtualizerStrength();
        loudnessEnabled = settingsStore.getLoudnessEnabled();
        virtualizerEnabled = settingsStore.getVirtualizerEnabled();
        bassBoostEnabled = settingsStore.getBassBoostEnabled();
        equalizerEnabled = settingsStore.getEqualizerEnabled();
        reverbEnabled = settingsStore.getReverbEnabled();
        modified = settingsStore.getModified();

    }

    public void setBassBoostStrength(int bassBoostStrength) {
        this.bassBoostStrength = bassBoostStrength;
        settingsStore.setBassBoostStrength(bassBoostStrength);
    }

    public void setVirtualizerEnabled(boolean virtualizerEnabled) {
        this.virtualizerEnabled = virtualizerEnabled;
        settingsStore.setVirtualizerEnabled(virtualizerEnabled);
    }
}
