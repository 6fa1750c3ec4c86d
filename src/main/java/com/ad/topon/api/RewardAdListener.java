/*
 * Names the AnyThink rewarded-video listener under this library's api package.
 */
package com.ad.topon.api;

import com.anythink.rewardvideo.api.ATRewardVideoListener;

public interface RewardAdListener extends ATRewardVideoListener {
}
