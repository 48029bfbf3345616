/*
 * Converts AutoCompletionSearchResponse to and from JSON. Every field is nullable, so any key may
 * be missing or null, and unknown keys are skipped. Because referenceId has a default value,
 * fromJson tracks with a bit mask whether "reference_id" was present. If it was, the adapter calls
 * the normal constructor. If not, it uses a reflected default-argument constructor that is cached
 * in constructorRef after the first lookup.
 */
package kr.zalnobex.me.idus.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import un.JsonWriter
import vn.Util

class AutoCompletionSearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AutoCompletionSearchResponse>() {
    /**
     * The constructor is looked up lazily and cached. Concurrent first calls may each look it up
     * and store it, and every lookup returns the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AutoCompletionSearchResponse>? = null
    private val options = JsonReader.Options.of("type", "type_label", "query", "sentence", "image_url", "scheme_url",
        "artist_id", "artist_uuid", "lecture_id", "showroom_id", "reference_id")
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "strType")
    /**
     * The boxed Int adapter is shared by artist_id, lecture_id and showroom_id, so JSON nulls stay
     * null.
     */
    private val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "artistId")

    override fun fromJson(reader: JsonReader): AutoCompletionSearchResponse? {
        // Every bit starts set, meaning "use the default". Only bit 10, for referenceId at
        // parameter position 10, is ever cleared.
        var mask0 = -1
        var type: String? = null
        var typeLabel: String? = null
        var query: String? = null
        var sentence: String? = null
        var imageUrl: String? = null
        var schemeUrl: String? = null
        var artistId: Int? = null
        var artistUuid: String? = null
        var lectureId: Int? = null
        var showroomId: Int? = null
        var referenceId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                1 -> typeLabel = stringAdapter.fromJson(reader)
                2 -> query = stringAdapter.fromJson(reader)
                3 -> sentence = stringAdapter.fromJson(reader)
                4 -> imageUrl = stringAdapter.fromJson(reader)
                5 -> schemeUrl = stringAdapter.fromJson(reader)
                6 -> artistId = integerAdapter.fromJson(reader)
                7 -> artistUuid = stringAdapter.fromJson(reader)
                8 -> lectureId = integerAdapter.fromJson(reader)
                9 -> showroomId = integerAdapter.fromJson(reader)
                10 -> {
                    referenceId = stringAdapter.fromJson(reader)
                    // clears the default-argument bit of referenceId
                    mask0 = mask0 and (1 shl 10).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // If "reference_id" appeared, even as null, only bit 10 is cleared and mask0 equals ~1024,
        // which selects the plain constructor with the parsed value. An explicit null therefore
        // stays null instead of taking the default.
        if (mask0 == (1 shl 10).inv()) {
            return AutoCompletionSearchResponse(
                type, typeLabel, query, sentence, imageUrl,
                schemeUrl, artistId, artistUuid, lectureId, showroomId,
                referenceId
            )
        }
        // referenceId was absent: the synthetic constructor applies its default value
        val localConstructor = this.constructorRef ?: AutoCompletionSearchResponse::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
            Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The mask is passed as the int parameter, and the last argument fills the marker
        // parameter with null. Set bits tell the constructor which parameters should take their
        // declared default.
        return localConstructor.newInstance(
            type, typeLabel, query, sentence, imageUrl,
            schemeUrl, artistId, artistUuid, lectureId, showroomId,
            referenceId, mask0, null
        )
    }

    /**
     * All eleven keys are written, including reference_id, so output from this method always takes
     * the plain-constructor path when it is read back.
     */
    override fun toJson(writer: JsonWriter, value_: AutoCompletionSearchResponse?) {
        if (null == value_) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("type")
        stringAdapter.toJson(writer, value_.strType)
        writer.name("type_label")
        stringAdapter.toJson(writer, value_.typeLabel)
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.name("sentence")
        stringAdapter.toJson(writer, value_.sentence)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.image)
        writer.name("scheme_url")
        stringAdapter.toJson(writer, value_.scheme)
        writer.name("artist_id")
        integerAdapter.toJson(writer, value_.artistId)
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value_.artistUuid)
        writer.name("lecture_id")
        integerAdapter.toJson(writer, value_.lectureId)
        writer.name("showroom_id")
        integerAdapter.toJson(writer, value_.showroomId)
        writer.name("reference_id")
        stringAdapter.toJson(writer, value_.referenceId)

        writer.endObject()
    }

    override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(AutoCompletionSearchResponse)") }
}
