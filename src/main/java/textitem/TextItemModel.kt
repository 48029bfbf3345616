package textitem

import androidx.camera.extensions.internal.sessionprocessor.a_2
import gift.detail.PrilaRenItem

class TextItemModel(
    val title: CharSequence,
    val subtitle: CharSequence,
    val scale: Float,
    val alpha: Float,
    val enabled: Boolean,
) : PrilaRenItem {
    override fun getViewType(): Int {
        // View type is the ordinal of the value that a_2.e gives for this model.
        return a_2.e(this).ordinal
    }
}
