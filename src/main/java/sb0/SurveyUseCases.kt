package sb0

import javax.inject.Inject
import kr.zalnobex.me.idus.v2.domain.survey.GetSurveyProductListUseCase
import kr.zalnobex.me.idus.v2.domain.survey.UpdateSurveyShowStateUseCase
import kr.zalnobex.me.idus.v2.domain.survey.UpdateSurveyUseCase

/**
 * Use cases of the survey's product step: [productListUseCase] loads the products of the chosen
 * categories, [categoryUpdateUseCase] submits the chosen products and [showStateUseCase] closes
 * the survey for good.
 */
class SurveyUseCases @Inject constructor(
    val productListUseCase: GetSurveyProductListUseCase,
    val categoryUpdateUseCase: UpdateSurveyUseCase,
    val showStateUseCase: UpdateSurveyShowStateUseCase
)
