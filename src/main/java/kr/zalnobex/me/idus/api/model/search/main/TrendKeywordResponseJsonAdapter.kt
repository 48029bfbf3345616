/*
 * Reads and writes TrendKeywordResponse as JSON, covering its two constructor fields and four
 * status properties set on the AbstractError base. fromJson gathers all six keys and builds the
 * object from popular and hot_keyword. It then assigns status, type, message and code only for
 * keys that appeared. toJson always writes all six keys in options order.
 */
package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter

class TrendKeywordResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrendKeywordResponse>() {

    /**
     * Indices 0 and 1 feed the constructor; 2 to 5 are the base-class properties assigned after
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("popular", "hot_keyword",
            "status", "type", "message", "code")

    private val nullableTrendKeywordPopularAdapter: JsonAdapter<TrendKeywordPopular?> =
            moshi.adapter(TrendKeywordPopular::class.java, emptySet(), "popular")

    private val nullableTrendKeywordRealtimeAdapter: JsonAdapter<TrendKeywordRealtime?> =
            moshi.adapter(TrendKeywordRealtime::class.java, emptySet(), "realtime")

    /**
     * One string adapter serves all four status keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "strStatus")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("TrendKeywordResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TrendKeywordResponse? {
        reader.beginObject()
        var popular: TrendKeywordPopular? = null
        var realtime: TrendKeywordRealtime? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        // These flags separate an absent key from an explicit null: with {"message":null} only
        // messageSet becomes true, so message is overwritten with null while the other three keep
        // whatever value the base class gives them.
        var strStatusSet: Boolean = false
        var errorTypeSet: Boolean = false
        var messageSet: Boolean = false
        var strCodeSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> popular = nullableTrendKeywordPopularAdapter.fromJson(reader)
                // The JSON key hot_keyword fills the realtime field.
                1 -> realtime = nullableTrendKeywordRealtimeAdapter.fromJson(reader)
                2 -> {
                    strStatus = nullableStringAdapter.fromJson(reader)
                    strStatusSet = true
                }
                3 -> {
                    errorType = nullableStringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                4 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                5 -> {
                    strCode = nullableStringAdapter.fromJson(reader)
                    strCodeSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The status properties are not constructor parameters, so they can only be applied after
        // the object exists.
        val result = TrendKeywordResponse(
                popular = popular,
                realtime = realtime
        )
        if (strStatusSet) {
            result.strStatus = strStatus
        }
        if (errorTypeSet) {
            result.errorType = errorType
        }
        if (messageSet) {
            result.message = message
        }
        if (strCodeSet) {
            result.strCode = strCode
        }
        return result
    }

    /**
     * Unlike fromJson, no flags apply here: each of the six keys is written, so a status field
     * left at its base-class value is serialized too.
     */
    override fun toJson(writer: JsonWriter, value: TrendKeywordResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("popular")
        nullableTrendKeywordPopularAdapter.toJson(writer, value.popular)
        writer.name("hot_keyword")
        nullableTrendKeywordRealtimeAdapter.toJson(writer, value.realtime)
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
}
