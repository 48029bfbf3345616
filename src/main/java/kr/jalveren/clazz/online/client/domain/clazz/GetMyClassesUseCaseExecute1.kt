package kr.jalveren.clazz.online.client.domain.clazz

import kr.jalveren.clazz.online.client.api.model.classroom.MyClass
import kr.jalveren.iduscommon.v2.api.model.Items
import api.ApiResponse

/**
 * Passes a failed request on to [callback] as an error response.
 */
internal class GetMyClassesUseCaseExecute1(private val callback: (ApiResponse<Items<MyClass>>) -> Unit) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        // Every failure becomes an Error; nothing is retried or rethrown here.
        callback(ApiResponse.Error(t))
    }
}
