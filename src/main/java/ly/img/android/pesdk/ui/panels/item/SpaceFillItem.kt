/*
 * Sizes a list spacer as a weighted share of leftover space. A caller passes the remaining space
 * and the total weight to setSpaceRemaining, then getSize divides that space by this item's
 * weight. reset returns the item to weight 1 with no space. Equality is by identity, so two fill
 * items with equal numbers stay distinct.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.viewholder.SpaceFillViewHolder

/**
 * A [ly.img.android.pesdk.ui.panels.item.SpaceFillItem] is a special class of [SpaceItem]
 *
 * You can change the size by using [androidx.recyclerview.widget.RecyclerView.Adapter.notifyDataSetChanged]
 * After changing the size.
 *
 */
class SpaceFillItem : SpaceItem {
    override fun getViewHolderClass(): Class<out DataSourceListAdapter.DataSourceViewHolder<*, *>> = SpaceFillViewHolder::class.java

    override fun isSelectable(): Boolean {
        return false
    }

    override fun getLayout() = R.layout.imgly_list_item_space

    private var spaceRemaining = 0
    private var allWeights = 1

    /**
     * Multiplying before dividing keeps integer precision. For example, remaining 300, weight 2
     * and allWeights 3 give 600 / 3 = 200, and a remainder is truncated.
     */
    override fun getSize(): Int {
        return spaceRemaining * weight / allWeights
    }

    var weight = 1
        private set

    /**
     * This also sets weight back to 1, whatever value the constructor received.
     */
    fun reset() {
        weight = 1
        allWeights = 1
        spaceRemaining = 0
    }

    fun setSpaceRemaining(spaceRemaining: Int, fullSpaceWeight: Int) {
        this.spaceRemaining = spaceRemaining
        this.allWeights = fullSpaceWeight
    }

    /**
     * Every fill item passes -1 as its size to SpaceItem. The real size comes only from getSize.
     */
    constructor(weight: Int) : super(-1) {
        this.weight = weight
    }

    /**
     * Weight and spaceRemaining are not read from the parcel. A restored item therefore has weight
     * 1 and size 0 until setSpaceRemaining is called.
     */
    constructor(parcel: Parcel) : super(parcel) {
        weight = 1
        allWeights = 1
    }

    override fun equals(other: Any?): Boolean {
        return this === other
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + weight
        result = 31 * result + allWeights
        result = 31 * result + spaceRemaining
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpaceFillItem?> = object : Parcelable.Creator<SpaceFillItem?> {
            override fun createFromParcel(parcel: Parcel): SpaceFillItem? {
                return SpaceFillItem(parcel)
            }

            override fun newArray(size: Int): Array<SpaceFillItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
