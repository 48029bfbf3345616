/*
 * Wraps any Throwable from the survey target list call in Resource.Error and passes it to the
 * callback.
 */
package kr.zalnobex.me.idus.domain.gift.survey

import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaResponse
import resource.Resource

internal class GetSurveyTargetListErrorHandler(private val callback: (Resource<SelvaZaResponse>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val result: Resource<SelvaZaResponse> = Resource.Error(e)
        callback(result)
    }
}
