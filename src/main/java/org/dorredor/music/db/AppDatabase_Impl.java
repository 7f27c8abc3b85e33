/*
 * Supplies the concrete Room database behind AppDatabase. It declares schema version 1 with a
 * single custom_preset table, creates that table in a new file, checks the table in an existing
 * file against the expected shape, and sets up the open helper Room works through. Room calls
 * createOpenHelper and createInvalidationTracker while setting up the database. On each open,
 * onOpen stores the connection and starts invalidation tracking, which the LiveData queries in
 * PresetDaoImpl need in order to refresh. The DAO is created on first request and shared for the
 * life of this database.
 */
package org.dorredor.music.db;

import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the unlocked read in presetDao sees a fully built instance published by another
     * thread.
     */
    private volatile PresetDao presetDao;

    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        // Tracks only custom_preset; writes to it notify the observers that the DAO's LiveData
        // queries register.
        return new androidx.room.InvalidationTracker(this, "custom_preset");
    }

    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // Version 1 is the schema version Room compares with the version stored in the file.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Column order here matches the placeholder order of the insert statement in
                // PresetDaoImpl; with AUTOINCREMENT, ids that SQLite assigns are not reused after
                // a delete.
                db.execSQL("CREATE TABLE IF NOT EXISTS `custom_preset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `preset_name` TEXT, `vir_slider` INTEGER NOT NULL, `bb_slider` INTEGER NOT NULL, `loud_slider` REAL NOT NULL, `slider` TEXT, `spinner_pos` INTEGER NOT NULL, `vir_switch` INTEGER, `bb_switch` INTEGER, `loud_switch` INTEGER, `eq_switch` INTEGER, `is_custom_selected` INTEGER)");
                // room_master_table keeps a schema identity string under the fixed id 42; on later
                // opens Room compares it with the first string passed to RoomOpenHelper below, so
                // the two must change together with the schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f546013ea4d8272a1588920432fe78c0\")");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `custom_preset`");
            }

            @Override
            protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The null check covers a database built without callbacks; the indexed loop calls
                // each registered callback in registration order.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The connection is stored and invalidation tracking started before user onOpen
                // callbacks run, so the tracker is ready once they touch the database.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Each Column gives the name, type affinity, not-null flag and primary key
                // position; id is the only key column, at position 1.
                HashMap<String, androidx.room.util.TableInfo.Column> _columnsCustomPreset = new HashMap<>(12);
                _columnsCustomPreset.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCustomPreset.put("preset_name", new androidx.room.util.TableInfo.Column("preset_name", "TEXT", false, 0));
                _columnsCustomPreset.put("vir_slider", new androidx.room.util.TableInfo.Column("vir_slider", "INTEGER", true, 0));
                _columnsCustomPreset.put("bb_slider", new androidx.room.util.TableInfo.Column("bb_slider", "INTEGER", true, 0));
                _columnsCustomPreset.put("loud_slider", new androidx.room.util.TableInfo.Column("loud_slider", "REAL", true, 0));
                _columnsCustomPreset.put("slider", new androidx.room.util.TableInfo.Column("slider", "TEXT", false, 0));
                _columnsCustomPreset.put("spinner_pos", new androidx.room.util.TableInfo.Column("spinner_pos", "INTEGER", true, 0));
                _columnsCustomPreset.put("vir_switch", new androidx.room.util.TableInfo.Column("vir_switch", "INTEGER", false, 0));
                _columnsCustomPreset.put("bb_switch", new androidx.room.util.TableInfo.Column("bb_switch", "INTEGER", false, 0));
                _columnsCustomPreset.put("loud_switch", new androidx.room.util.TableInfo.Column("loud_switch", "INTEGER", false, 0));
                _columnsCustomPreset.put("eq_switch", new androidx.room.util.TableInfo.Column("eq_switch", "INTEGER", false, 0));
                _columnsCustomPreset.put("is_custom_selected", new androidx.room.util.TableInfo.Column("is_custom_selected", "INTEGER", false, 0));
                HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCustomPreset = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> _indicesCustomPreset = new HashSet<>(0);
                androidx.room.util.TableInfo _infoCustomPreset = new androidx.room.util.TableInfo("custom_preset", _columnsCustomPreset, _foreignKeysCustomPreset, _indicesCustomPreset);
                // Reads the real table's shape from the file; any difference in columns, types,
                // nullability, keys, foreign keys or indices makes the equality test fail.
                androidx.room.util.TableInfo _existingCustomPreset = androidx.room.util.TableInfo.read(db, "custom_preset");
                if (!_infoCustomPreset.equals(_existingCustomPreset)) {
                    throw new IllegalStateException("Migration didn't properly handle custom_preset(org.dorredor.music.dialogs.CustomPreset).\n Expected:\n" + _infoCustomPreset + "\n" + " Found:\n" + _existingCustomPreset);
                }
            }
        }, "f546013ea4d8272a1588920432fe78c0", "cae2e80a56cbc3016e6780b56bac265b");
        // The RoomOpenHelper is set as the callback, so create, upgrade and open events from the
        // factory's helper pass through the delegate above.
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder builder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public void clearAllTables() {
        // If execSQL throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the delete back.
        super.beginTransaction();
        try {
            super.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `custom_preset`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public PresetDao presetDao() {
        // Double-checked locking: once the field is set, the fast path skips the lock, and the
        // second check inside the lock stops two threads from each creating a PresetDaoImpl.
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
