/*
 * Observable booleans for data binding, each starting false until a caller sets it.
 */
package gift.send

import androidx.databinding.ObservableBoolean

class UiFlags {
    val loading = ObservableBoolean(false)
    val empty = ObservableBoolean(false)
    val sending = ObservableBoolean(false)
    val success = ObservableBoolean(false)
    val failed = ObservableBoolean(false)
}
