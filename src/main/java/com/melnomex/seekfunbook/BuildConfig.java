package com.melnomex.seekfunbook;

/**
 * Build constants of the app (written by hand: no Android Gradle plugin generates them here).
 * FileLog treats the pair FLAVOR "prod" + BUILD_TYPE "release" as "logging off".
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.melnomex.seekfunbook";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "prod";
    public static final int VERSION_CODE = 311;
    public static final String VERSION_NAME = "3.1.1";

    private BuildConfig() {
    }
}
