package api.container

import api2.SurveyApi

/**
 * [SurveyApi]를 감싸는 컨테이너 역할을 한다.
 *
 * @see [SurveyApi]
 */
class ApiContainer(val apis: SurveyApi)
