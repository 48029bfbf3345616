/*
 * Callback that writes an incoming value into a shared MutableState, casting it by the kind fixed
 * at construction: 0 for a text layout result, 1 for a nullable date, and any other kind for
 * nullable layout coordinates.
 */
package brivibex

import callback.Callback
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult as TextLayoutState
import androidx.compose.ui.layout.LayoutCoordinates as Coordinates
import java.util.Date

class StateSetter(
    val state: MutableState<Any?>,
    val kind: Int,
) : Callback<Any?, Any> {
    override fun invoke(v: Any?): Any {
        when (kind) {
            // Kind 0 casts to a non-null type, so a null value throws here.
            0 -> state.value = v as TextLayoutState
            1 -> state.value = v as Date?
            else -> state.value = v as Coordinates?
        }
        return Unit
    }
}
