/*
 * Checks that EqualizerViewModel persists its state and hands out the effects App created. Each
 * test resets the view model factory and database singletons, and each view model comes from a
 * newly built MainActivity, so a second call yields a new view model that must rebuild its values
 * from storage rather than from memory.
 */
package org.dorredor.music.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import org.dorredor.music.App;
import org.dorredor.music.activites.MainActivity;
import org.dorredor.music.db.AppDatabase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EqualizerViewModelTest {

    @Before
    public void setUp() {
        // The view model factory and the database are process singletons: a test is a new process.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // Clearing the static database instance makes getInstance create a new one for this test.
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
    }

    @Test
    public void everySetterIsStoredSoANewViewModelStartsFromIt() {
        EqualizerViewModel first = startedViewModel();
        first.setCurrentPreset(4);
        first.setBassBoostStrength(650);
        first.setPreampLevel(-3.5f);
        for (int band = 0; band < 5; band++) {
            // Band levels run -200, -100, 0, 100, 200 for bands 0 to 4, so a mixed-up band index
            // shows as a wrong value.
            first.setBandLevel(100 * band - 200, band);
        }
        first.setVirtualizerStrength(880);
        first.setLoudnessEnabled(true);
        first.setVirtualizerEnabled(false);
        first.setBassBoostEnabled(true);
        first.setEqualizerEnabled(true);
        first.setReverbEnabled(true);

        // A new activity has its own ViewModelStore, so this view model is a new object, which
        // assertNotSame confirms.
        EqualizerViewModel restarted = startedViewModel();
        assertNotSame(first, restarted);
        assertEquals(4, restarted.getCurrentPreset());
        assertEquals(650, restarted.getBassBoostStrength());
        assertEquals(-3.5f, restarted.getPreampLevel(), 0f);
        for (int band = 0; band < 5; band++) {
            assertEquals(100 * band - 200, restarted.getBandLevel(band));
        }
        assertEquals(880, restarted.getVirtualizerStrength());
        assertTrue(restarted.isLoudnessEnabled());
        assertFalse(restarted.isVirtualizerEnabled());
        assertTrue(restarted.isBassBoostEnabled());
        assertTrue(restarted.isEqualizerEnabled());
        assertTrue(restarted.isReverbEnabled());
    }

    @Test
    public void handsOutTheEffectsThatAppCreated() {
        EqualizerViewModel viewModel = startedViewModel();
        assertNotNull(App.getEqualizer());
        // assertSame checks identity: the view model returns App's effect objects, not new effects
        // on the same session.
        assertSame(App.getEqualizer(), viewModel.getEqualizer());
        assertSame(App.getBassBoost(), viewModel.getBassBoost());
        assertSame(App.getVirtualizer(), viewModel.getVirtualizer());
        assertSame(App.getLoudnessEnhancer(), viewModel.getLoudnessEnhancer());
        assertNotNull(viewModel.getBassBoost());
        assertNotNull(viewModel.getVirtualizer());
        assertNotNull(viewModel.getLoudnessEnhancer());
    }

    private static EqualizerViewModel startedViewModel() {
        // setup() takes the activity through create, start and resume, so it is fully started
        // before its view model is fetched.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return ViewModelProviders.of(activity).get(EqualizerViewModel.class);
    }
}
