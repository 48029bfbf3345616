/*
 * Per-group selection holder: a list of items with an observable count and a selected flag.
 */
package app.selection2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

class SelectionState(val groupId: Long) {
    val items = ArrayList<Any>()
    val count = ObservableInt(0)
    val selected = ObservableBoolean(false)
}
