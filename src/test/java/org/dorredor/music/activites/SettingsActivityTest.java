/*
 * Builds SettingsActivity under Robolectric and checks its theme and ads: with no stored
 * preference it is dark, it hands a request to the banner at once, and the back button finishes
 * the activity after loading and showing the rewarded ad. Private fields such as the ad view's
 * request and the ad's shown flag are read by reflection.
 */
package org.dorredor.music.activites;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.TypedArray;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.dorredor.music.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void darkByDefaultRequestsBannerAndBackClosesAndShowsRewardedAd() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(isLightTheme(activity));
        assertNotNull(ReflectionHelpers.getField(activity.findViewById(R.id.adView), "request"));
        RewardedVideoAd rewardedAd = ReflectionHelpers.getField(activity, "interstitialAd");
        assertFalse(rewardedAd.isLoaded());

        activity.findViewById(R.id.btnBack).performClick();

        assertTrue(activity.isFinishing());
        assertTrue(rewardedAd.isLoaded());
        assertTrue(ReflectionHelpers.<Boolean>getField(rewardedAd, "shown"));
    }

    @Test
    public void lightWhenDarkThemeIsOff() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("dark_theme", false).commit();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(isLightTheme(activity));
    }

    private static boolean isLightTheme(SettingsActivity activity) {
        // isLightTheme is absent from a theme that does not set it, so the default of false there
        // reads as dark.
        TypedArray attributes = activity.getTheme().obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.isLightTheme});
        try {
            return attributes.getBoolean(0, false);
        } finally {
            attributes.recycle();
        }
    }
}
