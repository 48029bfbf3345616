package keywordusecase

import app.callbacks2.AddRecentSearchWordUseCase
import app.callbacks2.DeleteRecentWordUseCase
import javax.inject.Inject
import kr.zalnobex.me.idus.v2.domain.survey.GetSurveyKeywordListUseCase
import kr.zalnobex.me.idus.v2.domain.survey.UpdateSurveyShowStateUseCase
import kr.zalnobex.me.idus.v2.domain.survey.UpdateSurveyUseCase

/**
 * Use cases of the survey's keyword step: [getSurveyKeywordListUseCase] loads the keywords,
 * [updateSurveyResultUseCase] submits the chosen one, [updateSurveyShowStateUseCase] closes the
 * survey for good, and the chosen keyword replaces the previous one in the recent searches through
 * [deleteSearchWordUseCase] and [recentSearchUseCase].
 */
class SurveyKeywordUseCase @Inject constructor(
    val getSurveyKeywordListUseCase: GetSurveyKeywordListUseCase,
    val updateSurveyResultUseCase: UpdateSurveyUseCase,
    val updateSurveyShowStateUseCase: UpdateSurveyShowStateUseCase,
    val deleteSearchWordUseCase: DeleteRecentWordUseCase,
    val recentSearchUseCase: AddRecentSearchWordUseCase
)
