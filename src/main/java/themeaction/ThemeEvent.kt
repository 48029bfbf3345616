package themeaction

import app.result5.UiEvent
import logevent.LogEvent
import themefilter.PriceFilterItem

/** Taps in the gift theme screen, posted to its view model and logged by its log service. */
sealed class ThemeEvent : UiEvent(), LogEvent {
    class FilterSelected(val item: PriceFilterItem) : ThemeEvent()

    /** The gift shop button of the theme screen. */
    object ShopEvent : ThemeEvent()
}
