/*
 * List item with an optional label; its type is the ordinal of z_2.b(this).
 */
package app.ui.holder3

import androidx.camera.core.impl.z_2
import listitem.ListItem

class DialogViewModel(
    val label: String? = null
) : ListItem {

    override val type: Int
        get() = z_2.b(this).ordinal
}
