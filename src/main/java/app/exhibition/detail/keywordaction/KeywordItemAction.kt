package app.exhibition.detail.keywordaction

import app.result5.UiEvent
import keyword.KeywordViewModel

/**
 * What the exhibition detail's keyword menu reports to the view model: a tapped keyword chip, and
 * the menu being shown or hidden.
 */
sealed class KeywordItemAction : UiEvent() {
    class Click(val keyword: KeywordViewModel) : KeywordItemAction()
    class VisibilityChanged(val visible: Boolean) : KeywordItemAction()
}
