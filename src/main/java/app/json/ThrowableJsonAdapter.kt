package app.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Lets models that carry a Throwable be written and read: the throwable is stored as its message
 * and read back as a Throwable with that message.
 */
class ThrowableJsonAdapter {

    @ToJson
    fun toJson(throwable: Throwable): String = throwable.message ?: throwable.javaClass.name

    @FromJson
    fun fromJson(message: String): Throwable = Throwable(message)
}
