package gb0

import javax.inject.Inject
import kr.zalnobex.me.idus.v2.domain.survey.GetSurveyCategoryListUseCase
import kr.zalnobex.me.idus.v2.domain.survey.UpdateSurveyShowStateUseCase
import kr.zalnobex.me.idus.v2.domain.survey.UpdateSurveyUseCase

/**
 * Use cases of the survey's category step: [categoryUseCase] loads the categories of a user group,
 * [updateUseCase] submits the chosen ones and [showStateUseCase] closes the survey for good.
 */
class SurveyCategoryUseCases @Inject constructor(
    val categoryUseCase: GetSurveyCategoryListUseCase,
    val updateUseCase: UpdateSurveyUseCase,
    val showStateUseCase: UpdateSurveyShowStateUseCase
)
