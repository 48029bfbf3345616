/*
 * Maps RisingArtistUnit to and from a JSON object with title, query, artists and information,
 * delegating each value to a Moshi adapter built once per field type. fromJson fills four locals
 * as keys arrive in any order and constructs the unit at the end. toJson writes the four keys in a
 * fixed order.
 */
package kr.zalnobex.me.idus.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.main.ArtistInfo
import un.JsonWriter
import un.Types

@Suppress("MagicNumber")
class RisingArtistUnitJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RisingArtistUnit>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "query", "artists", "information")

    private val titleAdapter: JsonAdapter<RisingArtistTitle?> =
        moshi.adapter(RisingArtistTitle::class.java, emptySet(), "title")

    private val queryAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "query")

    /**
     * The element type is passed as a parameterized List so each array entry is read as
     * ArtistInfo; the same pattern serves DecoratedString below.
     */
    private val artistsAdapter: JsonAdapter<List<ArtistInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ArtistInfo::class.java),
            emptySet(), "artists")

    private val informationAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java,
                DecoratedString::class.java), emptySet(), "information")

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): RisingArtistUnit {
        reader.beginObject()
        var title: RisingArtistTitle? = null
        var query: String? = null
        var artists: List<ArtistInfo>? = null
        var information: List<DecoratedString>? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so two query entries leave only the
            // second; unknown keys have their name and value skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> title = titleAdapter.fromJson(reader)
                1 -> query = queryAdapter.fromJson(reader)
                2 -> artists = artistsAdapter.fromJson(reader)
                3 -> information = informationAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Constructor arguments are positional and must follow RisingArtistUnit's declared order:
        // title, query, artists, information.
        return RisingArtistUnit(title, query, artists, information)
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun toJson(writer: JsonWriter, value: RisingArtistUnit?) {
        // Null is rejected; callers that need null output wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("query")
        queryAdapter.toJson(writer, value.query)
        writer.name("artists")
        artistsAdapter.toJson(writer, value.artists)
        writer.name("information")
        informationAdapter.toJson(writer, value.information)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("RisingArtistUnit").append(')')
    }
}
