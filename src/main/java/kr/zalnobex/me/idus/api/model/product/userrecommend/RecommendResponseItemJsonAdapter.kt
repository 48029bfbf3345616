/*
 * Converts a RecommendResponseItem to and from a JSON object with the keys "item", "status",
 * "type", "message" and "code". The nested "item" goes through a Moshi adapter for
 * BottomSheetRecommendResponse, and all four string keys share one nullable String adapter.
 * fromJson accepts keys in any order, drops unknown ones, builds the item from "item" alone and
 * then assigns only the string fields whose keys appeared. toJson always writes all five names and
 * rejects a null value.
 */
package kr.zalnobex.me.idus.api.model.product.userrecommend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter

class RecommendResponseItemJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendResponseItem?>() {

    /**
     * The position of each name is the index selectName returns, so reordering this list means
     * renumbering the when branches below.
     */
    private val options = JsonReader.Options.of("item", "status", "type", "message", "code")
    private val nullableBottomSheetResultAdapter = moshi.adapter<BottomSheetRecommendResponse?>(BottomSheetRecommendResponse::class.java, emptySet(), "item")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "strStatus")

    override fun fromJson(reader: JsonReader): RecommendResponseItem? {
        reader.beginObject()

        var response: BottomSheetRecommendResponse? = null
        var status: String? = null
        var errorType: String? = null
        var message: String? = null
        var code: String? = null

        // These flags tell a missing key apart from an explicit null: {"status": null} sets
        // strStatus to null, while {} leaves whatever RecommendResponseItem's constructor set.
        var setCode = false
        var setStatus = false
        var setErrorType = false
        var setMessage = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the name is not in options, so both the name and its whole value,
                    // even a nested object, are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // No flag is needed here because the item goes straight into the constructor, so a
                // missing "item" key and a JSON null both give null.
                0 -> response = nullableBottomSheetResultAdapter.fromJson(reader)

                1 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    setStatus = true
                }

                2 -> {
                    errorType = nullableStringAdapter.fromJson(reader)
                    setErrorType = true
                }

                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    setMessage = true
                }

                4 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    setCode = true
                }
            }
        }

        reader.endObject()

        // Only fields present in the JSON replace the inherited defaults
        return RecommendResponseItem(response).apply {
            if(setStatus) this.strStatus = status
            if(setErrorType) this.errorType = errorType
            if(setMessage) this.message = message
            if(setCode) this.strCode = code
        }
    }

    override fun toJson(writer: JsonWriter, value: RecommendResponseItem?) {
        // A null top-level value is refused here, so a caller that may pass null must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("item")
        nullableBottomSheetResultAdapter.toJson(writer, value.item)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.strStatus)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.strCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecommendResponseItem)"
}
