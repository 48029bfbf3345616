package ui.text

import androidx.camera.core.impl.z_2
import app.cart.view.CartItem2

class TextItem(
    val text: String
) : CartItem2 {

    /**
     * The id is the name of the view type that z_2.c gives for this item.
     */
    override val itemId: String = z_2.c(this).name

    override fun getViewType(): Int {
        return z_2.c(this).ordinal
    }
}
