/*
 * Converts PaymentPromotion to and from a JSON object with keys name and description, both handled
 * by one nullable string adapter. fromJson fills local variables in any key order and constructs
 * the object after endObject. toJson writes name before description.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

class PaymentPromotionJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentPromotion>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "description"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    override fun fromJson(reader: JsonReader): PaymentPromotion {
        var name: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is name and 1 is description, matching options. -1 skips an unknown key and
            // its value, and absent keys stay null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PaymentPromotion(name, description)
    }

    /**
     * Rejects a null value instead of writing JSON null; callers that need null must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PaymentPromotion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(PaymentPromotion)")
    }
}
