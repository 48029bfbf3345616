package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import json.JsonWriter2
import jsonutil.Util

@Suppress("unused")
class ProductUuidRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductUuidRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("product_uuids")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "uuidList")

    /** product_uuids is required and non-null. */
    override fun fromJson(reader: JsonReader): ProductUuidRequest {
        reader.beginObject()
        var uuidList: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> uuidList = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uuidList", "product_uuids", reader)
            }
        }
        reader.endObject()
        return ProductUuidRequest(
            uuidList = uuidList ?: throw Util.missingProperty("uuidList", "product_uuids", reader)
        )
    }

    override fun toJson(writer: JsonWriter2, value: ProductUuidRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_uuids")
        listOfStringAdapter.toJson(writer, value.uuidList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductUuidRequest)"
}
