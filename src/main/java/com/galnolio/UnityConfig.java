/*
 * Re-exports a subset of the BuildConfig values under the same names, so callers read ad, store,
 * debug and count settings from one class. Each field is a compile-time constant copied from
 * BuildConfig, so its value is inlined into the classes that use it and changes there only when
 * they are recompiled.
 */
package com.galnolio;

import com.calvetro.craft.BuildConfig;

public class UnityConfig
{
    /**
     * In this build MONEY_FIRST is true and IS_DEBUG is false, as set in BuildConfig.
     */
    public static final boolean MONEY_FIRST = BuildConfig.MONEY_FIRST;
    public static final boolean IS_DEBUG = BuildConfig.IS_DEBUG;
    public static final String DB_NAME = BuildConfig.DB_NAME;
    public static final String BANNER_ADS_ID = BuildConfig.BANNER_ADS_ID;
    public static final String FULL_ADS_ID = BuildConfig.FULL_ADS_ID;
    public static final String REWARD_ADS_ID = BuildConfig.REWARD_ADS_ID;
    public static final String FB_FULL_ADS_ID = BuildConfig.FB_FULL_ADS_ID;
    public static final String FB_BANNER_ADS_ID = BuildConfig.FB_BANNER_ADS_ID;
    public static final String FB_NATIVE_ADS_ID = BuildConfig.FB_NATIVE_ADS_ID;
    public static final String FB_REWARD_ADS_ID = BuildConfig.FB_REWARD_ADS_ID;
    public static final String FB_RECT_ADS_ID = BuildConfig.FB_RECT_ADS_ID;
    public static final boolean IS_3RD_FIRST = BuildConfig.IS_3RD_FIRST;
    public static final String STARTAPP_ID = BuildConfig.STARTAPP_ID;
    public static final String LAMBDA_ID = BuildConfig.LAMBDA_ID;
    public static final String AD_KEYWORDS = BuildConfig.AD_KEYWORDS;
    public static final String IAP_KEY = BuildConfig.IAP_KEY;
    public static final String GCM_SENDER_ID = BuildConfig.GCM_SENDER_ID;
    public static final String UNITYADS_ID = BuildConfig.UNITYADS_ID;

    /**
     * Count settings mirrored as plain ints; for example, FREE_TIMES is 1 and FB_TIMES is 2.
     */
    public static final int FREE_TIMES = BuildConfig.FREE_TIMES;
    public static final int FB_TIMES = BuildConfig.FB_TIMES;
    public static final int REWARD_TIMES = BuildConfig.REWARD_TIMES;
    public static final int SHARE_TIMES = BuildConfig.SHARE_TIMES;
    public static final int EMAIL_TIMES = BuildConfig.EMAIL_TIMES;

    /**
     * These rise from 29 for G_0_99_TIMES to 9999 for G_29_99_TIMES.
     */
    public static final int G_0_99_TIMES = BuildConfig.G_0_99_TIMES;
    public static final int G_2_99_TIMES = BuildConfig.G_2_99_TIMES;
    public static final int G_4_99_TIMES = BuildConfig.G_4_99_TIMES;
    public static final int G_9_99_TIMES = BuildConfig.G_9_99_TIMES;
    public static final int G_19_99_TIMES = BuildConfig.G_19_99_TIMES;
    public static final int G_29_99_TIMES = BuildConfig.G_29_99_TIMES;

}
