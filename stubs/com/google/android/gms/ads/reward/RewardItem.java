// Stand-in for the ad SDK's reward of a watched rewarded ad.
package com.google.android.gms.ads.reward;

/**
 * Has no getType or getAmount, which the SDK's RewardItem declares.
 */
public interface RewardItem {
}
