package faq

import app.result5.UiEvent

/**
 * Actions of the FAQ web page: the generated FaqBinding posts ContactClick on the page's view model
 * when the contact bar is tapped.
 */
sealed class FaqAction : UiEvent() {
    object ContactClick : FaqAction()
}
