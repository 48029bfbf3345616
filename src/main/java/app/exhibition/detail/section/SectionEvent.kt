package app.exhibition.detail.section

import app.result5.UiEvent

/**
 * Asks the exhibition detail view model for the products that head its list: the view model adds the
 * uuids of up to its first five products to [headerTitle].
 */
class SectionEvent : UiEvent() {
    val headerTitle = ArrayList<String>()
}
