/*
 * A no-argument click action that opens schemeUrl as a deep link using the ComposeView's context,
 * then logs a CLICK event for the gift shop's floating section.
 */
package app.compose2

import androidx.compose.ui.platform.ComposeView

import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraFragment
import kr.zalnobex.me.idus.scheme.DeepLinkHandler

import analytics.logEvent

class ChatbotClickAction(
    @JvmField val composeView: ComposeView,
    @JvmField val schemeUrl: String,
    @JvmField val fragment: ZalnoTraFragment
) : () -> Unit {

    override fun invoke() {
        DeepLinkHandler.openUri(composeView.context, schemeUrl)
        // Makes sure the fragment's lazily created logger exists before the click is logged
        fragment.loggerDelegate.value
        // Runs only after openUri returns, so if openUri throws, no click event is logged; the
        // label is gift_chatbot.
        logEvent(null, PageName.gift_shop, Section.floating, null, EventName.CLICK, "gift_chatbot")
    }
}
