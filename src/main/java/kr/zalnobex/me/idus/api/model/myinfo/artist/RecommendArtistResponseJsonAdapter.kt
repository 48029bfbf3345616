/*
 * Converts RecommendArtistResponse to and from JSON with Moshi. fromJson reads items, pagination
 * and model_type into locals, skips any other key, and passes each value to an adapter fetched
 * from the Moshi instance at construction. None of the three keys is required, and an absent key
 * becomes null. toJson writes all three keys in the same order as options.
 */
package kr.zalnobex.me.idus.api.model.myinfo.artist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.v2.api.model.myinfo.artist.RecommendArtist

class RecommendArtistResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendArtistResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items", "pagination",
        "model_type")

    /**
     * The parameterized List type lets Moshi build a list adapter that decodes each element as
     * RecommendArtist.
     */
    private val itemsAdapter: JsonAdapter<List<RecommendArtist>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, RecommendArtist::class.java), emptySet(), "items")

    private val paginationAdapter: JsonAdapter<LegacyPagination> = moshi.adapter(LegacyPagination::class.java,
        emptySet(), "pagination")

    private val modelTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "modelType")

    override fun fromJson(reader: JsonReader): RecommendArtistResponse {
        var items: List<RecommendArtist>? = null
        var pagination: LegacyPagination? = null
        var modelType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence in the
                // object wins.
                0 -> items = itemsAdapter.fromJson(reader)
                1 -> pagination = paginationAdapter.fromJson(reader)
                2 -> modelType = modelTypeAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecommendArtistResponse(items, pagination, modelType)
    }

    override fun toJson(writer: JsonWriter, value: RecommendArtistResponse?) {
        // Passing null throws; wrapping the adapter with nullSafe() permits writing null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                " values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("pagination")
        paginationAdapter.toJson(writer, value.pagination)
        writer.name("model_type")
        modelTypeAdapter.toJson(writer, value.modelType)
        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(RecommendArtistResponse)")

}
