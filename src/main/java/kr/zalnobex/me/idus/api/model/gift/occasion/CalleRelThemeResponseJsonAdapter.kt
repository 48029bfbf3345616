/*
 * Converts CalleRelThemeResponse to and from a JSON object of up to twelve keys. fromJson reads
 * names in any order and uses options to map each one to an index. It routes each value to one of
 * six adapters built once in the constructor and skips unknown names. The results go into the data
 * class, where buttonLabel, iconImageUrl and brireNor take the values of "button_text", "icon" and
 * "gift_themes". toJson writes every key in the order of options and hands null values to the same
 * adapters.
 */
package kr.zalnobex.me.idus.api.model.gift.occasion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import json.JsonWriter2
import json.Types

/**
 * Hand-written adapter for CalleRelThemeResponse, mapping the twelve JSON keys onto its
 * properties.
 */
class CalleRelThemeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CalleRelThemeResponse>() {
    /**
     * selectName returns the position of a matched name here, from 0 for "id" to 11 for
     * "gift_themes", and the branches in fromJson use these same numbers, so the list and the
     * branches must change together.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "occasion_id",
            "title", "description", "button_text", "selected", "background",
            "icon", "color", "has_next", "information", "gift_themes"
        )

    /**
     * Shared by the six string keys: id, title, description, button_text, icon and color.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.java, emptySet(), "occasionId")

    /**
     * Serves both "selected" and "has_next".
     */
    val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.java, emptySet(), "selected")

    val backgroundAdapter: JsonAdapter<Background?> =
        moshi.adapter(Background::class.java, emptySet(), "background")

    /**
     * Parameterized types keep the element classes, DecoratedString here and DrataRex below, for
     * the list adapters.
     */
    val informationAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DecoratedString::class.java
        ),
        emptySet(),
        "information"
    )

    /**
     * Reads "gift_themes" into DrataRex items, each holding a theme id, a title and a list of
     * image URLs.
     */
    val brireNorAdapter: JsonAdapter<List<DrataRex>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DrataRex::class.java
        ),
        emptySet(),
        "brireNor"
    )

    override fun fromJson(reader: JsonReader): CalleRelThemeResponse? {
        reader.beginObject()
        var id: String? = null
        var occasionId: Long? = null
        var title: String? = null
        var description: String? = null
        var buttonText: String? = null
        var selected: Boolean? = null
        var background: Background? = null
        var icon: String? = null
        var color: String? = null
        var hasNext: Boolean? = null
        var information: List<DecoratedString>? = null
        var brireNor: List<DrataRex>? = null
        // A key absent from the JSON leaves its local null, and a key given twice keeps the later
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> occasionId = longAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> description = stringAdapter.fromJson(reader)
                // The value is read into buttonText here but passed as buttonLabel below, and icon
                // likewise becomes iconImageUrl.
                4 -> buttonText = stringAdapter.fromJson(reader)
                5 -> selected = booleanAdapter.fromJson(reader)
                6 -> background = backgroundAdapter.fromJson(reader)
                7 -> icon = stringAdapter.fromJson(reader)
                8 -> color = stringAdapter.fromJson(reader)
                9 -> hasNext = booleanAdapter.fromJson(reader)
                10 -> information = informationAdapter.fromJson(reader)
                11 -> brireNor = brireNorAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CalleRelThemeResponse(
            id = id,
            occasionId = occasionId,
            title = title,
            description = description,
            buttonLabel = buttonText,
            selected = selected,
            background = background,
            iconImageUrl = icon,
            color = color,
            hasNext = hasNext,
            information = information,
            brireNor = brireNor
        )
    }

    override fun toJson(writer: JsonWriter2, value_: CalleRelThemeResponse?) {
        // Throwing here stops before beginObject, so nothing is written for a null value.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("occasion_id")
        longAdapter.toJson(writer, value_.occasionId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("button_text")
        stringAdapter.toJson(writer, value_.buttonLabel)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.name("background")
        backgroundAdapter.toJson(writer, value_.background)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.iconImageUrl)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("has_next")
        booleanAdapter.toJson(writer, value_.hasNext)
        writer.name("information")
        informationAdapter.toJson(writer, value_.information)
        // Written from brireNor, the same list that the themes getter returns.
        writer.name("gift_themes")
        brireNorAdapter.toJson(writer, value_.brireNor)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 47 is four more than the 43 characters of
        // "GeneratedJsonAdapter(CalleRelThemeResponse)".
        val sb = StringBuilder(47)
        sb.append("GeneratedJsonAdapter(").append("CalleRelThemeResponse").append(')')
        return sb.toString()
    }
}
