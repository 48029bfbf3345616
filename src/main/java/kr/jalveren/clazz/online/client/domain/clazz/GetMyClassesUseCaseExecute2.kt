package kr.jalveren.clazz.online.client.domain.clazz

import kr.jalveren.clazz.online.client.api.model.classroom.MyClass
import kr.jalveren.iduscommon.v2.api.model.Items
import api.ApiResponse

/**
 * Passes the loaded classes on to [callback], or an empty response when there are none.
 */
internal class GetMyClassesUseCaseExecute2(private val callback: (ApiResponse<Items<MyClass>>) -> Unit) : Function1<Items<MyClass>, Unit> {
    /**
     * A null list and an empty list both give Empty, so callers never get a Success with no
     * classes.
     */
    override fun invoke(i: Items<MyClass>) {
        callback(
            if (i.items.isNullOrEmpty()) {
                ApiResponse.Empty()
            } else {
                ApiResponse.Success(i)
            }
        )
    }
}
