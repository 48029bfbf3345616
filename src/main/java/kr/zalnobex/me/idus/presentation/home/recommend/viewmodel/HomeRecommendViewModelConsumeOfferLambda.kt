/*
 * Accepts a Resource result and ignores it, doing nothing for success or failure.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import kotlin.jvm.internal.Lambda
import resource.Resource

internal object HomeRecommendViewModelConsumeOfferLambda : Lambda<Unit>(1),
    Function1<Resource<Any?>, Unit> {

    override fun invoke(res: Resource<Any?>) {
    }
}
