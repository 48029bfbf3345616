package itemdata

import app.event3.BaseEventViewModel

/**
 * One image tile of a grouped list (ItemDataBinding / ImageItemBinding3): the tile shows [title] and
 * the image at [imageUrl]; a click reports [id], [position], [listPosition], [groupName],
 * [groupType] and [target] to [eventListener]. Fields are the ones the binding reads.
 */
class ItemData(
    @JvmField val id: String?,
    @JvmField val position: Int,
    @JvmField val listPosition: Int,
    @JvmField val groupName: String?,
    @JvmField val groupType: String?,
    @JvmField val target: String?,
    @JvmField val title: String?,
    @JvmField val imageUrl: String?,
    @JvmField val eventListener: BaseEventViewModel
)
