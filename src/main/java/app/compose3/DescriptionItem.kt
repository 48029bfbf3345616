/*
 * List item with a title, description, badge model, options and extras; its view type is the
 * ordinal MappingHelper maps this item to.
 */
package app.compose3

import androidx.camera.extensions.internal.sessionprocessor.a_2
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import com.google.android.gms.internal.ads.xq0_2
import gift.detail.PrilaRenItem
import cynerix.CyneRixViewModel

class DescriptionItem(
    val title: String?,
    val description: String,
    val badge: CyneRixViewModel?,
    val options: ArrayList<Any>?,
    val extras: xq0_2?
) : PrilaRenItem {
    override val viewType: Int get() {
        return MappingHelper.toPrilaRenViewType(this).ordinal
    }
}
