/*
 * Converts Video to and from a snake_case JSON object. The nested "hls" and "signed_cookie" values
 * go to the adapters Moshi supplies. fromJson collects the five values into nullable locals, in
 * any key order. It constructs Video only after the object closes and every value is present.
 * toJson writes all five keys in declaration order.
 */
package kr.jalveren.clazz.online.client.api.model.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import moshiinternal.Util

class VideoJsonAdapter(moshi: Moshi) : JsonAdapter<Video>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "course_id", "duration",
            "hls", "signed_cookie")

    /**
     * id and courseId share this adapter. It is requested for the primitive type because both
     * properties are non-null Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "id")

    /**
     * duration is read as Long, so a value like 3000000000 fits here even though it exceeds Int's
     * maximum of 2147483647.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "duration")

    private val hlsAdapter: JsonAdapter<Hls> = moshi.adapter(Hls::class.java, emptySet(), "hls")

    private val signedCookieAdapter: JsonAdapter<SignedCookie> = moshi.adapter(SignedCookie::class.java, emptySet(),
            "signedCookie")

    override fun fromJson(reader: JsonReader): Video {
        var id: Int? = null
        var courseId: Int? = null
        var duration: Long? = null
        var hls: Hls? = null
        var signedCookie: SignedCookie? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch index is the key's position in options, so 3 means "hls" and 4 means
            // "signed_cookie".
            when (reader.selectName(options)) {
                // A null result throws at once, naming both the Kotlin property and the JSON key,
                // for example courseId and course_id.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> courseId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("courseId",
                        "course_id", reader)
                2 -> duration = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("duration", "duration", reader)
                3 -> hls = hlsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hls", "hls",
                        reader)
                4 -> signedCookie = signedCookieAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("signedCookie", "signed_cookie", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run in declaration order, so an object that lacks both id and hls
        // reports id.
        return Video(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                courseId = courseId ?: throw Util.missingProperty("courseId", "course_id", reader),
                duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
                hls = hls ?: throw Util.missingProperty("hls", "hls", reader),
                signedCookie = signedCookie ?: throw Util.missingProperty("signedCookie",
                        "signed_cookie", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Video?) {
        // A null input is refused, so callers writing an optional Video need the nullSafe wrapper
        // that the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("course_id")
        intAdapter.toJson(writer, value_.courseId)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.name("hls")
        hlsAdapter.toJson(writer, value_.hls)
        writer.name("signed_cookie")
        signedCookieAdapter.toJson(writer, value_.signedCookie)
        writer.endObject()
    }

    /**
     * The same length rule applies: 21 + 5 + 1 = 27.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Video").append(')')
    }
}
