/*
 * Converts AffiliateCouponInfo to and from a JSON object with snake_case keys. Reading walks the
 * object once and matches each name to an index in the options table. It hands the value to either
 * the String adapter or the DecoratedString list adapter, and builds the model only after the
 * closing brace, so key order does not matter. Unknown keys are skipped, and keys that never
 * appear stay null. Writing emits the same four names in a fixed order.
 */
package kr.jalveren.iduscommon.v2.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

class AffiliateCouponInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AffiliateCouponInfo>() {
    /**
     * The index order here is the contract with the when branches in fromJson: reordering these
     * names without renumbering the branches would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coupon_id",
        "image_url",
        "title",
        "exists_coupon_message")

    /**
     * A single nullable String adapter serves both coupon_id and image_url, so a JSON null yields
     * a null field rather than an error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
        emptySet(), "couponId")

    private val listOfDecoratedStringAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter<List<DecoratedString>>(Types.newParameterizedType(List::class.java,
            DecoratedString::class.java), emptySet(), "title")

    override fun fromJson(reader: JsonReader): AffiliateCouponInfo {
        var couponId: String? = null
        var imageUrl: String? = null
        var title: List<DecoratedString>? = null
        var existsCouponMessage: List<DecoratedString>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next key, so
                    // extra fields sent by the server are ignored.
                    reader.skipValue()
                }
                0 -> {
                    couponId = stringAdapter.fromJson(reader)
                }
                1 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                }
                2 -> {
                    title = listOfDecoratedStringAdapter.fromJson(reader)
                }
                3 -> {
                    existsCouponMessage = listOfDecoratedStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return AffiliateCouponInfo(
            couponId = couponId,
            imageUrl = imageUrl,
            title = title,
            existsCouponMessage =
            existsCouponMessage
        )
    }

    override fun toJson(writer: JsonWriter,
                        value: AffiliateCouponInfo?) {
        if (value == null) {
            // This adapter cannot write a null model; callers holding a nullable value must wrap
            // it with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coupon_id")
        stringAdapter.toJson(writer, value.couponId)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("title")
        listOfDecoratedStringAdapter.toJson(writer, value.title)
        writer.name("exists_coupon_message")
        listOfDecoratedStringAdapter.toJson(writer, value.existsCouponMessage)
        writer.endObject()
    }

    /**
     * The capacity 41 is exactly the label length: 21 characters for the prefix, 19 for
     * AffiliateCouponInfo and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AffiliateCouponInfo").append(')')
    }
}
