/*
 * Maps BrandAdvertisement to and from a JSON object with five optional keys. It reads them in any
 * order into locals and constructs the object once the closing brace is reached. Nested lists go
 * through list adapters built from parameterized types. The artists list passes each element to
 * whatever adapter Moshi supplies for AdArtist. toJson mirrors the read path by writing the same
 * five keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import rf.JsonWriter
import rf.Types
import kr.zalnobex.me.idus.api.model.search.AdArtist

class BrandAdvertisementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrandAdvertisement>() {

    /**
     * Indices 0 to 4 here are the case labels in fromJson; "bidding_ids", for instance, is 3 and
     * fills biddingIds.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "has_ads", "ads_description", "bidding_ids", "artists"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isAdUnit")

    /**
     * newParameterizedType builds List<Integer> at runtime so Moshi can pick an element adapter,
     * and the boxed Integer matches the List<Int> property type.
     */
    private val integerListAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter<List<Int>?>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "biddingIds")

    private val artistListAdapter: JsonAdapter<List<AdArtist>?> =
        moshi.adapter<List<AdArtist>?>(Types.newParameterizedType(List::class.java, AdArtist::class.java), emptySet(), "adArtistList")

    override fun fromJson(reader: JsonReader): BrandAdvertisement {

        var title: String? = null

        var isAdUnit: Boolean? = null

        var adDescription: String? = null

        var biddingIds: List<Int>? = null

        var adArtistList: List<AdArtist>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Every key is optional, and a key seen twice keeps its last value.
            when (reader.selectName(options)) {

                0 -> {
                    title = stringAdapter.fromJson(reader)
                }

                1 -> {
                    isAdUnit = booleanAdapter.fromJson(reader)
                }

                2 -> {
                    adDescription = stringAdapter.fromJson(reader)
                }

                3 -> {
                    biddingIds = integerListAdapter.fromJson(reader)
                }

                4 -> {
                    adArtistList = artistListAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown value is skipped whole, so a nested object under an unrecognized
                    // key does not disturb the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return BrandAdvertisement(
            title = title,
            isAdUnit = isAdUnit,
            adDescription = adDescription,
            biddingIds = biddingIds,
            adArtistList = adArtistList
        )
    }

    override fun toJson(writer: JsonWriter, value: BrandAdvertisement?) {
        if (value == null) {
            // A null instance is rejected rather than encoded as JSON null, so callers with
            // nullable values wrap this adapter in nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("has_ads")
        booleanAdapter.toJson(writer, value.isAdUnit)
        writer.name("ads_description")
        stringAdapter.toJson(writer, value.adDescription)
        writer.name("bidding_ids")
        integerListAdapter.toJson(writer, value.biddingIds)
        writer.name("artists")
        artistListAdapter.toJson(writer, value.adArtistList)
        writer.endObject()
    }

    /**
     * 40 is 21 prefix characters, 18 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BrandAdvertisement").append(')')
    }
}
