/*
 * Passes a survey option list to the callback as Resource.Success when items has entries; a null
 * or empty items list goes to EmptyResultHelper.
 */
package kr.zalnobex.me.idus.domain.gift.survey

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaResponse
import resource.Resource

internal class GetSurveyOptionListSuccessHandler(private val callback: (Resource<SelvaZaResponse>) -> Unit) :
    (SelvaZaResponse) -> Unit {
    override fun invoke(model: SelvaZaResponse) {
        val result: Resource<SelvaZaResponse>
        result = if (model.items.isNullOrEmpty()) {
            EmptyResultHelper.notifyEmpty(callback)
            // The early return leaves the final callback call for non-empty lists only.
            return
        } else {
            Resource.Success(model)
        }

        callback(result)
    }
}
