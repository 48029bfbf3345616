/*
 * Converts ShareProduct to and from a JSON object with four string keys, all handled by a single
 * String adapter taken from moshi at construction. fromJson fills locals by each key's position in
 * options, skips names outside the list and constructs the product after endObject, so keys that
 * never appear stay null. toJson writes uuid, main_image, product_name and product_desc in that
 * order.
 */
package kr.zalnobex.me.idus.api.model.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import json.JsonWriter2

internal class ShareProductJsonAdapter(moshi: Moshi) : JsonAdapter<ShareProduct>() {
    /**
     * Order matters: selectName returns 0 for uuid through 3 for product_desc, and the branches in
     * fromJson assume exactly that.
     */
    private val options: Options = Options.of("uuid",
        "main_image",
        "product_name",
        "product_desc")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * 34 equals 21 prefix characters, 12 for ShareProduct and one parenthesis.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("ShareProduct").append(')') }

    override fun fromJson(reader: JsonReader): ShareProduct {
        var uuid: String? = null
        var mainImage: String? = null
        var productName: String? = null
        var productDesc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> uuid = this.stringAdapter.fromJson(reader)
                1 -> mainImage = this.stringAdapter.fromJson(reader)
                2 -> productName = this.stringAdapter.fromJson(reader)
                3 -> productDesc = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name is still unread after selectName, so it is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShareProduct(uuid,
                mainImage,
                productName,
                productDesc)
    }

    override fun toJson(writer: JsonWriter2, value: ShareProduct?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        this.stringAdapter.toJson(writer, value.uuid)
        writer.name("main_image")
        this.stringAdapter.toJson(writer, value.mainImage)
        writer.name("product_name")
        this.stringAdapter.toJson(writer, value.productName)
        writer.name("product_desc")
        this.stringAdapter.toJson(writer, value.productDesc)
        writer.endObject()
    }
}
