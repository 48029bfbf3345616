package option2

import app.cart.view.CartItem2
import app.event3.EntityEventListener
import viewtype.joinItemId
import viewtype.viewTypeOf

class OptionItem2(
    id: String?,
    val optionText: String,
    val weight: Double,
    val imageUrl: String?,
    val data: EntityEventListener?
) : CartItem2 {

    /**
     * New items start selected; nothing here clears the flag.
     */
    var selected = true

    // Item id is the view type name combined with the given id.
    override val itemId: String = joinItemId(viewTypeOf(this).name, id)

    /**
     * The view type is the ordinal of this item's view type, so reordering that enum changes it.
     */
    override val viewType: Int get() = viewTypeOf(this).ordinal

}
