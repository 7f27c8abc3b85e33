package org.dorredor.music.db;

import android.content.Context;

import b.l.e;
import b.l.f;

// Singleton Room database holding the custom presets
public abstract class AppDatabase extends f {
    private static volatile AppDatabase instance;

    /**
     * Synchronized so two first callers cannot each build a database; the application context
     * keeps a passed activity from being held for the app's lifetime.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = (AppDatabase) e.a(context.getApplicationContext(), AppDatabase.class, "custom_preset").a();
        }
        return instance;
    }

    public abstract PresetDao presetDao();
}
