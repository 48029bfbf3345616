package keywordentity

import keyworditem.KeywordItem
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType

/** What the survey's keyword step tells its screen. */
sealed class SurveyKeywordAction {

    /** Leave the keyword step in the direction [type]. */
    class MoveScreen(val type: MoveType) : SurveyKeywordAction()

    /** The keyword chips changed; [items] replaces them. */
    class UpdateKeywordList(val items: List<KeywordItem>) : SurveyKeywordAction()
}
