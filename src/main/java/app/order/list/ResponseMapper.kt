/*
 * Maps Rx results and errors into callback calls, using kind to choose the mapping.
 */
package app.order.list

import kr.zalnobex.me.idus.api.model.main.HomeMireTecResponse
import kr.zalnobex.me.idus.api.model.search.main.RecentKeyword
import kr.zalnobex.me.idus.domain.order.OrderChangeUseCase
import kr.zalnobex.me.idus.legacy.base.exception.LegacyInternalServerException
import app.util.Result2

class ResponseMapper(
    private val kind: Int,
    val callback: (Any?) -> Any?
) : (Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any {
        // Kinds 1, 3, 4 and any unknown kind behave the same: the Throwable is wrapped in
        // Result2.Failure. A mismatched input type throws ClassCastException from the cast.
        when (this.kind) {
            0 -> {
                val base = p0 as Throwable
                // A LegacyInternalServerException becomes an OrderChangeException. A missing
                // errorItem or code gives code 0, and a null message gives "". Other throwables
                // are wrapped unchanged.
                if (base is LegacyInternalServerException) {
                    val errorItem = base.errorItem
                    val code = errorItem?.code ?: 0
                    val message = base.message ?: ""
                    val orderChangeException = OrderChangeUseCase.OrderChangeException(code, message)
                    callback.invoke(Result2.Failure<Any?>(orderChangeException))
                } else {
                    callback.invoke(Result2.Failure<Any?>(base))
                }
            }

            1 -> {
                val throwable = p0 as Throwable
                callback.invoke(Result2.Failure<Any?>(throwable))
            }

            2 -> {
                val result = p0 as Result2<*>
                // On success, keeps at most the first 8 recent keywords, with null keywords turned
                // into "". A failure gives the callback an empty list, not a Failure.
                if (result is Result2.Success<*>) {
                    callback.invoke((result.value as Iterable<RecentKeyword>)
                        .take(8)
                        .map { k -> k.keyword.orEmpty() })
                } else {
                    callback.invoke(emptyList<String>())
                }
            }

            3 -> {
                val throwable = p0 as Throwable
                callback.invoke(Result2.Failure<Any?>(throwable))
            }

            4 -> {
                val throwable = p0 as Throwable
                callback.invoke(Result2.Failure<Any?>(throwable))
            }

            5 -> {
                val backendResult = p0 as HomeMireTecResponse
                // A response whose items are non-empty is passed on as Success. Null or empty
                // items instead hand the callback to MappingHelper.invokeWithNewBuilder.
                if (!backendResult.items.isNullOrEmpty()) {
                    callback.invoke(Result2.Success(backendResult))
                } else {
                    androidx.camera.extensions.internal.sessionprocessor.MappingHelper.invokeWithNewBuilder(callback)
                }
            }

            else -> {
                val throwable = p0 as Throwable
                callback.invoke(Result2.Failure<Any?>(throwable))
            }
        }
        // The callback's own return value is discarded, and Unit is always returned.
        return Unit
    }

}
