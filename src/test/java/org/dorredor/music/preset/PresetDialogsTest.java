/*
 * Drives the preset dialogs through MainActivity's buttons and checks the result in the
 * custom_preset table and in EqualizerViewModel. Each test starts with a fresh database and view
 * model, sets the live state through the view model, saves it under a name, then reads rows with
 * raw SQL or reopens the load dialog. Room writes and list queries finish off the main thread, so
 * checks that depend on them go through waitFor.
 */
package org.dorredor.music.preset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.dorredor.music.R;
import org.dorredor.music.activites.MainActivity;
import org.dorredor.music.db.AppDatabase;
import org.dorredor.music.settings.SettingsStore;
import org.dorredor.music.viewmodel.EqualizerViewModel;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Save, load and delete presets through the dialogs that the launcher shows. */
@RunWith(RobolectricTestRunner.class)
public class PresetDialogsTest {
    private MainActivity activity;
    private EqualizerViewModel viewModel;

    @Before
    public void setUp() {
        // The view model factory and the database are process singletons: a test is a new process.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // Clearing the database singleton makes the next getInstance open a new database, so rows
        // saved by an earlier test do not count here.
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        viewModel = ViewModelProviders.of(activity).get(EqualizerViewModel.class);
    }

    @Test
    public void saveStoresTheCurrentStateAsANewRow() {
        setState(3, 500, 2.5f, new int[]{-300, -100, 0, 200, 1500}, 700, true, false, true, true, false);
        save("Rock");
        assertEquals(activity.getString(R.string.preset_saved_successfully), ShadowToast.getTextOfLatestToast());
        // The toast is asserted right after the click, while the row is waited for, since the
        // insert runs off the main thread.
        waitFor(() -> rowCount() == 1);
        try (Cursor row = database().query("SELECT preset_name, vir_slider, bb_slider, loud_slider, slider, spinner_pos, bb_switch, loud_switch FROM custom_preset")) {
            assertTrue(row.moveToFirst());
            assertEquals("Rock", row.getString(0));
            // The test fixes where each value lands: preset 3 is read from vir_slider, bass boost
            // 500 from bb_slider, preamp 2.5 from loud_slider and virtualizer strength 700 from
            // spinner_pos.
            assertEquals(3, row.getInt(1));
            assertEquals(500, row.getInt(2));
            assertEquals(2.5f, row.getFloat(3), 0f);
            // Band levels are stored as one text value, the same comma-joined form
            // SliderConverter.encode gives for these five levels.
            assertEquals("-300,-100,0,200,1500", row.getString(4));
            assertEquals(700, row.getInt(5));
            // bass boost is on and the virtualizer off: each flag lands in its own column
            assertEquals(1, row.getInt(6));
            assertEquals(0, row.getInt(7));
        }
    }

    @Test
    public void blankNameIsRefused() {
        save("   ");
        // Three spaces count as blank: the refusal toast shows and, after idling, the table is
        // still empty.
        assertEquals(activity.getString(R.string.please_enter_preset), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rowCount());
    }

    @Test
    public void loadListsNamesSortedAndRestoresEveryValue() {
        setState(1, 100, -1.5f, new int[]{1, 2, 3, 4, 5}, 200, false, true, false, true, true);
        save("Zed");
        setState(2, 300, 4f, new int[]{-5, -4, -3, -2, -1}, 400, true, false, true, false, false);
        save("Alpha");
        waitFor(() -> rowCount() == 2);
        // Zeroing the live state first means every value checked below can only come from the
        // loaded row.
        setState(0, 0, 0f, new int[5], 0, false, false, false, false, false);

        AlertDialog dialog = openLoadDialog(2);
        ListAdapter names = dialog.getListView().getAdapter();
        // Names are listed in alphabetical order, not save order: Alpha was saved second but comes
        // first.
        assertEquals("Alpha", names.getItem(0));
        assertEquals("Zed", names.getItem(1));
        // Position 1 is Zed, saved with preset 1, bass boost 100, preamp -1.5, bands 1 to 5,
        // virtualizer 200 and switches off, on, off, on, on.
        dialog.getListView().performItemClick(null, 1, 1);

        assertEquals(1, viewModel.getCurrentPreset());
        // Loading writes the preset number to SettingsStore as well as to the view model.
        assertEquals(1, SettingsStore.getInstance(activity).getCurrentPreset());
        assertEquals(100, viewModel.getBassBoostStrength());
        assertEquals(-1.5f, viewModel.getPreampLevel(), 0f);
        for (int band = 0; band < 5; band++) {
            assertEquals(band + 1, viewModel.getBandLevel(band));
        }
        assertEquals(200, viewModel.getVirtualizerStrength());
        assertArrayEquals(new boolean[]{false, true, false, true, true}, switches());
        assertTrue(viewModel.getChanged().getValue());
        // the closed dialog leaves no observer on the activity's preset list
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(viewModel.getPresets().hasObservers());
    }

