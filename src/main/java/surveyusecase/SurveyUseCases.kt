package surveyusecase

import javax.inject.Inject
import kr.zalnobex.me.idus.v2.domain.survey.GetSurveyUserGroupListUseCase
import kr.zalnobex.me.idus.v2.domain.survey.UpdateSurveyShowStateUseCase
import kr.zalnobex.me.idus.v2.domain.survey.UpdateSurveyUseCase

/**
 * Use cases of the survey's user group step: [userGroupListUseCase] loads the groups,
 * [updateUserGroupUseCase] submits the chosen one and [showStateUseCase] closes the survey for
 * good.
 */
class SurveyUseCases @Inject constructor(
    val userGroupListUseCase: GetSurveyUserGroupListUseCase,
    val updateUserGroupUseCase: UpdateSurveyUseCase,
    val showStateUseCase: UpdateSurveyShowStateUseCase
)
