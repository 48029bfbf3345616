/*
 * Exposes whether the device runs API 34 or newer, computed once when the object initializes.
 */
package app.handwriting

import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast

object HandwritingSupport {

    @JvmField
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    val isSupported: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
}
