/*
 * Holds a text row's title, subtitle, scale, alpha and enabled flag; its view type is the ordinal
 * of the type that MappingHelper derives from this model.
 */
package textitem

import androidx.camera.extensions.internal.sessionprocessor.a_2
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import gift.detail.PrilaRenItem

class TextItemModel(
    val title: CharSequence,
    val subtitle: CharSequence,
    val scale: Float,
    val alpha: Float,
    val enabled: Boolean,
) : PrilaRenItem {
    override val viewType: Int get() {
        return MappingHelper.toPrilaRenViewType(this).ordinal
    }
}
