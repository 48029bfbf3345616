/*
 * Binds a campaign banner item by setting Compose content on the binding's composeView, then
 * flushing pending data bindings.
 */
package app.compose.item

import android.view.View
import app.binding2.ComposeBinding
import app.category.shortcut.BaseViewHolder

class ComposeViewHolder(
    view: View
): BaseViewHolder(view) {
    /**
     * Nothing happens unless binding is a ComposeBinding; a null item still reaches
     * CampaignBannerScreen, because let runs on null too.
     */
    override fun bind(position: Int, item: Any?) {
        (item as CampaignBannerItem?).let { campaignBannerItem ->
            (binding as ComposeBinding?)?.apply {
                composeView.setContent {
                    CampaignBannerScreen(
                        item = campaignBannerItem
                    )
                }
                executePendingBindings()
            }
        }
    }
}
