/*
 * Holds one saved equalizer preset: a name plus each level, strength and on/off setting that the
 * view model exposes. SavePresetDialog builds it from the view model's values, PresetRepository
 * stores and removes it, and LoadPresetDialog reads it back field by field. The constructor sets
 * every field except id, which has only a setter.
 */
package org.dorredor.music.preset;

public class Preset {

    /**
     * The constructor does not set this, so it stays 0 until setId is called.
     */
    private int id;

    private String name;

    private int currentPreset;

    private int bassBoostStrength;

    private float preampLevel;

    /**
     * Code that builds and reads presets uses five bands. The constructor stores the array it is
     * given and the getter returns that same array, so changes to it show through both.
     */
    private int[] bandLevels;


    private int virtualizerStrength;

    /**
     * These are boxed Booleans, and LoadPresetDialog passes them to boolean setters, which unboxes
     * them.
     */
    private Boolean loudnessEnabled;

    private Boolean bassBoostEnabled;

    private Boolean virtualizerEnabled;

    private Boolean equalizerEnabled;

    private Boolean reverbEnabled;


    public Preset(String name, int currentPreset, int bassBoostStrength, float preampLevel, int[] bandLevels, int virtualizerStrength, Boolean loudnessEnabled, Boolean bassBoostEnabled, Boolean virtualizerEnabled, Boolean equalizerEnabled, Boolean reverbEnabled) {
        this.name = name;
        this.currentPreset = currentPreset;
        this.bassBoostStrength = bassBoostStrength;
        this.preampLevel = preampLevel;
        this.bandLevels = bandLevels;
        this.virtualizerStrength = virtualizerStrength;
        this.loudnessEnabled = loudnessEnabled;
        this.bassBoostEnabled = bassBoostEnabled;
        this.virtualizerEnabled = virtualizerEnabled;
        this.equalizerEnabled = equalizerEnabled;
        this.reverbEnabled = reverbEnabled;
    }

    public int getBassBoostStrength() {
        return bassBoostStrength;
    }

    public Boolean getBassBoostEnabled() {
        return bassBoostEnabled;
    }

    public Boolean getReverbEnabled() {
        return reverbEnabled;
    }

    public Boolean getEqualizerEnabled() {
        return equalizerEnabled;
    }

    public int getId() {
        return id;
    }

    public float getPreampLevel() {
        return preampLevel;
    }

    public Boolean getVirtualizerEnabled() {
        return virtualizerEnabled;
    }

    public String getName() {
        return name;
    }

    public int[] getBandLevels() {
        return bandLevels;
    }

    public int getVirtualizerStrength() {
        return virtualizerStrength;
    }

    public int getCurrentPreset() {
        return currentPreset;
    }

    public Boolean getLoudnessEnabled() {
        return loudnessEnabled;
    }

    public void setId(int id) {
        this.id = id;
    }


}
