/*
 * Boots the app under Robolectric, checks that the application object is App and that it created
 * the equalizer, then starts the activity named by the package's launch intent. It clicks the
 * save, load and settings buttons in turn and checks that each dialog is added under its tag and
 * that the settings screen starts with its ad view.
 */
package org.dorredor.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import org.dorredor.music.activites.MainActivity;
import org.dorredor.music.activites.SettingsActivity;
import org.dorredor.music.preset.LoadPresetDialog;
import org.dorredor.music.preset.SavePresetDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its launcher does, and opens each of the launcher's three screens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsAndOpensSaveLoadAndSettings() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertNotNull(App.getEqualizer());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends MainActivity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();

        activity.findViewById(R.id.btnSavePreset).performClick();
        // DialogFragment.show commits its fragment transaction asynchronously; idling the main
        // looper runs it so findFragmentByTag can see the dialog.
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(fragments.findFragmentByTag("save_preset") instanceof SavePresetDialog);

        activity.findViewById(R.id.btnLoadPreset).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(fragments.findFragmentByTag("load_preset") instanceof LoadPresetDialog);

        activity.findViewById(R.id.btnSettings).performClick();
        // startActivity is only recorded here, so the test builds the recorded intent itself to
        // start the settings screen.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        assertNotNull(settings.findViewById(R.id.adView));
    }
}
