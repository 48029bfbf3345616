/*
 * Declares a comparison of two Compose Rect bounds and holds two shared default objects built with
 * fixed arguments.
 */
package app.compose.util

import app.bridge.GenericCallbackHolder
import app.bridge.ViewMappers
import androidx.compose.ui.geometry.Rect as Bounds

interface PairEquality {
    fun areEqual(first: Bounds, second: Bounds): Boolean

    object Defaults {
        @JvmField
        val SmallGap = GenericCallbackHolder(13)

        @JvmField
        val LargeGap = ViewMappers(7)
    }
}
