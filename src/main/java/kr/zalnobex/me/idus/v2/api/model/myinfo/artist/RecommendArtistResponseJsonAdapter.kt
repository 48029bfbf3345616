/*
 * Reads and writes RecommendArtistResponse as a JSON object with the keys items, pagination and
 * model_type. Each key has its own nested adapter, built once from the Moshi instance when this
 * adapter is constructed. fromJson collects the values into locals and builds the data class at
 * the end. toJson writes all three keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.artist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.collections.emptySet
import kr.jalveren.iduscommon.v2.api.model.Pagination

class RecommendArtistResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendArtistResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("items", "pagination", "model_type")

    /**
     * Types.newParameterizedType describes List<RecommendArtist>, so Moshi can look up an adapter
     * for the element type rather than for a raw List.
     */
    private val listOfRecommendArtistAdapter: JsonAdapter<List<RecommendArtist>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RecommendArtist::class.java),
            emptySet(), "items")

    private val paginationAdapter: JsonAdapter<Pagination?> = moshi.adapter(Pagination::class.java,
        emptySet(), "pagination")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "modelType")

    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("RecommendArtistResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): RecommendArtistResponse {
        var items: List<RecommendArtist>? = null
        var pagination: Pagination? = null
        var modelType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the options order: 0 is items, 1 is pagination and 2 is model_type;
            // -1 means an unknown name, which is skipped along with its value.
            when (reader.selectName(this.options)) {
                0 -> items = this.listOfRecommendArtistAdapter.fromJson(reader)
                1 -> pagination = this.paginationAdapter.fromJson(reader)
                2 -> modelType = this.stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecommendArtistResponse(
            items = items,
            pagination = pagination,
            modelType = modelType
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecommendArtistResponse?) {
        // A null top-level value is rejected here; callers that need to write one must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        this.listOfRecommendArtistAdapter.toJson(writer, value_.items)
        writer.name("pagination")
        this.paginationAdapter.toJson(writer, value_.pagination)
        writer.name("model_type")
        this.stringAdapter.toJson(writer, value_.modelType)
        writer.endObject()
    }
}
