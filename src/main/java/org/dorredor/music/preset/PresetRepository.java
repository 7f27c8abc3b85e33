/*
 * Wraps the app database's preset DAO for the view model. The constructor gets the DAO and asks it
 * once for LiveData of all presets and of all preset names, and the getters hand those objects out
 * unchanged. Inserts and deletes run in AsyncTask background work, so insert and delete return
 * before the DAO call has run.
 */
package org.dorredor.music.preset;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

import org.dorredor.music.db.AppDatabase;
import org.dorredor.music.db.PresetDao;

public class PresetRepository {


    private PresetDao presetDao;
    private LiveData<List<Preset>> presets;
    private LiveData<List<String>> presetNames;

    public PresetRepository(Application application) {
        AppDatabase db = AppDatabase.getInstance(application);
        presetDao = db.presetDao();
        // This is queried once here, so every caller of getPresets shares the same LiveData
        // object.
        presets = presetDao.getAllPresets();
        presetNames = presetDao.getAllPresetNames();
    }

    public void insert(Preset preset) {
        new InsertPresetTask(presetDao).execute(preset);
    }

    public LiveData<List<Preset>> getPresets() {
        return presets;
    }

    public LiveData<List<String>> getPresetNames() {
        return presetNames;
    }

    public void delete(Preset preset) {
        new DeletePresetTask(presetDao).execute(preset);
    }


    /**
     * The task is a static nested class, so it keeps only the DAO and holds no reference to the
     * repository.
     */
    private static class InsertPresetTask extends AsyncTask<Preset, Void, Void> {

        private PresetDao presetDao;

        InsertPresetTask(PresetDao presetDao) {
            this.presetDao = presetDao;
        }

        /**
         * Only the first argument is used, so each execute call handles one preset.
         */
        @Override
        protected Void doInBackground(Preset... presets) {
            //insert in background
            presetDao.insert(presets[0]);
            return null;
        }
    }

    private static class DeletePresetTask extends AsyncTask<Preset, Void, Void> {

        private PresetDao presetDao;

        DeletePresetTask(PresetDao presetDao) {
            this.presetDao = presetDao;
        }

        @Override
        protected Void doInBackground(Preset... presets) {
            //delete in background
            presetDao.delete(presets[0]);
            return null;
        }
    }
}
