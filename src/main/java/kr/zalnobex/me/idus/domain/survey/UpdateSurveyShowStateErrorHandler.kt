package kr.zalnobex.me.idus.domain.survey

import resource.Resource

/**
 * Passes a show-state update failure to the Unit-typed callback as Resource.Error.
 */
internal class UpdateSurveyShowStateErrorHandler(
    val callback: (Resource<Unit>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
