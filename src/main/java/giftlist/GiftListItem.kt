/*
 * A keyed gift list entry whose view type is the ordinal that MappingHelper assigns to it.
 */
package giftlist

import androidx.camera.extensions.internal.sessionprocessor.a_2
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import gift.detail.PrilaRenItem

class GiftListItem(val key: String) : PrilaRenItem {
    override val viewType: Int get() =
        MappingHelper.toPrilaRenViewType(this).ordinal
}
