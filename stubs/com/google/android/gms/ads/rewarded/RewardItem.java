// Stand-in for Google Mobile Ads (needs Google's ad servers): an earned reward.
package com.google.android.gms.ads.rewarded;

/**
 * Google's RewardItem also has getAmount and getType.
 */
public interface RewardItem {
}
