/*
 * UI events for the trend keyword screen: a click on a keyword or product, a chosen keyword
 * string, and a search event with title, position, subtitle and image url.
 */
package app.talk.trend

import app.trial.state.TrialDetail
import app.trial.state.TrialItem
import w30.UiEvent

sealed class TrendKeywordEvent: UiEvent() {
    class TrendKeywordClicked(val itemViewModel: TrialItem) : TrendKeywordEvent()
    class TrendProductClicked(val itemViewModel: TrialDetail) : TrendKeywordEvent()
    class KeywordSelected(val keyword: String) : TrendKeywordEvent()
    class TrendKeywordSearchEvent(val title: String?, val position: Int, extra: String?, val subtitle: String?, val imageUrl: String?) : TrendKeywordEvent()
}
