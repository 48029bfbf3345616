/*
 * Pairs the trend keywords with their products; TrendKeywordState.Loaded carries it.
 */
package app.talk.trend

import app.trial.state.TrialDetail
import app.trial.state.TrialItem

data class TrendKeywordData(
    val trendKeywords: List<TrialItem>,
    val trendKeywordProducts: List<TrialDetail>
)
