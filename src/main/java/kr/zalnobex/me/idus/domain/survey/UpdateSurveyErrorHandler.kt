package kr.zalnobex.me.idus.domain.survey

import resource.Resource

/**
 * Wraps a survey update failure as Resource.Error for a callback whose success carries Unit.
 */
internal class UpdateSurveyErrorHandler(
    val callback: (Resource<Unit>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
