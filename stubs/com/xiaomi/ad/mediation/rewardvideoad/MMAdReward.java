// Stand-in for the Xiaomi ad SDK's MMAdReward (an ad service, not rebuilt): the reward of one showing.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
