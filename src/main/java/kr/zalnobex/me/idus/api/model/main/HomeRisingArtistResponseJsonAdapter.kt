/*
 * Converts HomeRisingArtistResponse to and from JSON with Moshi. The constructor builds five
 * nested adapters and a five-key table once. fromJson reads keys in any order, routes each known
 * key by its table index to the matching adapter and skips the rest, then builds the response from
 * the collected locals. toJson writes the five keys back. The JSON key title2 maps to the title
 * property in both directions, so the table, the when branches and the names in toJson have to be
 * changed together.
 */
package kr.zalnobex.me.idus.api.model.main

import app.bridge.GenericCallbackHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.api.model.search.RisingArtistTitle
import moshi.JsonWriter
import moshi.Types

class HomeRisingArtistResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomeRisingArtistResponse>() {
    /**
     * The key order here sets the indices 0 to 4 used in fromJson, so title2 is 0 and information
     * is 4.
     */
    val options: JsonReader.Options
    val nullableRisingArtistTitleAdapter: JsonAdapter<RisingArtistTitle?>
    val nullableUnitHeaderAdapter: JsonAdapter<UnitHeader?>
    val nullableStringAdapter: JsonAdapter<String?>
    val nullableListOfArtistInfoAdapter: JsonAdapter<List<ArtistInfo>?>
    val nullableListOfDecoratedStringAdapter: JsonAdapter<List<DecoratedString>?>
    override fun fromJson(reader: JsonReader): HomeRisingArtistResponse? {
        reader.beginObject()
        var title: RisingArtistTitle? = null
        var unitHeader: UnitHeader? = null
        var query: String? = null
        var artists: List<ArtistInfo>? = null
        var information: List<DecoratedString>? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an absent key leaves its local
            // null.
            when (reader.selectName(options)) {
                0 -> title = nullableRisingArtistTitleAdapter.fromJson(reader)
                1 -> unitHeader = nullableUnitHeaderAdapter.fromJson(reader)
                2 -> query = nullableStringAdapter.fromJson(reader)
                3 -> artists = nullableListOfArtistInfoAdapter.fromJson(reader)
                4 -> information = nullableListOfDecoratedStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so their order must match the constructor: title,
        // unitHeader, query, artists, information.
        return HomeRisingArtistResponse(title, unitHeader, query, artists, information)
    }

    override fun toJson(writer: JsonWriter, value: HomeRisingArtistResponse?) {
        // Throws for a null value instead of emitting JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title2")
        nullableRisingArtistTitleAdapter.toJson(writer, value.title)
        writer.name("unit_header")
        nullableUnitHeaderAdapter.toJson(writer, value.unitHeader)
        writer.name("query")
        nullableStringAdapter.toJson(writer, value.query)
        writer.name("artists")
        nullableListOfArtistInfoAdapter.toJson(writer, value.artists)
        writer.name("information")
        nullableListOfDecoratedStringAdapter.toJson(writer, value.information)
        writer.endObject()
    }

    override fun toString(): String {
        // 21 + 24 + 1 = 46 characters, so the first argument equals the literal's length.
        return GenericCallbackHolder.concatWithCapacity(46, "GeneratedJsonAdapter(HomeRisingArtistResponse)")
    }

    init {
        val options: JsonReader.Options = JsonReader.Options.of(
            "title2",
            "unit_header",
            "query",
            "artists",
            "information"
        )
        this.options = options
        val emptySet: Set<Annotation> = emptySet()
        val typeToken: JsonAdapter<RisingArtistTitle?> = moshi.adapter(
            RisingArtistTitle::class.java, emptySet,
            "title"
        )
        nullableRisingArtistTitleAdapter = typeToken
        nullableUnitHeaderAdapter = moshi.adapter(UnitHeader::class.java, emptySet, "unitHeader")
        // The String adapter is registered under query, the only String property here.
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "query")
        nullableListOfArtistInfoAdapter = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ArtistInfo::class.java
            ),
            emptySet, "artists"
        )
        // The parameterized type carries the element type DecoratedString, so each array entry is
        // decoded by that type's adapter.
        nullableListOfDecoratedStringAdapter = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DecoratedString::class.java
            ),
            emptySet,
            "information"
        )
    }
}
