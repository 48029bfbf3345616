/*
 * Holds a ViewConfiguration in a read-only property.
 */
package app.gesture

import android.view.ViewConfiguration

class ViewConfigHolder(
    val configuration: ViewConfiguration
)