    @Test
    public void loadWithNoPresetsAsksToSaveAndCloses() {
        activity.findViewById(R.id.btnLoadPreset).performClick();
        // With an empty table the load dialog asks the user to save first and dismisses itself;
        // the toast follows the background query, so it is polled.
        waitFor(() -> activity.getString(R.string.please_save_preset).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deleteModeDeletesTheNextTappedRowAndASecondPressCloses() {
        save("Keep");
        save("Drop");
        waitFor(() -> rowCount() == 2);

        // A current preset of 5, which matches no row, shows that deleting leaves the current
        // preset alone.
        viewModel.setCurrentPreset(5);

        AlertDialog dialog = openLoadDialog(2);
        // The neutral button switches to delete mode and relabels itself as cancel.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertEquals(activity.getString(R.string.cancel), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        // Position 0 is Drop, since the names are sorted, so Keep is the row left.
        dialog.getListView().performItemClick(null, 0, 0);
        assertEquals(activity.getString(R.string.preset_deleted_successfully), ShadowToast.getTextOfLatestToast());
        waitFor(() -> rowCount() == 1);
        assertEquals(5, viewModel.getCurrentPreset());

        // the closed dialog no longer observes the list: the reopened one shows what is left
        dialog = openLoadDialog(1);
        assertEquals("Keep", dialog.getListView().getAdapter().getItem(0));
        // The first press enters delete mode and keeps the dialog open; the second, now cancel,
        // closes it without deleting.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, rowCount());
    }

    /**
     * Sets every value a preset holds; bands needs at least five entries, one for each band index
     * 0 to 4.
     */
    private void setState(int preset, int bassBoost, float preamp, int[] bands, int virtualizer, boolean loudnessOn,
                          boolean virtualizerOn, boolean bassBoostOn, boolean equalizerOn, boolean reverbOn) {
        viewModel.setCurrentPreset(preset);
        viewModel.setBassBoostStrength(bassBoost);
        viewModel.setPreampLevel(preamp);
        for (int band = 0; band < 5; band++) {
            viewModel.setBandLevel(bands[band], band);
        }
        viewModel.setVirtualizerStrength(virtualizer);
        viewModel.setLoudnessEnabled(loudnessOn);
        viewModel.setVirtualizerEnabled(virtualizerOn);
        viewModel.setBassBoostEnabled(bassBoostOn);
        viewModel.setEqualizerEnabled(equalizerOn);
        viewModel.setReverbEnabled(reverbOn);
    }

    /**
     * Reads the five switches in the same order as setState's flag arguments, so an expected array
     * can be written as they were passed.
     */
    private boolean[] switches() {
        return new boolean[]{viewModel.isLoudnessEnabled(), viewModel.isVirtualizerEnabled(),
                viewModel.isBassBoostEnabled(), viewModel.isEqualizerEnabled(), viewModel.isReverbEnabled()};
    }

    private void save(String name) {
        activity.findViewById(R.id.btnSavePreset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.preset_name)).setText(name);
        // Idling after the click runs the dialog's main-thread work, such as its toast; the
        // database insert may still be pending.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog openLoadDialog(int rows) {
        activity.findViewById(R.id.btnLoadPreset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list fills after its query returns, so this waits until the adapter holds the
        // expected row count.
        waitFor(() -> dialog.getListView().getAdapter().getCount() == rows);
        return dialog;
    }

    private androidx.sqlite.db.SupportSQLiteDatabase database() {
        return AppDatabase.getInstance(activity).getOpenHelper().getReadableDatabase();
    }

    private int rowCount() {
        try (Cursor count = database().query("SELECT COUNT(*) FROM custom_preset")) {
            count.moveToFirst();
            return count.getInt(0);
        }
    }

    /** Room and AsyncTask work on background threads: idle the main looper until the result shows. */
    private static void waitFor(BooleanSupplier condition) {
        // Up to 250 tries with 20 ms sleeps gives about five seconds before the final assertion
        // fails.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}

