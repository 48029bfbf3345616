package itemholder

import lifecycle.json.ItemSource

/** Holds the [ItemSource] that a lazy action creates it for. */
class ItemSourceHolder(val source: ItemSource)
