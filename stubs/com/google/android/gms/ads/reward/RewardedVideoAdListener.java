// Stand-in for the ad SDK's rewarded ad listener, under the names its caller uses; G0 is told
// that an ad has finished loading.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void G0();

    void I();

    void D0();

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void A0();

    void C0();

    void G();
}
