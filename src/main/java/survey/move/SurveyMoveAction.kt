/*
 * Survey states: move by a MoveType, a list of product sections, retry, or update.
 */
package survey.move

import app.zalnotra.ui.ProductSection
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import base.BaseState

sealed class SurveyMoveAction : BaseState() {

    class Move(val type: MoveType) : SurveyMoveAction()

    class MoveList(val list: List<ProductSection>) : SurveyMoveAction()

    object Retry : SurveyMoveAction()

    object Update : SurveyMoveAction()
}
