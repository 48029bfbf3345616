/*
 * Holds text and URLs for one campaign banner list entry; its view type is the ordinal that
 * MappingHelper.toPrilaRenViewType returns for it.
 */
package app.compose.item

import androidx.camera.extensions.internal.sessionprocessor.a_2
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import gift.detail.PrilaRenItem

class CampaignBannerItem(
    val name: String,
    val value: String,
    val label: String,
    val iconUrl: String,
    val actionUrl: String
): PrilaRenItem {
    override val viewType: Int
        get() = MappingHelper.toPrilaRenViewType(this).ordinal
}
