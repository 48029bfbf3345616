package survey

import app.session.SessionInfo
import base.BaseState
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType

sealed class SurveyMoveState : BaseState() {

    class MoveToStep(val type: MoveType) : SurveyMoveState()

    object StartStep : SurveyMoveState()

    object FinishStep: SurveyMoveState()

    /**
     * The ArrayList is exposed as a read-only List, so receivers cannot change it through this
     * state.
     */
    class ItemListStep(list: ArrayList<SessionInfo>): SurveyMoveState() {
        val list: List<SessionInfo> = list
    }
}
