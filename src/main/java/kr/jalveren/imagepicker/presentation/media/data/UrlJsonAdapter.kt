/*
 * Maps Url to a JSON object whose only key, "value", holds the path string. When "value" is
 * missing, fromJson builds the object through the reflective default-arguments constructor with
 * bit 0 still set, so path takes its default. toJson always writes that one key.
 */
package kr.jalveren.imagepicker.presentation.media.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

import un.l_2

class UrlJsonAdapter(moshi: Moshi) : JsonAdapter<Url>() {
    /**
     * Index 0 is "value", the only name selectName can match here; any other name yields -1 and is
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "path")

    @Volatile
    private var constructorRef: Constructor<Url>? = null

    override fun toString(): String {
        return StringBuilder(25).append("GeneratedJsonAdapter(").append("Url").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): Url {
        var path: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    path = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading "value" changes the mask from -1 to -2, so this direct call is taken only when
        // the key was present, even if its value was null.
        if (mask0 == -2) {
            return Url(path)
        } else {
            // Used only when "value" is absent; the mask -1 passed with it marks path for its
            // default, and the looked-up constructor is cached for later calls.
            val localConstructor: Constructor<Url> = constructorRef ?: Url::
            class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java)
                    .also { constructorRef = it }
            return localConstructor.newInstance(path, mask0, null)
        }
    }

    override fun toJson(writer: l_2, value_: Url?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("value")
            stringAdapter.toJson(writer, value_.path)
            writer.endObject()
        }
    }
}
