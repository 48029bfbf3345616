/*
 * Survey screen states: moving by a MoveType, retrying, closing and showing selectable items.
 */
package app.survey5

import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import app.state.BaseState
import app.checkout.option.SelectableOption

sealed class SurveyAction : BaseState() {
    class Move(val type: MoveType) : SurveyAction()
    object Retry : SurveyAction()
    object Close : SurveyAction()
    /**
     * The given ArrayList is exposed as a read-only List, and it is the same instance, not a copy.
     */
    class ShowItems(list: ArrayList<SelectableOption>) : SurveyAction() {
        val list: List<SelectableOption> = list
    }
}
