package giftshopevents

import impression.ImpressionLogger
import app.result5.UiEvent
import kr.zalnobex.me.idus.api.model.base.Items

/** Actions of the gift shop screen. */
sealed class ZalnoTraAction : UiEvent() {
    /** Shows the shop's [items] in place of the current ones. */
    class UpdateList(val items: List<Any>) : ZalnoTraAction()

    /** The action needs a logged-in user. */
    object RequireLogin : ZalnoTraAction()

    /** Attaches [logger] to the banner list, to log the banners shown. */
    class BindImpressionLogger(val logger: ImpressionLogger) : ZalnoTraAction()

    /** Shows the shop's [categories]. */
    class ShowCategories(val categories: Items<Any>?) : ZalnoTraAction()

    /** Scrolls to the section of the selected tab. */
    object ScrollToSection : ZalnoTraAction()

    /** Selects the tab [tab]. */
    class SelectTab(val tab: Int) : ZalnoTraAction()

    /** Scrolls the shop back to its top. */
    object ScrollToTop : ZalnoTraAction()
}
