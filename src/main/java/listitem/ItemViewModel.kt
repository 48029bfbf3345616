package listitem

/**
 * The model of a list with an empty-state text (RecyclerTextBinding5). The binding has no implementation in
 * the tree and reads no member of it, so it holds none.
 */
class ItemViewModel
