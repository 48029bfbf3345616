// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import ly.img.android.pesdk.ui.R

/**
 * A gap between the options of a list. It can not be selected; its width is the one of its
 * layout unless a subclass computes one in [getSize].
 */
open class SpaceItem : OptionItem {

    constructor() : super(-1)

    constructor(id: Int) : super(id)

    constructor(parcel: Parcel) : super(parcel)

    override fun getLayout(): Int = R.layout.imgly_list_item_space

    override fun isSelectable(): Boolean = false

    /**
     * The width in pixels the item takes; WRAP_CONTENT keeps the width of the layout.
     */
    open fun getSize(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpaceItem?> = object : Parcelable.Creator<SpaceItem?> {
            override fun createFromParcel(parcel: Parcel): SpaceItem? = SpaceItem(parcel)

            override fun newArray(size: Int): Array<SpaceItem?> = arrayOfNulls(size)
        }

        /**
         * Inserts the options of [groups] into [list] from [startIndex] on, in order, with a
         * [SpaceFillItem] of weight 1 between two groups, so the groups spread over the width.
         */
        @JvmStatic
        @JvmOverloads
        fun <T : OptionItem> fillListSpacedByGroups(startIndex: Int = 0, list: MutableList<in OptionItem>, groups: List<List<T>>) {
            var index = startIndex
            groups.forEachIndexed { groupIndex, group ->
                if (groupIndex > 0) {
                    list.add(index++, SpaceFillItem(1))
                }
                for (option in group) {
                    list.add(index++, option)
                }
            }
        }
    }
}
