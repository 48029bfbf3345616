/*
 * Converts an OrderInformation to and from a JSON object with the keys name, image_url,
 * descriptions, price_sale and price_delivery. fromJson reads the entries in any order, matches
 * each key against the options table and keeps its value in a local, then builds the model after
 * the object closes. toJson writes all five keys in a fixed order. Only name is required and
 * non-null; the other four may be absent or null.
 */
package kr.jalveren.clazz.online.client.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderInformationJsonAdapter(moshi: Moshi) : JsonAdapter<OrderInformation>() {
    /**
     * The index of each key here is the number its when branch in fromJson uses, so name is 0 and
     * price_delivery is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "image_url", "descriptions",
            "price_sale", "price_delivery")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "name")

    private val imageUrlAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "imageUrl")

    private val descriptionsAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(
            Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(),
            "descriptions")

    /**
     * Also used for price_delivery, since both prices are nullable Float; javaObjectType selects
     * the boxed Float, so a JSON null can be read.
     */
    private val priceSaleAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
            emptySet(), "priceSale")

    override fun fromJson(reader: JsonReader): OrderInformation {
        reader.beginObject()
        var name: String? = null
        var imageUrl: String? = null
        var descriptions: List<String>? = null
        var priceSale: Float? = null
        var priceDelivery: Float? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nameAdapter.fromJson(reader)
                    // An explicit "name": null fails here, while a name key that never appears is
                    // caught after the loop.
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> imageUrl = imageUrlAdapter.fromJson(reader)
                2 -> descriptions = descriptionsAdapter.fromJson(reader)
                3 -> priceSale = priceSaleAdapter.fromJson(reader)
                4 -> priceDelivery = priceSaleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        return OrderInformation(name = name, imageUrl = imageUrl,
                descriptions = descriptions, priceSale = priceSale, priceDelivery = priceDelivery)
    }

    override fun toJson(writer: JsonWriter, value: OrderInformation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("image_url")
        // Nullable fields are always passed to the writer, so whether a null key appears depends
        // on the writer's serializeNulls setting.
        imageUrlAdapter.toJson(writer, value.imageUrl)
        writer.name("descriptions")
        descriptionsAdapter.toJson(writer, value.descriptions)
        writer.name("price_sale")
        priceSaleAdapter.toJson(writer, value.priceSale)
        writer.name("price_delivery")
        priceSaleAdapter.toJson(writer, value.priceDelivery)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("OrderInformation").append(')') }
}
