/*
 * Converts AutoCompletationSearchResponse to and from JSON using one shared String adapter and one
 * shared Int adapter, both fetched from Moshi when the adapter is built. fromJson accepts keys in
 * any order, ignores unknown ones and requires none of them. An empty object therefore yields a
 * response whose properties are all null and whose searchType is UNDEFINED. toJson writes the ten
 * raw properties in option order. The derived searchType is never serialized and is recomputed by
 * the constructor on the next read.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import rf.JsonWriter

class AutoCompletationSearchResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AutoCompletationSearchResponse>() {

    /**
     * Branch numbers in fromJson are positions in this list, so reordering or inserting a key
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "type_label", "query",
        "sentence", "image_url", "scheme_url",
        "artist_id", "artist_uuid", "lecture_id", "showroom_id"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "strType")

    /**
     * javaObjectType asks for the boxed Integer adapter so the result can be Int?; the same
     * instance also serves lectureId and showroomId.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "artistId")

    override fun fromJson(reader: JsonReader): AutoCompletationSearchResponse {

        var strType: String? = null

        var typeLabel: String? = null

        var query: String? = null

        var sentence: String? = null

        var image: String? = null

        var scheme: String? = null

        var artistId: Int? = null

        var artistUuid: String? = null

        var lectureId: Int? = null

        var showroomId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    strType = stringAdapter.fromJson(reader)
                }

                1 -> {
                    typeLabel = stringAdapter.fromJson(reader)
                }

                2 -> {
                    query = stringAdapter.fromJson(reader)
                }

                3 -> sentence = stringAdapter.fromJson(reader)
                4 -> image = stringAdapter.fromJson(reader)
                5 -> scheme = stringAdapter.fromJson(reader)
                6 -> artistId = integerAdapter.fromJson(reader)
                7 -> artistUuid = stringAdapter.fromJson(reader)
                8 -> lectureId = integerAdapter.fromJson(reader)
                9 -> showroomId = integerAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key of the object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()



        // No property is checked for presence; the constructor then derives searchType from
        // whatever strType was read.
        return AutoCompletationSearchResponse(
            strType = strType,
            typeLabel = typeLabel,
            query = query,
            sentence = sentence,
            image = image,
            scheme = scheme,
            artistId = artistId,
            artistUuid = artistUuid,
            lectureId = lectureId,
            showroomId = showroomId
        )
    }

    override fun toJson(writer: JsonWriter, value: AutoCompletationSearchResponse?) {
        if (value == null) {
            // Writing a null root is refused; wrapping this adapter with nullSafe() is the way to
            // permit it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.strType)
        writer.name("type_label")
        stringAdapter.toJson(writer, value.typeLabel)
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.name("sentence")
        stringAdapter.toJson(writer, value.sentence)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.image)
        writer.name("scheme_url")
        stringAdapter.toJson(writer, value.scheme)
        writer.name("artist_id")
        integerAdapter.toJson(writer, value.artistId)
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value.artistUuid)
        writer.name("lecture_id")
        integerAdapter.toJson(writer, value.lectureId)
        writer.name("showroom_id")
        integerAdapter.toJson(writer, value.showroomId)
        writer.endObject()
    }

    /**
     * Capacity 52 is the exact length of the text: 21 prefix characters, 30 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("AutoCompletationSearchResponse").append(')')
    }
}
