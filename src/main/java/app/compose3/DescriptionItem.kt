package app.compose3

import androidx.camera.extensions.internal.sessionprocessor.a_2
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
    override fun getViewType(): Int {
        // The view type is the ordinal of the enum value returned for this item.
        return a_2.e(this).ordinal
    }
}
