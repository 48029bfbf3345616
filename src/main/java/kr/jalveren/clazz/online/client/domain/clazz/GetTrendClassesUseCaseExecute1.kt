/*
 * Wraps any throwable it is handed in ApiResponse.Error and passes the result to the stored
 * callback.
 */
package kr.jalveren.clazz.online.client.domain.clazz

import kr.jalveren.clazz.online.client.api.model.Clazz
import api.ApiResponse

internal class GetTrendClassesUseCaseExecute1(private val callback: (ApiResponse<List<Clazz>>) -> Unit) :
    Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        callback(ApiResponse.Error(t))
    }
}
