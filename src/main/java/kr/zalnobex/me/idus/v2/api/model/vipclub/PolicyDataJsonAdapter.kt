/*
 * Converts PolicyData to and from JSON using a fixed key table and two delegate adapters taken
 * once from the Moshi instance at construction. Reading walks the object key by key, sends each
 * known key through the matching delegate and skips the rest, then builds the data class. Writing
 * emits all seven keys in the same order as the table. No key is required, and missing ones come
 * out as null.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

class PolicyDataJsonAdapter(moshi: Moshi) : JsonAdapter<PolicyData>() {
    /**
     * selectName returns a key's position in this table, so this order must match the numbered
     * branches in fromJson; for example, "button" is index 5.
     */
    private val options = JsonReader.Options.of("policy_id", "discount_charge", "title", "price",
        "description", "button", "badge_label")
    /**
     * One string adapter serves both policy_id and discount_charge; the trailing name only labels
     * lookup errors.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "policyId")
    private val listOfDecoratedStringAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(), "title")

    override fun fromJson(reader: JsonReader): PolicyData {
        reader.beginObject()
        var policyId: String? = null
        var discount_charge: String? = null
        var title: List<DecoratedString>? = null
        var price: List<DecoratedString>? = null
        var description: List<DecoratedString>? = null
        var button: List<DecoratedString>? = null
        var badgeLabel: List<DecoratedString>? = null
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value, and a key never seen leaves its
            // variable null.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key is skipped with its value so that the reader is left at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> policyId = this.stringAdapter.fromJson(reader)
                1 -> discount_charge = this.stringAdapter.fromJson(reader)
                2 -> title = this.listOfDecoratedStringAdapter.fromJson(reader)
                3 -> price = this.listOfDecoratedStringAdapter.fromJson(reader)
                4 -> description = this.listOfDecoratedStringAdapter.fromJson(reader)
                5 -> button = this.listOfDecoratedStringAdapter.fromJson(reader)
                6 -> badgeLabel = this.listOfDecoratedStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PolicyData(
            policyId,
            discount_charge,
            title,
            price,
            description,
            button,
            badgeLabel,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PolicyData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("policy_id")
        this.stringAdapter.toJson(writer, value_.policyId)
        writer.name("discount_charge")
        this.stringAdapter.toJson(writer, value_.discountCharge)
        writer.name("title")
        this.listOfDecoratedStringAdapter.toJson(writer, value_.title)
        writer.name("price")
        this.listOfDecoratedStringAdapter.toJson(writer, value_.price)
        writer.name("description")
        this.listOfDecoratedStringAdapter.toJson(writer, value_.description)
        writer.name("button")
        this.listOfDecoratedStringAdapter.toJson(writer, value_.button)
        writer.name("badge_label")
        this.listOfDecoratedStringAdapter.toJson(writer, value_.badgeLabel)
        writer.endObject()
    }

    override fun toString(): String {
        // The four appended pieces are 20, 1, 10 and 1 characters long, so a capacity of 32 fits
        // the label exactly.
        return buildString(32) {
            append("GeneratedJsonAdapter")
            append("(")
            append("PolicyData")
            append(")")
            toString()
        }
    }
}
