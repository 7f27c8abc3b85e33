/*
 * Keeps one process-wide Room database, with file name custom_preset, and hands out its preset
 * DAO.
 */
package org.dorredor.music.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

// Singleton Room database holding the custom presets
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase instance;

    /**
     * Synchronized, so concurrent first calls build only one instance; the builder gets the
     * application context, not the caller's.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "custom_preset").build();
        }
        return instance;
    }

    public abstract PresetDao presetDao();
}
