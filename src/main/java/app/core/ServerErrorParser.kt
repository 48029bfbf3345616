/*
 * Turns an HTTP error body into an InternalServerException for the error call adapter base. The
 * body is read as a generic JSON map with Moshi. A code/message pair is looked for at the top
 * level, then under "items", then under "error". Any failure while parsing is logged and reported
 * as a null result, not thrown.
 */
package app.core

import androidx.camera.core.impl.o_2
import app.logging2.AppLog
import app.message2.AbstractErrorCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable
import java.lang.reflect.ParameterizedType
import kr.zalnobex.me.idus.common.exception.InternalServerException
import kr.zalnobex.me.idus.legacy.base.exception.LegacyInternalServerException
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyErrorItem
import okhttp3.ResponseBody

internal class ServerErrorParser : AbstractErrorCallAdapterFactory() {

    override fun toErrorObservable(data: Any): Observable<*> {
        return Observable.just(data)
            .flatMap(o_2(this) as io.reactivex.functions.Function<Any, Observable<Any>>)
    }

    override fun parseError(errorBody: ResponseBody): InternalServerException? {
        try {
            val type: ParameterizedType =
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Any::class.java
                )
            val response: Map<String, Any?>? =
                Moshi.Builder().build()
                    .adapter<Map<String, Any?>>(type)
                    .fromJson(errorBody.string())

            @Suppress("UNCHECKED_CAST")
            var error: LegacyErrorItem? =
                parseErrorItem(response!!) // 표준
                    // TODO - 얘네들 표준으로 변경, code가 double로 오는 이슈
                    ?: response["items"]?.let { parseErrorItem(it as Map<String, Any?>) }
                    ?: response["error"]?.let { parseErrorItem(it as Map<String, Any?>) }

            // If no level holds both fields, error is null and the !! throws. A null JSON body
            // throws the same way at response!!. Both land in the catch, which returns null.
            return LegacyInternalServerException(error!!)
        } catch (e: Exception) {
            AppLog.logError(e)
            return null
        }
    }

    companion object {
        private fun parseErrorItem(map: Map<String, Any?>): LegacyErrorItem? {
            val code: Any? = map["code"]
            val message: Any? = map["message"]
            return if (code != null && message != null) {
                LegacyErrorItem(
                    when (code) {
                        is Number -> code.toInt()
                        else -> (code as String).toInt()
                    },
                    message as String
                )
            } else {
                null
            }
        }
    }
}
