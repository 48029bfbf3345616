/*
 * Sealed survey navigation states: a typed move, a start, a finish, or an item list.
 */
package app.survey.state

import app.base.BaseState
import catalog.CatalogItem
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType

sealed class SurveyMoveState : BaseState() {
    class SurveyMove(val type: MoveType) : SurveyMoveState()
    object SurveyStart : SurveyMoveState()
    object SurveyFinish : SurveyMoveState()
    /**
     * items is the given list itself under a read-only type, not a copy.
     */
    class SurveyList(list: ArrayList<CatalogItem>) : SurveyMoveState() {
        val items: List<CatalogItem> = list
    }
}
