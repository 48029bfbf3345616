/*
 * Reads and writes BrandAdvertisement as a JSON object whose fields are all optional. Keys may
 * come in any order, unknown keys are skipped, and anything absent becomes null. toJson writes all
 * five keys in a fixed order. The "artists" list is handled by whatever AdArtist adapter the Moshi
 * instance supplies for that element type.
 */
package kr.zalnobex.me.idus.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter
import un.Types

class BrandAdvertisementJsonAdapter(moshi: Moshi) : JsonAdapter<BrandAdvertisement>() {
    private val options = JsonReader.Options.of("title", "has_ads", "ads_description", "bidding_ids", "artists")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAdUnit")
    /**
     * The element type is boxed Integer, so the list is built as List<Int> from a JSON array of
     * numbers.
     */
    private val biddingIdsAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "biddingIds")
    /**
     * Each element of "artists" is parsed by the AdArtist adapter that Moshi resolves. If any
     * element lacks an "id", the whole BrandAdvertisement fails to parse.
     */
    private val adArtistsAdapter: JsonAdapter<List<AdArtist>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AdArtist::class.java), emptySet(), "adArtistList")

    /**
     * No field is required, so an empty JSON object {} yields a BrandAdvertisement with every
     * property null.
     */
    override fun fromJson(reader: JsonReader): BrandAdvertisement? {
        reader.beginObject()
        var title: String? = null
        var isAdUnit: Boolean? = null
        var adDescription: String? = null
        var biddingIds: List<Int>? = null
        var adArtistList: List<AdArtist>? = null
        while (reader.hasNext()) {
            // The branch numbers follow the key order in options. If a key repeats, the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> isAdUnit = booleanAdapter.fromJson(reader)
                2 -> adDescription = stringAdapter.fromJson(reader)
                3 -> biddingIds = biddingIdsAdapter.fromJson(reader)
                4 -> adArtistList = adArtistsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed by position and must stay in the constructor's order: title,
        // isAdUnit, adDescription, biddingIds, adArtistList.
        return BrandAdvertisement(title, isAdUnit, adDescription, biddingIds, adArtistList)
    }

    /**
     * A null value throws unless the adapter was wrapped with nullSafe. Each name call is followed
     * by exactly one value write, which keeps the writer's object state valid.
     */
    override fun toJson(writer: JsonWriter, value_: BrandAdvertisement?) {
        if (null == value_) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("has_ads")
        booleanAdapter.toJson(writer, value_.isAdUnit)
        writer.name("ads_description")
        stringAdapter.toJson(writer, value_.adDescription)


        writer.name("bidding_ids")
        biddingIdsAdapter.toJson(writer, value_.biddingIds)

        writer.name("artists")
        adArtistsAdapter.toJson(writer, value_.adArtistList)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(BrandAdvertisement)") }
}
