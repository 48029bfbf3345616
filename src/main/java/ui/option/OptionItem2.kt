package ui.option

import androidx.camera.core.impl.z_2
import app.ui.list2.ViewTypedItem

internal class OptionItem2(
    val label: CharSequence?,
    val optionText: String,
    val selected: Boolean
) : ViewTypedItem {
    /**
     * The view type is the ordinal of whatever z_2.b returns for this item.
     */
    override val viewType: Int
        get() = z_2.b(this).ordinal
}
