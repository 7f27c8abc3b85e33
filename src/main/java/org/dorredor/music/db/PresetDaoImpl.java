/*
 * Implements PresetDao on the RoomDatabase it is given, turning Preset objects into custom_preset
 * rows and back. Writes go through two statement adapters built once in the constructor, and each
 * call runs in its own transaction. Reads return LiveData backed by ComputableLiveData. Its
 * compute runs on the database's query executor, registers an invalidation observer on
 * custom_preset the first time, and reruns the query whenever that table changes, including after
 * insert or delete through this class. Band levels are stored as text through SliderConverter, and
 * nullable Booleans as 1, 0 or NULL.
 */
package org.dorredor.music.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.dorredor.music.preset.Preset;
import org.dorredor.music.views.SliderConverter;

/**
 * The unchecked suppression covers the raw adapter field type and the raw ArrayList constructions
 * below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PresetDaoImpl implements PresetDao {
    private final RoomDatabase database;
    // Raw type; built once and reused for every insert, binding each Preset into the same compiled
    // statement.
    private final EntityInsertionAdapter insertAdapter;
    // Deletes by primary key only; see its bind below.
    private final androidx.room.EntityDeletionOrUpdateAdapter deleteAdapter;

    // The database must hold a custom_preset table with the columns named in these queries; the
    // adapters keep it to compile their statements.
    public PresetDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Preset>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so AUTOINCREMENT picks the id. A new
                // Preset with id 0 gets a fresh row id. One with id 5 is stored as 5, and if 5
                // already exists, OR ABORT raises a constraint error.
                return "INSERT OR ABORT INTO `custom_preset`(`id`,`preset_name`,`vir_slider`,`bb_slider`,`loud_slider`,`slider`,`spinner_pos`,`vir_switch`,`bb_switch`,`loud_switch`,`eq_switch`,`is_custom_selected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Preset value) {
                Integer _tmp;
                Integer _tmp_1;
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                stmt.bindLong(3, value.getCurrentPreset());
                stmt.bindLong(4, value.getBassBoostStrength());
                stmt.bindDouble(5, value.getPreampLevel());
                // Band levels go into one text column; a null from SliderConverter.encode becomes
                // SQL NULL, and decode in getAllPresets has to read the same format back.
                String _tmp2 = SliderConverter.encode(value.getBandLevels());
                if (_tmp2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp2);
                }
                stmt.bindLong(7, value.getVirtualizerStrength());
                // Each nullable Boolean becomes 1 for true, 0 for false, or NULL when unset, so
                // the unset state stays distinct from false in the table.
                if (value.getLoudnessEnabled() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getLoudnessEnabled() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp.intValue());
                }
                if (value.getBassBoostEnabled() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getBassBoostEnabled() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp.intValue());
                }
                if (value.getVirtualizerEnabled() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getVirtualizerEnabled() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp.intValue());
                }
                if (value.getEqualizerEnabled() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getEqualizerEnabled() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp.intValue());
                }
                if (value.getReverbEnabled() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getReverbEnabled() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp_1.intValue());
                }
            }
        };
        this.deleteAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<Preset>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `custom_preset` WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Preset value) {
                // Only the id is bound, so the Preset's other fields play no part; an id with no
                // matching row deletes nothing and raises no error.
                stmt.bindLong(1, value.getId());
            }
        };
        // The update adapter is built but never kept or used
        new androidx.room.EntityDeletionOrUpdateAdapter<Preset>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `custom_preset` SET `id` = ?,`preset_name` = ?,`vir_slider` = ?,`bb_slider` = ?,`loud_slider` = ?,`slider` = ?,`spinner_pos` = ?,`vir_switch` = ?,`bb_switch` = ?,`loud_switch` = ?,`eq_switch` = ?,`is_custom_selected` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Preset value) {
                Integer _tmp;
                Integer _tmp_1;
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                stmt.bindLong(3, value.getCurrentPreset());
                stmt.bindLong(4, value.getBassBoostStrength());
                stmt.bindDouble(5, value.getPreampLevel());
                String _tmp2 = SliderConverter.encode(value.getBandLevels());
                if (_tmp2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp2);
                }
                stmt.bindLong(7, value.getVirtualizerStrength());
                if (value.getLoudnessEnabled() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getLoudnessEnabled() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp.intValue());
                }
                if (value.getBassBoostEnabled() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getBassBoostEnabled() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp.intValue());
                }
                if (value.getVirtualizerEnabled() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getVirtualizerEnabled() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp.intValue());
                }
                if (value.getEqualizerEnabled() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getEqualizerEnabled() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp.intValue());
                }
                if (value.getReverbEnabled() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getReverbEnabled() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp_1.intValue());
                }
                stmt.bindLong(13, value.getId());
            }
        };
    }

    @Override
    public void insert(Preset... presets) {
        // All presets in one call share a transaction: if any insert aborts,
        // setTransactionSuccessful is skipped and endTransaction rolls back the whole call. An
        // empty call commits an empty transaction. Room refuses beginTransaction on the main
        // thread unless main-thread queries were allowed.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(presets);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(Preset preset) {
        // Same transaction pattern as insert; a failure in handle leaves the table unchanged.
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(preset);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<Preset>> getAllPresets() {
        // The statement takes no arguments and is acquired once per returned LiveData, then reused
        // by every recompute of that LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM custom_preset ORDER BY preset_name ASC", 0);
        // Queries run on the database's query executor, not on the caller's thread, and the first
        // compute runs when the LiveData gains an active observer.
        return new androidx.lifecycle.ComputableLiveData<List<Preset>>(this.database.getQueryExecutor()) {
            private InvalidationTracker.Observer observer;

            @Override
            protected List<Preset> compute() {
                // Created on the first compute and kept in this field because the tracker holds
                // only a weak reference; without the field the observer could be collected and
                // updates would stop.
                if (this.observer == null) {
                    this.observer = new InvalidationTracker.Observer("custom_preset") {
                        @Override
                        public void onInvalidated(Set<String> set) {
                            // invalidate schedules another compute, which queries the whole table
                            // again and posts a new list.
                            invalidate();
                        }
                    };
                    PresetDaoImpl.this.database.getInvalidationTracker().addWeakObserver(this.observer);
                }
                Cursor _cursor = PresetDaoImpl.this.database.query(_statement);
                try {
                    // Column positions are looked up by name on each run; getColumnIndexOrThrow
                    // throws IllegalArgumentException if a column is missing, which ends this
                    // compute.
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("preset_name");
                    int _cursorIndexOfCurrentPreset = _cursor.getColumnIndexOrThrow("vir_slider");
                    int _cursorIndexOfBassBoostStrength = _cursor.getColumnIndexOrThrow("bb_slider");
                    int _cursorIndexOfPreampLevel = _cursor.getColumnIndexOrThrow("loud_slider");
                    int _cursorIndexOfBandLevels = _cursor.getColumnIndexOrThrow("slider");
                    int _cursorIndexOfVirtualizerStrength = _cursor.getColumnIndexOrThrow("spinner_pos");
                    int _cursorIndexOfLoudnessEnabled = _cursor.getColumnIndexOrThrow("vir_switch");
                    int _cursorIndexOfBassBoostEnabled = _cursor.getColumnIndexOrThrow("bb_switch");
                    int _cursorIndexOfVirtualizerEnabled = _cursor.getColumnIndexOrThrow("loud_switch");
                    int _cursorIndexOfEqualizerEnabled = _cursor.getColumnIndexOrThrow("eq_switch");
                    int _cursorIndexOfIsCustomSelected = _cursor.getColumnIndexOrThrow("is_custom_selected");
                    // Sized to the row count; ORDER BY preset_name ASC puts rows with NULL names
                    // first, because SQLite sorts NULL lowest.
                    List<Preset> arrayList = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Boolean _tmpVirtualizerEnabled;
                        Boolean _tmpBassBoostEnabled;
                        Boolean _tmpLoudnessEnabled;
                        Boolean _tmpEqualizerEnabled;
                        Boolean _tmpIsCustomSelected = null;
                        int _tmpId;
                        String _tmpName = _cursor.getString(_cursorIndexOfName);
                        int _tmpCurrentPreset = _cursor.getInt(_cursorIndexOfCurrentPreset);
                        int _tmpBassBoostStrength = _cursor.getInt(_cursorIndexOfBassBoostStrength);
                        float _tmpPreampLevel = _cursor.getFloat(_cursorIndexOfPreampLevel);
                        int[] _tmpBandLevels = SliderConverter.decode(_cursor.getString(_cursorIndexOfBandLevels));
                        int _tmpVirtualizerStrength = _cursor.getInt(_cursorIndexOfVirtualizerStrength);
                        // A NULL switch column becomes a null Boolean; otherwise any nonzero
                        // integer reads as true, for example 2 gives true and 0 gives false.
                        Integer _tmp_1 = _cursor.isNull(_cursorIndexOfLoudnessEnabled) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLoudnessEnabled));
                        if (_tmp_1 == null) {
                            _tmpVirtualizerEnabled = null;
                        } else {
                            _tmpVirtualizerEnabled = Boolean.valueOf(_tmp_1.intValue() != 0);
                        }
                        Integer _tmp_2 = _cursor.isNull(_cursorIndexOfBassBoostEnabled) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBassBoostEnabled));
                        if (_tmp_2 == null) {
                            _tmpBassBoostEnabled = null;
                        } else {
                            _tmpBassBoostEnabled = Boolean.valueOf(_tmp_2.intValue() != 0);
                        }
                        Integer _tmp_3 = _cursor.isNull(_cursorIndexOfVirtualizerEnabled) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfVirtualizerEnabled));
                        if (_tmp_3 == null) {
                            _tmpLoudnessEnabled = null;
                        } else {
                            _tmpLoudnessEnabled = Boolean.valueOf(_tmp_3.intValue() != 0);
                        }
                        Integer _tmp_4 = _cursor.isNull(_cursorIndexOfEqualizerEnabled) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfEqualizerEnabled));
                        if (_tmp_4 == null) {
                            _tmpEqualizerEnabled = null;
                        } else {
                            _tmpEqualizerEnabled = Boolean.valueOf(_tmp_4.intValue() != 0);
                        }
                        // Same rule with an explicit branch: NULL keeps the initial null, 0 gives
                        // false, and any other value gives true.
                        Integer _tmp_5 = _cursor.isNull(_cursorIndexOfIsCustomSelected) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsCustomSelected));
                        if (_tmp_5 != null) {
                            if (_tmp_5.intValue() == 0) {
                                _tmpIsCustomSelected = false;
                            } else {
                                _tmpIsCustomSelected = true;
                            }
                        }
                        // The constructor takes the fields in this order but not the id, so the id
                        // is read and applied with setId afterwards.
                        Preset _item = new Preset(_tmpName, _tmpCurrentPreset, _tmpBassBoostStrength, _tmpPreampLevel, _tmpBandLevels, _tmpVirtualizerStrength, _tmpVirtualizerEnabled, _tmpBassBoostEnabled, _tmpLoudnessEnabled, _tmpEqualizerEnabled, _tmpIsCustomSelected);
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        arrayList.add(_item);
                    }
                    List<Preset> list = arrayList;
                    return list;
                } finally {
                    // Closed in finally, so the cursor is released even when reading a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement goes back to Room only when this object is collected, so it
                // is held for as long as the LiveData is reachable.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<List<String>> getAllPresetNames() {
        // Same LiveData pattern as getAllPresets, but only the name column is selected, so index 0
        // is read directly without a lookup.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT preset_name FROM custom_preset ORDER BY preset_name ASC", 0);
        return new androidx.lifecycle.ComputableLiveData<List<String>>(this.database.getQueryExecutor()) {
            private InvalidationTracker.Observer observer;

            @Override
            protected List<String> compute() {
                if (this.observer == null) {
                    this.observer = new InvalidationTracker.Observer("custom_preset") {
                        @Override
                        public void onInvalidated(Set<String> set) {
                            invalidate();
                        }
                    };
                    PresetDaoImpl.this.database.getInvalidationTracker().addWeakObserver(this.observer);
                }
                Cursor _cursor = PresetDaoImpl.this.database.query(_statement);
                try {
                    List<String> arrayList = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // A row with a NULL name adds a null entry and duplicate names are all
                        // kept, so the list size always equals the row count.
                        arrayList.add(_cursor.getString(0));
                    }
                    List<String> list = arrayList;
                    return list;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }
}
