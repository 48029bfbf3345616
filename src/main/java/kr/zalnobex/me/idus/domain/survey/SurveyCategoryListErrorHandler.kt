/*
 * Turns a Throwable into Resource.Error and hands it to the survey category list callback, acting
 * as a Throwable consumer.
 */
package kr.zalnobex.me.idus.domain.survey

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.survey.SurveyCategory
import resource.Resource

internal class SurveyCategoryListErrorHandler(
    val callback: (Resource<Items<SurveyCategory>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
