/*
 * Detail item wrapping a text string, whose view type ordinal comes from
 * MappingHelper.toPrilaRenViewType.
 */
package gifttext

import androidx.camera.extensions.internal.sessionprocessor.a_2
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import gift.detail.PrilaRenItem

class TextItem(val text : String)
    : PrilaRenItem {

    override val viewType: Int get()
            = MappingHelper.toPrilaRenViewType(this).ordinal
}
