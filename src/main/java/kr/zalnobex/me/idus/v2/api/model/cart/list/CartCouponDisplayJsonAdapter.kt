/*
 * Reads and writes CartCouponDisplay with Moshi's streaming reader and writer. fromJson matches
 * each object key against a fixed option list and keeps the value in a local variable. It skips
 * unknown keys and builds the data class after the closing brace. toJson writes all five keys back
 * in the same order, and one shared String adapter handles every label.
 */
package kr.zalnobex.me.idus.v2.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CartCouponDisplayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartCouponDisplay>() {

    /**
     * selectName returns a key's position in this list, and the when branches in fromJson use
     * those positions. Adding or reordering a key here means renumbering those branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "requirement_label",
            "to_date_label",
            "amount_label",
            "best_coupon_label",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "title")

    /**
     * The capacity 39 is the exact length of the result: 21 characters for the prefix, 17 for
     * CartCouponDisplay and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(39)
        .append("GeneratedJsonAdapter(").append("CartCouponDisplay").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): CartCouponDisplay {
        var title: String? = null
        var requirementLabel: String? = null
        var toDateLabel: String? = null
        var amountLabel: String? = null
        var bestCouponLabel: String? = null

        reader.beginObject()
        while (reader.hasNext()) {

            // If a key appears twice, the later value overwrites the earlier one. If a key is
            // absent, its local stays null, so missing labels cause no error.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> requirementLabel = stringAdapter.fromJson(reader)
                2 -> toDateLabel = stringAdapter.fromJson(reader)
                3 -> amountLabel = stringAdapter.fromJson(reader)
                4 -> bestCouponLabel = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // A name that selectName fails to match is left unread. Both the name and its
                    // whole value, including any nested content, must be skipped before hasNext
                    // looks at the next key.
                    reader.skipValue()
                    continue
                }
            }

        }

        reader.endObject()
        return CartCouponDisplay(
            title = title,
            requirementLabel = requirementLabel,
            toDateLabel = toDateLabel,
            amountLabel = amountLabel,
            bestCouponLabel = bestCouponLabel,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CartCouponDisplay?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its label is null. The writer's serializeNulls setting
        // decides whether a null label appears as JSON null or is dropped along with its key.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("requirement_label")
        stringAdapter.toJson(writer, value.requirementLabel)
        writer.name("to_date_label")
        stringAdapter.toJson(writer, value.toDateLabel)
        writer.name("amount_label")
        stringAdapter.toJson(writer, value.amountLabel)
        writer.name("best_coupon_label")
        stringAdapter.toJson(writer, value.bestCouponLabel)

        writer.endObject()
    }
}
