package host

import android.app.Activity
import android.content.pm.ActivityInfo
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity

/**
 * The host's Activity.getRequestedOrientation(): on a phone, a screen starts with the orientation that its manifest
 * entry asks for (android:screenOrientation) until it requests another; Robolectric's own shadow starts every screen
 * at "unspecified". The online my-class and player screens stand in portrait, and their back turns a screen in any
 * other orientation to portrait before it leaves. Registered in robolectric.properties; it extends Robolectric's own
 * Activity shadow, whose other answers stay as they were.
 */
@Implements(Activity::class)
class ManifestOrientationShadow : ShadowActivity() {
    private var requested = false

    @Implementation
    override fun setRequestedOrientation(requestedOrientation: Int) {
        requested = true
        super.setRequestedOrientation(requestedOrientation)
    }

    @Implementation
    override fun getRequestedOrientation(): Int =
        if (requested) super.getRequestedOrientation()
        else runCatching { realActivity.packageManager.getActivityInfo(realActivity.componentName, 0).screenOrientation }
            .getOrDefault(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
}
