/*
 * Converts PointItem to and from JSON through Moshi's streaming reader and writer. fromJson walks
 * the object's keys, decodes each value with the shared string adapter or the list adapter, and
 * builds PointItem once the object ends. toJson writes all eight keys back in a fixed order. Both
 * directions rely on the same key spellings, so a renamed key must change in options, in the when
 * branches and in toJson together.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.sideMenu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.JsonWriter
import un.Types

class PointItemJsonAdapter(moshi: Moshi) : JsonAdapter<PointItem>() {
    /**
     * The order of these names fixes the indices that selectName returns: history_type is 0 and
     * expired_notice is 7, so inserting a name shifts every branch after it in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "history_type",
        "id",
        "user_id",
        "title_label",
        "description",
        "sub_description",
        "point_label",
        "expired_notice"
    )
    /**
     * One adapter serves all seven string fields; the "type" label is only the first field's name.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")
    private val pointLabelAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, DecoratedString::class.java
            ), emptySet(), "pointLabel"
        )

    override fun fromJson(reader: JsonReader): PointItem {
        // Every local starts null, so a key missing from the JSON yields a null property, and a
        // key seen twice keeps its last value.
        var type: String? = null
        var id: String? = null
        var userId: String? = null
        var titleLabel: String? = null
        var description: String? = null
        var subDescription: String? = null
        var pointLabel: List<DecoratedString>? = null
        var expiredNotice: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Matching by index from options lets the keys arrive in any order.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader)
                2 -> userId = stringAdapter.fromJson(reader)
                3 -> titleLabel = stringAdapter.fromJson(reader)
                4 -> description = stringAdapter.fromJson(reader)
                5 -> subDescription = stringAdapter.fromJson(reader)
                6 -> pointLabel = pointLabelAdapter.fromJson(reader)
                7 -> expiredNotice = stringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PointItem(
            type,
            id,
            userId,
            titleLabel,
            description,
            subDescription,
            pointLabel,
            expiredNotice
        )
    }

    override fun toString(): String {
        // 31 is the exact length of the label: 21 characters for "GeneratedJsonAdapter(", 9 for
        // PointItem and 1 for ")".
        return buildString(31) { append("GeneratedJsonAdapter(PointItem)") }
    }

    override fun toJson(writer: JsonWriter, value: PointItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("history_type")
            stringAdapter.toJson(writer, value.type)
            writer.name("id")
            stringAdapter.toJson(writer, value.id)
            writer.name("user_id")
            stringAdapter.toJson(writer, value.userId)
            writer.name("title_label")
            stringAdapter.toJson(writer, value.titleLabel)
            writer.name("description")
            stringAdapter.toJson(writer, value.description)
            writer.name("sub_description")
            stringAdapter.toJson(writer, value.subDescription)
            writer.name("point_label")
            pointLabelAdapter.toJson(writer, value.pointLabel)
            writer.name("expired_notice")
            stringAdapter.toJson(writer, value.expiredNotice)
            writer.endObject()
        }
    }
}
