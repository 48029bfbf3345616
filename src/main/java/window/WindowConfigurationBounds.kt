/*
 * Reads the window bounds from the hidden windowConfiguration field of the activity's
 * Configuration by reflection, calling its getBounds method. If that lookup or call fails, it
 * falls back to DisplayRealSizeBounds.
 */
package window

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.util.Log
import java.lang.reflect.InvocationTargetException

object WindowConfigurationBounds : WindowBoundsProvider {
    @SuppressLint("BanUncheckedReflection", "BlockedPrivateApi")
    override fun getBounds2(activity: Activity): Rect {
        val configuration = activity.resources.configuration
        return try {
            // setAccessible must be called before get, because the field is not public and a read
            // without it throws IllegalAccessException.
            val windowConfigurationField =
                Configuration::class.java.getDeclaredField("windowConfiguration").apply {
                    isAccessible = true
                }
            // A null field value throws NullPointerException, which is not among the caught types
            // and so is rethrown.
            val windowConfiguration = windowConfigurationField.get(configuration)!!
            val bounds = windowConfiguration.javaClass.getDeclaredMethod("getBounds")
                .invoke(windowConfiguration) as Rect
            // Returns a copy, so a caller that changes the result does not alter the Rect held by
            // the configuration.
            Rect(bounds)
        } catch (e: Exception) {
            // Only these reflection failures log a warning and fall back to DisplayRealSizeBounds.
            // Any other exception is rethrown.
            when (e) {
                is NoSuchFieldException,
                is NoSuchMethodException,
                is IllegalAccessException,
                is InvocationTargetException -> {
                    Log.w(WindowBoundsProvider.TAG, e)
                    DisplayRealSizeBounds.getBounds2(activity)
                }
                else -> throw e
            }
        }
    }
}
