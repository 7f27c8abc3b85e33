package org.dorredor.music.db;

import b.l.f;
import b.l.h;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
    private volatile PresetDao presetDao;

    @Override
    protected b.l.d_2 d() {
        return new b.l.d_2(this, "custom_preset");
    }

    @Override
    protected b.m.a.c_2 e(b.l.a_2 configuration) {
        // The version passed here is 1; changing the table without raising it and adding a
        // migration makes the validation below throw on existing installs.
        h openHelper = new h(configuration, new h.a_2(1) {
            @Override
            public void a(b.m.a.b_2 db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `custom_preset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `preset_name` TEXT, `vir_slider` INTEGER NOT NULL, `bb_slider` INTEGER NOT NULL, `loud_slider` REAL NOT NULL, `slider` TEXT, `spinner_pos` INTEGER NOT NULL, `vir_switch` INTEGER, `bb_switch` INTEGER, `loud_switch` INTEGER, `eq_switch` INTEGER, `is_custom_selected` INTEGER)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the schema hash, which must match the first hash passed below or
                // opening the database fails as a schema mismatch.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f546013ea4d8272a1588920432fe78c0\")");
            }

            @Override
            public void b(b.m.a.b_2 db) {
                db.execSQL("DROP TABLE IF EXISTS `custom_preset`");
            }

            @Override
            protected void c(b.m.a.b_2 db) {
                // Callbacks are read from the database base class and may be absent, so null means
                // none were registered.
                if (AppDatabase_Impl.this.g != null) {
                    int size = AppDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        ((f.b_2) AppDatabase_Impl.this.g.get(i)).a(db);
                    }
                }
            }

            @Override
            public void d(b.m.a.b_2 db) {
                // The opened database is stored before callbacks run so they see a ready instance.
                AppDatabase_Impl.this.a = db;
                AppDatabase_Impl.this.m(db);
                if (AppDatabase_Impl.this.g != null) {
                    int size = AppDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        ((f.b_2) AppDatabase_Impl.this.g.get(i)).b(db);
                    }
                }
            }

            @Override
            protected void e(b.m.a.b_2 db) {
                HashMap<String, b.l.l.a_2.a_3> _columnsCustomPreset = new HashMap<>(12);
                _columnsCustomPreset.put("id", new b.l.l.a_2.a_3("id", "INTEGER", true, 1));
                _columnsCustomPreset.put("preset_name", new b.l.l.a_2.a_3("preset_name", "TEXT", false, 0));
                _columnsCustomPreset.put("vir_slider", new b.l.l.a_2.a_3("vir_slider", "INTEGER", true, 0));
                _columnsCustomPreset.put("bb_slider", new b.l.l.a_2.a_3("bb_slider", "INTEGER", true, 0));
                _columnsCustomPreset.put("loud_slider", new b.l.l.a_2.a_3("loud_slider", "REAL", true, 0));
                _columnsCustomPreset.put("slider", new b.l.l.a_2.a_3("slider", "TEXT", false, 0));
                _columnsCustomPreset.put("spinner_pos", new b.l.l.a_2.a_3("spinner_pos", "INTEGER", true, 0));
                _columnsCustomPreset.put("vir_switch", new b.l.l.a_2.a_3("vir_switch", "INTEGER", false, 0));
                _columnsCustomPreset.put("bb_switch", new b.l.l.a_2.a_3("bb_switch", "INTEGER", false, 0));
                _columnsCustomPreset.put("loud_switch", new b.l.l.a_2.a_3("loud_switch", "INTEGER", false, 0));
                _columnsCustomPreset.put("eq_switch", new b.l.l.a_2.a_3("eq_switch", "INTEGER", false, 0));
                _columnsCustomPreset.put("is_custom_selected", new b.l.l.a_2.a_3("is_custom_selected", "INTEGER", false, 0));
                HashSet<b.l.l.a_2.b_2> _foreignKeysCustomPreset = new HashSet<>(0);
                HashSet<b.l.l.a_2.d_2> _indicesCustomPreset = new HashSet<>(0);
                b.l.l.a_2 _infoCustomPreset = new b.l.l.a_2("custom_preset", _columnsCustomPreset, _foreignKeysCustomPreset, _indicesCustomPreset);
                b.l.l.a_2 _existingCustomPreset = b.l.l.a_2.a(db, "custom_preset");
                // Any column type, nullability or primary-key difference from the expected layout
                // aborts opening rather than reading mismatched rows.
                if (!_infoCustomPreset.equals(_existingCustomPreset)) {
                    throw new IllegalStateException("Migration didn't properly handle custom_preset(org.dorredor.music.dialogs.CustomPreset).\n Expected:\n" + _infoCustomPreset + "\n" + " Found:\n" + _existingCustomPreset);
                }
            }
        }, "f546013ea4d8272a1588920432fe78c0", "cae2e80a56cbc3016e6780b56bac265b");
        b.m.a.c_2.b_2.a_2 builder = b.m.a.c_2.b_2.a(configuration.b);
        builder.c(configuration.c);
        builder.b(openHelper);
        return configuration.a.a(builder.a());
    }

    @Override
    public PresetDao presetDao() {
        // Double-checked lazy creation; the volatile field makes the unsynchronized first read see
        // a fully built instance.
        if (this.presetDao != null) {
            return this.presetDao;
        }
        synchronized (this) {
            if (this.presetDao == null) {
                this.presetDao = new PresetDaoImpl(this);
            }
            PresetDao presetDao = this.presetDao;
            return presetDao;
        }
    }
}
