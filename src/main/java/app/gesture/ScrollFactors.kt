/*
 * Member extensions reading a ViewConfiguration's scaled horizontal and vertical scroll factors,
 * usable only with this object in scope.
 */
package app.gesture

import android.view.ViewConfiguration

object ScrollFactors {

    val ViewConfiguration.horizontal: Float
        get() = scaledHorizontalScrollFactor

    val ViewConfiguration.vertical: Float
        get() = scaledVerticalScrollFactor
}
