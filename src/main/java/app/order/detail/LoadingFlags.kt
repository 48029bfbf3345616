/*
 * Holds one data-binding loading flag, which always starts false whatever kind is passed.
 */
package app.order.detail

import androidx.databinding.ObservableBoolean

class LoadingFlags(kind: Int) {
    val isLoading: ObservableBoolean = when (kind) {
        1 -> ObservableBoolean(false)
        else -> ObservableBoolean(false)
    }

}
