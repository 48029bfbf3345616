/*
 * Routes a loaded survey product list to the callback: a null or empty list goes through
 * EmptyResultHelper.notifyEmpty, otherwise the whole Items wrapper is sent as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.survey

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.survey.SurveyProduct
import resource.Resource

internal class SurveyProductListSuccessHandler(
    val callback: (Resource<Items<SurveyProduct>>) -> Unit
) : (Items<SurveyProduct>) -> Unit {
    override fun invoke(items: Items<SurveyProduct>) {
        if (items.items.isNullOrEmpty()) {
            EmptyResultHelper.notifyEmpty(callback)
        } else {
            callback(Resource.Success(items))
        }
    }
}
