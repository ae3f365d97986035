package com.calvetro.craft;

public final class Manifest {

    /**
     * Permission name built from the application id in BuildConfig.
     */
    public static final class permission
    {
        /** Permission protecting C2D messages sent to this app. */
        public static final String C2D_MESSAGE = "mcpe.minecraft.big.city.craft.survival.creative.permission.C2D_MESSAGE";
    }
}
