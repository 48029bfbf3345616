/*
 * Converts an occasion object between JSON and ZalnoTraMireTecOccasion, reading keys in any order
 * and writing them in one fixed order. fromJson walks the object once, matches each key against
 * options by index, and hands each value to one of four delegate adapters fetched from Moshi at
 * construction. toJson writes the same seven keys back through those delegates. Keys map to
 * same-named properties except "icon", which feeds iconImageUrl.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import kr.zalnobex.me.idus.api.model.gift.occasion.Background
import kr.zalnobex.me.idus.api.model.gift.occasion.SchemeInfo

class ZalnoTraMireTecOccasionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ZalnoTraMireTecOccasion>() {

    /**
     * selectName returns the position in this list, so the when branches in fromJson depend on
     * this exact order, with id as 0 and scheme as 6. Reordering here without renumbering those
     * branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "description", "background", "icon", "color", "scheme")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "id"
    )

    /**
     * One adapter serves title, description, icon and color; the trailing string is only a field
     * label passed to Moshi's lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        kotlin.collections.emptySet(), "title"
    )

    private val backgroundAdapter: JsonAdapter<Background?> =
        moshi.adapter(Background::class.java, kotlin.collections.emptySet(), "background")

    private val schemeInfoAdapter: JsonAdapter<SchemeInfo?> =
        moshi.adapter(SchemeInfo::class.java, kotlin.collections.emptySet(), "scheme")

    override fun fromJson(reader: JsonReader): ZalnoTraMireTecOccasion {
        // Every field starts null, so a key missing from the input leaves that property null, and
        // a key repeated in the input keeps its last value.
        var id: Long? = null
        var title: String? = null
        var description: String? = null
        var background: Background? = null
        var icon: String? = null
        var color: String? = null
        var scheme: SchemeInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                }
                3 -> {
                    background = backgroundAdapter.fromJson(reader)
                }
                4 -> {
                    icon = stringAdapter.fromJson(reader)
                }
                5 -> {
                    color = stringAdapter.fromJson(reader)
                }
                6 -> {
                    scheme = schemeInfoAdapter.fromJson(reader)
                }
                -1 -> {
                    // For an unknown key both the name and its value must be consumed; otherwise
                    // the next selectName call would land on the unread value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ZalnoTraMireTecOccasion(
            id = id,
            title = title,
            description = description,
            background = background,
            iconImageUrl = icon,
            color = color,
            scheme = scheme
        )
    }

    override fun toJson(writer: JsonWriter2, value_: ZalnoTraMireTecOccasion?) {
        // A null occasion is rejected rather than written; callers wanting null output must wrap
        // the adapter, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("background")
        backgroundAdapter.toJson(writer, value_.background)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.iconImageUrl)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("scheme")
        schemeInfoAdapter.toJson(writer, value_.scheme)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ZalnoTraMireTecOccasion)"
}
