package kr.zalnobex.me.idus;

/**
 * The build's constants, as the Android build writes them for the app module. The server the app
 * talks to is not fixed here: see IDusConfig.localServerUrl() and the server switch.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "kr.zalnobex.me.idus";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "production";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
}
