/*
 * Converts ApplyFilterResponse to and from a JSON object with the keys count and message. fromJson
 * collects the two values into locals while scanning keys in any order, skipping unrecognized
 * ones, then constructs the response; toJson writes count before message.
 */
package kr.zalnobex.me.idus.api.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApplyFilterResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApplyFilterResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count", "message")

    /**
     * Int::class.javaObjectType requests boxed Integer so the adapter's result can be null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = "GeneratedJsonAdapter(ApplyFilterResponse)"

    override fun fromJson(reader: JsonReader): ApplyFilterResponse {
        reader.beginObject()
        
        var _count: Int? = null
        var _message: String? = null
        
        while (reader.hasNext()) {
            // selectName gives 0 for count, 1 for message and -1 for any other key, following the
            // options order.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> _count = intAdapter.fromJson(reader)
                1 -> _message = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        
        return ApplyFilterResponse(
            count = _count,
            message = _message
        )
    }

    override fun toJson(writer: JsonWriter, value: ApplyFilterResponse?) {
        // Writing a null response throws here; nullSafe() on the adapter is the way to emit null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)

        writer.name("message")
        stringAdapter.toJson(writer, value.message)

        writer.endObject()
    }
}
