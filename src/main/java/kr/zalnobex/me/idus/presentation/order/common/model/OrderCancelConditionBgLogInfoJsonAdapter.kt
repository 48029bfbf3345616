/*
 * Converts OrderCancelConditionBgLogInfo to and from a JSON object with keys artist_uuid and
 * min_order_price. fromJson makes one pass over the object, matching each key against options, and
 * leaves any absent field null. toJson writes both keys in the same order and throws on a null
 * value.
 */
package kr.zalnobex.me.idus.presentation.order.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

/**
 * JSON serialization for [OrderCancelConditionBgLogInfo]
 */
class OrderCancelConditionBgLogInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderCancelConditionBgLogInfo>() {
    /**
     * Index 0 feeds artistUuid and index 1 feeds threshold; the when branches below depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("artist_uuid", "min_order_price")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "artistUuid")

    /**
     * Uses the boxed Double type so the result can be null. For example, {"min_order_price":
     * 30000} sets threshold to 30000.0.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "threshold")

    override fun fromJson(reader: JsonReader): OrderCancelConditionBgLogInfo {
        var artistUuid: String? = null
        var threshold: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> artistUuid = stringAdapter.fromJson(reader)
                1 -> threshold = doubleAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched key is skipped together with its value, so extra keys in the
                    // log payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderCancelConditionBgLogInfo(
            artistUuid = artistUuid,
            threshold = threshold
        )
    }

    override fun toJson(writer: l_2, value: OrderCancelConditionBgLogInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value.artistUuid)

        writer.name("min_order_price")
        doubleAdapter.toJson(writer, value.threshold)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${OrderCancelConditionBgLogInfo::class.java.simpleName})"
}
