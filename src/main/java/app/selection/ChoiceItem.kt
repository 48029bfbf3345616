/*
 * Selectable entry with a code, label and description. Its view type is the ordinal of the type
 * MappingHelper maps it to.
 */
package app.selection

import androidx.camera.extensions.internal.sessionprocessor.a_2
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import dorvezo.Selectable

class ChoiceItem(val code: Int, val label: String, val description: String): Selectable {

    /**
     * If the mapping throws, the error surfaces when the item is built, not on the first viewType
     * read.
     */
    init {
        // Resolves the mapped view type eagerly
        MappingHelper.toDorveZoViewType(this).name
    }

    override val viewType: Int get() {
        return MappingHelper.toDorveZoViewType(this).ordinal
    }
}
