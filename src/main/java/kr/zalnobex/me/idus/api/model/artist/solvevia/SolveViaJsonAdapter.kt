/*
 * Converts between a JSON object and SolveVia using five keys, with thumbnail_url and is_follow
 * mapped to thumbnailUrl and isFollow. fromJson collects each value into a local by its key index
 * and constructs the result once the object closes. toJson writes the five keys back in the same
 * order.
 */
package kr.zalnobex.me.idus.api.model.artist.solvevia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import json.JsonWriter

class SolveViaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SolveVia>() {
    /**
     * The branches in fromJson follow this order, from 0 for id to 4 for is_follow.
     */
    private val options: Options =
        Options.of("id", "uuid", "name", "thumbnail_url", "is_follow")
    /**
     * Boxed Int, so a JSON null id yields null; here id is numeric, unlike the String id of
     * SolveViaItem.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "id"
        )
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "uuid"
        )
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isFollow"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(SolveVia)"
    }

    /**
     * The locals are declared in a different order from the keys, which does no harm because each
     * is set only by its own branch and passed by name. Example: {"is_follow":true,"name":"n"}
     * gives isFollow true, name n and null for the other three.
     */
    override fun fromJson(reader: JsonReader): SolveVia? {
        var tmpIsFollow: Boolean? = null
        var tmpId: Int? = null
        var tmpUuid: String? = null
        var tmpName: String? = null
        var tmpThumbnailUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tmpId = integerAdapter.fromJson(reader)
                1 -> tmpUuid = stringAdapter.fromJson(reader)
                2 -> tmpName = stringAdapter.fromJson(reader)
                3 -> tmpThumbnailUrl = stringAdapter.fromJson(reader)
                4 -> tmpIsFollow = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Consumes the name and the full value of any key outside the table.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SolveVia(
            isFollow = tmpIsFollow,
            id = tmpId,
            uuid = tmpUuid,
            name = tmpName,
            thumbnailUrl = tmpThumbnailUrl
        )
    }

    /**
     * Throws on a null value; every property is written, even when it is null.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: SolveVia?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " +
                        "nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("thumbnail_url")
        stringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.name("is_follow")
        booleanAdapter.toJson(writer, value_.isFollow)
        writer.endObject()
    }
}
