package giftlist

import androidx.camera.extensions.internal.sessionprocessor.a_2
import gift.detail.PrilaRenItem

class GiftListItem(val key: String) : PrilaRenItem {
    /**
     * The view type is the ordinal of an enum, so reordering that enum changes view types.
     */
    override fun getViewType(): Int =
        a_2.e(this).ordinal
}
