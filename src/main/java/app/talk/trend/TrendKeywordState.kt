/*
 * States of the trend keyword screen: loading, empty, or loaded with TrendKeywordData.
 */
package app.talk.trend

import app.result5.BaseState

sealed class TrendKeywordState: BaseState() {
    // loading
    object Loading: TrendKeywordState()

    // empty
    object Empty: TrendKeywordState()

    // loaded
    class Loaded(val data: TrendKeywordData): TrendKeywordState()
}
