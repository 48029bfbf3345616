/*
 * Renders the text of one page of a gift detail item as card content, and skips to the group end
 * when the change flags allow.
 */
package app.ui.compose

import app.bulletlist.LinkText
import app.coupon2.Composer
import gift.GiftDetailItem
import kr.zalnobex.me.idus.presentation.gift.detail.compose.GiftDetailPage
import ui.compose.actions.ComposeSizeModifiers

// Card content showing the text of one page of the gift detail item.
class ItemTextLambda(val items: GiftDetailItem, val index: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val modifier = ComposeSizeModifiers.fillWhole
            // pages[index] must exist and be a GiftDetailPage; otherwise the indexing or the cast
            // throws.
            LinkText.render((items.pages[index] as GiftDetailPage).content, modifier, null, 0, 0, null, composer, 48, 60)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
