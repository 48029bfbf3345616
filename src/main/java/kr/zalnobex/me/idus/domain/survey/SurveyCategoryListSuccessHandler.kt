/*
 * Routes a loaded survey category list to the callback: a null or empty list goes through
 * EmptyResultHelper.notifyEmpty, otherwise the whole Items wrapper is sent as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.survey

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.survey.SurveyCategory
import resource.Resource

internal class SurveyCategoryListSuccessHandler(
    val callback: (Resource<Items<SurveyCategory>>) -> Unit
) : (Items<SurveyCategory>) -> Unit {
    override fun invoke(items: Items<SurveyCategory>) {
        if (items.items.isNullOrEmpty()) {
            EmptyResultHelper.notifyEmpty(callback)
        } else {
            callback(Resource.Success(items))
        }
    }
}
