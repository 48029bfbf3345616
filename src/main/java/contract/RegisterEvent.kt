package contract

import app.anniversary2.AnniversaryItem
import app.result5.UiEvent

/**
 * Entity events of the anniversary registration screen, handed to RegisterAnniversaryViewModel.onBeforeEntityUpdated
 * through the type item's event notifier (the view model is the notifier MappingHelper.mapAnniversaryTypes gives each item).
 */
sealed class RegisterEvent : UiEvent() {
    /** A type chip was picked; the view model selects [type] and animates the form change. */
    class SelectType(val type: AnniversaryItem) : RegisterEvent()
}
