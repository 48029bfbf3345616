package s10

/** The artist product list's card row (layout_list_card_2): the same card that ProductHolder binds. */
typealias ProductViewHolder = product.holder.ProductHolder
