package image.util

import android.graphics.Bitmap
import android.os.Build

/** Checks on bitmap configs that exist only on newer Android versions. */
object BitmapConfigs {

    /** True when [config] is [Bitmap.Config.HARDWARE], which exists from API 26. */
    @JvmStatic
    fun isHardware(config: Bitmap.Config): Boolean =
        Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
}
