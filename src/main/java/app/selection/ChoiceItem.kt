package app.selection

import androidx.camera.extensions.internal.sessionprocessor.a_2
import np0.Selectable

class ChoiceItem(val code: Int, val label: String, val description: String): Selectable {

    init {
        // Resolves the mapped view type eagerly
        a_2.g(this).name
    }

    override fun getViewType(): Int {
        // The view type is the ordinal of the mapped value, so reordering that enum changes the
        // view types.
        return a_2.g(this).ordinal
    }
}
