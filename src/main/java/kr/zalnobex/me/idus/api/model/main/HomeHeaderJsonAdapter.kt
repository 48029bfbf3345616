/*
 * Converts HomeHeader to and from JSON. It reads label, title and icon_image_url in one pass and
 * skips any other key. Label and title share one list adapter for DecoratedString. toJson writes
 * the three keys in options order. Passing null to toJson throws unless the adapter is wrapped in
 * nullSafe().
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString

class HomeHeaderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeHeader>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "title", "icon_image_url")

    /**
     * Built from the parameterized List type, so each element goes through Moshi's DecoratedString
     * adapter. The title field reuses this adapter despite the label name.
     */
    private val nullableListOfDecoratedStringAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java),
            emptySet(), "label")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "iconImageUrl")

    override fun fromJson(reader: JsonReader): HomeHeader {
        var label: List<DecoratedString>? = null
        var title: List<DecoratedString>? = null
        var iconImageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for label, 1 for title and 2 for icon_image_url, and -1 for any
            // other name.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> label = nullableListOfDecoratedStringAdapter.fromJson(reader)
                1 -> title = nullableListOfDecoratedStringAdapter.fromJson(reader)
                2 -> iconImageUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments follow constructor order, with the icon URL first, not the label, title, icon
        // order of the JSON table. A missing key stays null.
        return HomeHeader(iconImageUrl, label, title)
    }

    override fun toJson(writer: JsonWriter, value: HomeHeader?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableListOfDecoratedStringAdapter.toJson(writer, value.label)
        writer.name("title")
        nullableListOfDecoratedStringAdapter.toJson(writer, value.title)
        writer.name("icon_image_url")
        nullableStringAdapter.toJson(writer, value.iconImageUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HomeHeader)"
}
