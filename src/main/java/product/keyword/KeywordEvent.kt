/*
 * UI event hierarchy whose only case carries a keyword query string.
 */
package product.keyword

import app.result5.UiEvent

sealed class KeywordEvent : UiEvent() {
    class KeywordQuery(val value: String) : KeywordEvent()
}
