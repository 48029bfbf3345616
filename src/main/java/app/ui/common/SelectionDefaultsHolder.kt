/*
 * Holds a static composition local whose default comes from SelectionValueFactory(0), and one
 * shared SelectionDefaultValue created when the object initializes.
 */
package app.ui.common

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object SelectionDefaultsHolder {
    val cachedDefault: ProvidableCompositionLocal<*> =
        staticCompositionLocalOf(SelectionValueFactory(0))

    val defaultInstance: SelectionDefaultValue =
        SelectionDefaultValue()
}
