/*
 * The shared contract for the bounds strategies; TAG labels their warning logs.
 */
package window

import android.app.Activity
import android.graphics.Rect

interface WindowBoundsProvider {
    fun getBounds2(activity: Activity): Rect

    companion object {
        val TAG = WindowBoundsProvider::class.java.simpleName
    }
}
