/*
 * Converts HomeGiftBoxResponse to and from a JSON object, giving each of its six values to an
 * adapter built once from the Moshi instance. Nested values are not parsed here: unit_header,
 * keywords and products are handed whole to their own adapters, which read to the end of that
 * value before the loop resumes. fromJson collects values in locals, skips unknown keys and
 * constructs the result after endObject, while toJson writes the keys in options-table order.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import un.JsonWriter
import un.Types

class HomeGiftBoxResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeGiftBoxResponse>() {
    /**
     * Index 0 is title and 5 is scheme_url; these positions are what the when branches in fromJson
     * test, so the table and the branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "unit_header", "type",
        "keywords", "products", "scheme_url")

    /**
     * Serves title, type and scheme_url alike.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val unitHeaderAdapter: JsonAdapter<UnitHeader?> =
        moshi.adapter(UnitHeader::class.java, emptySet(), "unitHeader")

    /**
     * Typed as an adapter for the whole List<HomeKeyword>, so one fromJson call at key index 3
     * consumes the entire JSON array.
     */
    private val keywordsAdapter: JsonAdapter<List<HomeKeyword>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HomeKeyword::class.java),
        emptySet(), "keywords")

    private val productsAdapter: JsonAdapter<List<HomeGiftBoxProduct>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HomeGiftBoxProduct::class.java),
        emptySet(), "products")

    override fun fromJson(reader: JsonReader): HomeGiftBoxResponse {
        reader.beginObject()

        var title: String? = null
        var unitHeader: UnitHeader? = null
        var type: String? = null
        var keywords: List<HomeKeyword>? = null
        var products: List<HomeGiftBoxProduct>? = null
        var scheme: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> unitHeader = unitHeaderAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader)
                3 -> keywords = keywordsAdapter.fromJson(reader)
                4 -> products = productsAdapter.fromJson(reader)
                5 -> scheme = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeGiftBoxResponse(
            title = title,
            unitHeader = unitHeader,
            type = type,
            keywords = keywords,
            products = products,
            scheme = scheme
        )
    }

    override fun toJson(writer: JsonWriter, value: HomeGiftBoxResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("unit_header")
        unitHeaderAdapter.toJson(writer, value.unitHeader)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("keywords")
        keywordsAdapter.toJson(writer, value.keywords)
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.name("scheme_url")
        stringAdapter.toJson(writer, value.scheme)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(41)
        .append("GeneratedJsonAdapter(").append("HomeGiftBoxResponse").append(')').toString()
}
