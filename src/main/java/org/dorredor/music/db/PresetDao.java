package org.dorredor.music.db;

import androidx.lifecycle.LiveData;

import java.util.List;

import org.dorredor.music.preset.Preset;

// Data access object for Preset room entity
public interface PresetDao {
    LiveData<List<Preset>> getAllPresets();

    LiveData<List<String>> getAllPresetNames();

    /**
     * Deletes by id only, so the other fields of the passed preset are ignored.
     */
    void delete(Preset preset);

    void insert(Preset... presets);
}
