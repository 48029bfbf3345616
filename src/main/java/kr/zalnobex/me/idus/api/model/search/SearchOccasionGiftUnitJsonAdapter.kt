/*
 * Converts SearchOccasionGiftUnit to and from JSON with only three adapters for five fields,
 * because fields of the same type share one. fromJson collects values per key into locals and
 * builds the unit at endObject. toJson writes all five keys in declaration order.
 */
package kr.zalnobex.me.idus.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.JsonWriter
import un.Types

@Suppress("MagicNumber")
class SearchOccasionGiftUnitJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchOccasionGiftUnit>() {
    /**
     * selectName indexes: 0 title, 1 information, 2 color, 3 landing_scheme, 4 items, -1 for any
     * other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title",
            "information",
            "color",
            "landing_scheme",
            "items")

    /**
     * Also used for information, since both are List<DecoratedString>?.
     */
    private val titleAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java,
                DecoratedString::class.java), emptySet(), "title")

    /**
     * Also used for landing_scheme, since both are String?.
     */
    private val colorAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "color")

    private val itemsAdapter: JsonAdapter<List<DrataRex>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DrataRex::class.java),
            emptySet(), "brireNor")

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): SearchOccasionGiftUnit {
        reader.beginObject()
        var title: List<DecoratedString>? = null
        var information: List<DecoratedString>? = null
        var color: String? = null
        // Holds the landing_scheme value that ends up in the scheme property.
        var landingScheme: String? = null
        var items: List<DrataRex>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> title = titleAdapter.fromJson(reader)
                1 -> information = titleAdapter.fromJson(reader)
                2 -> color = colorAdapter.fromJson(reader)
                3 -> landingScheme = colorAdapter.fromJson(reader)
                4 -> items = itemsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are positional, so landingScheme fills scheme and items fills brireNor.
        // Reordering the data class parameters would swap same-typed values, such as title and
        // information or color and scheme, without a compile error.
        return SearchOccasionGiftUnit(title, information, color, landingScheme,
            items)
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun toJson(writer: JsonWriter, value: SearchOccasionGiftUnit?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("information")
        titleAdapter.toJson(writer, value.information)
        writer.name("color")
        colorAdapter.toJson(writer, value.color)
        writer.name("landing_scheme")
        // The JSON key stays landing_scheme even though the property is named scheme; a rename
        // must keep this string and the options entry in step.
        colorAdapter.toJson(writer, value.scheme)
        writer.name("items")
        itemsAdapter.toJson(writer, value.brireNor)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SearchOccasionGiftUnit")
            .append(')')
    }
}
