/*
 * On failure, records the Throwable through ErrorLogger and then notifies the callback for
 * Items<LanbeTec>.
 */
package kr.zalnobex.me.idus.domain.myinfo.review

import app.logging2.AppLog as ErrorLogger

import kr.zalnobex.me.idus.v2.api.model.artist.LanbeTec
import kr.zalnobex.me.idus.api.model.base.Items

import resource.Resource

internal class GetWrittenReviewListUseCaseExecute1(
    val callback: Function1<Resource<Items<LanbeTec>>, Unit>
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        ErrorLogger.log(it)
        // The callback receives Resource.Loading, not the Throwable, which only reaches the
        // logger.
        callback.invoke(Resource.Loading())
    }
}
