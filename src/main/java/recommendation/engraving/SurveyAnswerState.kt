package recommendation.engraving

import androidx.databinding.ObservableBoolean

/**
 * The selection flags of a filter screen's tab bar (app.binding2.ProductTabBinding): [first] is
 * set while any filter is selected, which colours the reset button; [second] flips on every
 * selection update, so the bound layout runs its transition.
 */
class SurveyAnswerState {
    @JvmField
    val first = ObservableBoolean(false)

    @JvmField
    val second = ObservableBoolean(false)
}
