package device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The facts about this install that the API clients send with every request: the app version and
 * the platform, OS version and model. Read once from the package manager when built.
 */
public final class DeviceInfo {

    public static final String PLATFORM = "android";

    public final String appVersionName;
    public final long appVersionCode;
    public final String osVersion;
    public final String model;

    public DeviceInfo(Context context) {
        String versionName = "";
        long versionCode = 0L;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName != null ? info.versionName : "";
            versionCode = info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package leaves the version empty; requests still go out without it.
        }
        this.appVersionName = versionName;
        this.appVersionCode = versionCode;
        this.osVersion = Build.VERSION.RELEASE;
        this.model = Build.MODEL;
    }

    /** The user agent the API clients send: app version, OS version and model. */
    public String userAgent() {
        return PLATFORM + "/" + appVersionName + " (Android " + osVersion + "; " + model + ")";
    }
}
