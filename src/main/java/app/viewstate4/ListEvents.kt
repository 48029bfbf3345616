/*
 * Sealed list UI events; its single case carries nullable key and value.
 */
package app.viewstate4

import app.result5.UiEvent

sealed class ListEvents : UiEvent() {
    class CategoryProductEvent(
        val key: String?,
        val value: String?
    ) : ListEvents()
}
