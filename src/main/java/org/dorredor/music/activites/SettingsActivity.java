/*
 * Shows the settings screen with a banner ad and a rewarded video ad. onCreate picks the light or
 * dark theme from the default shared preferences before it inflates the layout, then starts the
 * Mobile Ads SDK, loads the banner and registers this activity as the rewarded ad's listener.
 * Tapping the back button leaves the screen and then requests a rewarded ad, which
 * onRewardedVideoAdLoaded shows once it arrives. The other listener callbacks do nothing.
 */
package org.dorredor.music.activites;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.dorredor.music.R;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {


    @Override
    public void onRewardedVideoAdLoaded() {
        // The SDK calls this after the request made in loadInterstitialAd succeeds, and isLoaded
        // is checked again so show only runs on an ad that is ready.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    ImageView backButton;
    private AdView adView;
    private RewardedVideoAd interstitialAd;

    @Override
    public void onClick(View view) {
        // Comparing by identity works because backButton is the only view this listener is
        // attached to.
        if (view == backButton) {
            onBackPressed();
            loadInterstitialAd();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is dark when the key has never been written, and setTheme has to run before
        // super.onCreate and setContentView so the inflated views use it.
        boolean darkTheme = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dark_theme", true);
        setTheme(darkTheme ? R.style.AppTheme_Dark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Only the rewarded ad instance is obtained here; the ad itself is requested later, in
        // loadInterstitialAd.
        interstitialAd = MobileAds.getRewardedVideoAdInstance(this);
        interstitialAd.setRewardedVideoAdListener(this);
        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
    }

    private void loadInterstitialAd() {
        interstitialAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

}
