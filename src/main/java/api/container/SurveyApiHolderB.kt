package api.container

import api2.SurveyApi

/**
 * Holds the survey API for the survey step view models and use case holders that are handed it.
 */
class SurveyApiHolderB(val api: SurveyApi)
