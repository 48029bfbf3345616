package themeaction

import themefilter.PriceFilterItem
import themelist.ListItem

/** What the gift theme view model asks its screen to do. */
sealed class ThemeAction {
    /** The chatbot is open; [scheme] is the link that opens it. */
    class ChatbotOpen(val scheme: String) : ThemeAction()

    class PriceFiltersUpdated(val filters: List<PriceFilterItem>) : ThemeAction()

    class ItemsUpdated(val items: List<ListItem>) : ThemeAction()

    object ResetFilter : ThemeAction()

    object Login : ThemeAction()
}
