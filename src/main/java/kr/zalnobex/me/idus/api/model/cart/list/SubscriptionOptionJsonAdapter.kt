/*
 * Maps the JSON object for a subscription option onto SubscriptionOption and turns the id key into
 * the policyId property. Four delegate adapters, fetched from the given Moshi once per instance,
 * handle a nullable Long, a string, a nested SubscriptionOptionPrice object and a list of
 * SubscriptionOptionBenefit. fromJson collects each recognised key into a local and calls the
 * constructor with all four at the end. toJson writes the four keys back in the order listed in
 * options.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter
import un.Types

class SubscriptionOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionOption>() {

    private val options = JsonReader.Options.of("id", "label", "price", "benefits")

    /**
     * Requested with the boxed java.lang.Long class to match the nullable policyId.
     */
    private val policyIdAdapter: JsonAdapter<Long?> = moshi.adapter(java.lang.Long::class.java, emptySet(), "policyId")
    private val labelAdapter: JsonAdapter<String?> = moshi.adapter(java.lang.String::class.java, emptySet(), "label")
    /**
     * Nested price objects are parsed by whatever adapter Moshi supplies for
     * SubscriptionOptionPrice.
     */
    private val priceAdapter: JsonAdapter<SubscriptionOptionPrice?> = moshi.adapter(SubscriptionOptionPrice::class.java, emptySet(), "price")
    /**
     * Each list element goes through the adapter Moshi resolves for SubscriptionOptionBenefit.
     */
    private val benefitsAdapter: JsonAdapter<List<SubscriptionOptionBenefit>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SubscriptionOptionBenefit::class.java), emptySet(), "benefits")

    override fun fromJson(reader: JsonReader): SubscriptionOption? {
        reader.beginObject()

        var policyId: Long? = null
        var label: String? = null
        var price: SubscriptionOptionPrice? = null
        var benefits: List<SubscriptionOptionBenefit>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    policyId = policyIdAdapter.fromJson(reader)
                }

                1 -> {
                    label = labelAdapter.fromJson(reader)
                }

                2 -> {
                    price = priceAdapter.fromJson(reader)
                }

                3 -> {
                    benefits = benefitsAdapter.fromJson(reader)
                }

                -1 -> {
                    // -1 means the name matched none of the four options and was left unread, so
                    // the name is skipped first and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubscriptionOption(
            policyId, label, price, benefits
        )
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionOption?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        policyIdAdapter.toJson(writer, value.policyId)
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("price")
        priceAdapter.toJson(writer, value.price)
        writer.name("benefits")
        benefitsAdapter.toJson(writer, value.benefits)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("SubscriptionOption")
        append(')')
    }
}
