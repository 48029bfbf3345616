/*
 * Converts Product to and from a JSON object keyed main_image_url, name and uuid, and reads all
 * three through one shared string adapter. fromJson collects each known key into a local, skips
 * the rest, and builds the Product once the object closes. A missing key leaves its field null,
 * and a repeated key keeps the last value read.
 */
package kr.zalnobex.me.idus.api.model.reviewdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {
    /**
     * A name's position in this list is the number fromJson switches on, so 0 is main_image_url
     * and 2 is uuid, and the two must change together.
     */
    val options = JsonReader.Options.of("main_image_url", "name", "uuid")
    val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "mainImageUrl")


    override fun fromJson(reader: JsonReader): Product {
        var mainImageUrl: String? = null
        var name: String? = null
        var uuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mainImageUrl = stringAdapter.fromJson(reader)


                1 -> name = stringAdapter.fromJson(reader)


                2 -> uuid = stringAdapter.fromJson(reader)


                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader on the next key, so
                    // the unknown data is dropped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Product(
            mainImageUrl = mainImageUrl,
            name = name,
            uuid = uuid
        )
    }


    override fun toJson(writer: JsonWriter, product: Product?) {
        if (product == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("main_image_url")
        stringAdapter.toJson(writer, product.mainImageUrl)
        writer.name("name")
        stringAdapter.toJson(writer, product.name)
        writer.name("uuid")
        stringAdapter.toJson(writer, product.uuid)
        writer.endObject()
    }


    override fun toString(): String = "GeneratedJsonAdapter(Product)"
}
