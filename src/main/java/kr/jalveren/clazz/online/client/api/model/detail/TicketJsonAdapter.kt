/*
 * Maps Ticket to and from a nine-key JSON object. Four adapters cover the field types, and each is
 * shared by every field of that type. fromJson routes each key to a local variable by its index in
 * options, then builds the Ticket in one call. toJson writes the keys in the same order as
 * options.
 */
package kr.jalveren.clazz.online.client.api.model.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TicketJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Ticket>() {
    /**
     * Positions 0 through 8 here are the case numbers in fromJson, so adding or reordering a key
     * means changing both lists together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "price_origin",
            "price_sale", "is_sale", "sale_rate", "days", "days_label", "days_message", "image_url")

    /**
     * Serves both id and days, since both are nullable Int; the last argument only names a field
     * for lookup errors.
     */
    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    /**
     * Shared by priceOrigin, priceSale and saleRate.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "priceOrigin")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isSale")

    /**
     * Shared by daysLabel, daysMessage and imageUrl.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "daysLabel")

    override fun fromJson(reader: JsonReader): Ticket {
        var id: Int? = null
        var priceOrigin: Float? = null
        var priceSale: Float? = null
        var isSale: Boolean? = null
        var saleRate: Float? = null
        var days: Int? = null
        var daysLabel: String? = null
        var daysMessage: String? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each case stores a value that may be null. A repeated key simply overwrites the
            // earlier value, and unknown keys are skipped along with their values.
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> priceOrigin = floatAdapter.fromJson(reader)
                2 -> priceSale = floatAdapter.fromJson(reader)
                3 -> isSale = booleanAdapter.fromJson(reader)
                4 -> saleRate = floatAdapter.fromJson(reader)
                5 -> days = idAdapter.fromJson(reader)
                6 -> daysLabel = stringAdapter.fromJson(reader)
                7 -> daysMessage = stringAdapter.fromJson(reader)
                8 -> imageUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is checked for presence, so a missing key and a JSON null both leave the
        // property null.
        return Ticket(
            id = id,
            priceOrigin = priceOrigin,
            priceSale = priceSale,
            isSale = isSale,
            saleRate = saleRate,
            days = days,
            daysLabel = daysLabel,
            daysMessage = daysMessage,
            imageUrl = imageUrl
        )
    }

    /**
     * Null tickets throw here; wrap the adapter with nullSafe() to allow them.
     */
    override fun toJson(writer: JsonWriter, value: Ticket?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("price_origin")
        floatAdapter.toJson(writer, value.priceOrigin)
        writer.name("price_sale")
        floatAdapter.toJson(writer, value.priceSale)
        writer.name("is_sale")
        booleanAdapter.toJson(writer, value.isSale)
        writer.name("sale_rate")
        floatAdapter.toJson(writer, value.saleRate)
        writer.name("days")
        idAdapter.toJson(writer, value.days)
        writer.name("days_label")
        stringAdapter.toJson(writer, value.daysLabel)
        writer.name("days_message")
        stringAdapter.toJson(writer, value.daysMessage)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Ticket").append(')') }
}
