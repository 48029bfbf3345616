/*
 * Converts HomeRealTimeResponse to and from JSON with Moshi. The constructor caches one adapter
 * per property type plus a six-key table. fromJson matches each key against that table and hands
 * its value to the cached adapter, and toJson writes all six keys back. The when indices in
 * fromJson depend on the table's order, so the table, the branches and toJson have to change
 * together.
 */
package kr.zalnobex.me.idus.api.model.main

import app.bridge.GenericCallbackHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import moshi.JsonWriter
import moshi.Types

class HomeRealTimeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomeRealTimeResponse>() {
    /**
     * Key table; selectName returns the position of a matched key in this list, or -1 for any
     * other key.
     */
    val options: JsonReader.Options
    /**
     * One adapter serves title, type and lastUpdatedTime, although it is looked up under the name
     * title.
     */
    val nullableStringAdapter: JsonAdapter<String?>
    val nullableUnitHeaderAdapter: JsonAdapter<UnitHeader?>
    val nullableBooleanAdapter: JsonAdapter<Boolean?>
    val nullableListOfRealTimeProductResponseAdapter: JsonAdapter<List<RealTimeProductResponse>?>
    override fun fromJson(reader: JsonReader): HomeRealTimeResponse? {
        reader.beginObject()
        var title: String? = null
        var unitHeader: UnitHeader? = null
        var type: String? = null
        var isShowMore: Boolean? = null
        var products: List<RealTimeProductResponse>? = null
        var lastUpdatedTime: String? = null
        while (reader.hasNext()) {
            // Keys may come in any order. A repeated key overwrites the earlier value, and a key
            // that never appears leaves its local null.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> unitHeader = nullableUnitHeaderAdapter.fromJson(reader)
                2 -> type = nullableStringAdapter.fromJson(reader)
                3 -> isShowMore = nullableBooleanAdapter.fromJson(reader)
                4 -> products = nullableListOfRealTimeProductResponseAdapter.fromJson(reader)
                5 -> lastUpdatedTime = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {
                }
            }
        }
        // Consumes the closing brace, so the reader ends up after this object for the caller.
        reader.endObject()
        return HomeRealTimeResponse(
            title = title,
            unitHeader = unitHeader,
            type = type,
            isShowMore = isShowMore,
            products = products,
            lastUpdatedTime = lastUpdatedTime
        )
    }

    /**
     * Every property is written, even a null one, in a fixed order that does not depend on the
     * order the keys were read in.
     */
    override fun toJson(writer: JsonWriter, value: HomeRealTimeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("unit_header")
        nullableUnitHeaderAdapter.toJson(writer, value.unitHeader)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("is_show_more")
        nullableBooleanAdapter.toJson(writer, value.isShowMore)
        writer.name("products")
        nullableListOfRealTimeProductResponseAdapter.toJson(writer, value.products)
        writer.name("refreshed_at_formatted")
        nullableStringAdapter.toJson(writer, value.lastUpdatedTime)
        writer.endObject()
    }

    override fun toString(): String {
        // The first argument equals the literal's length: 21 + 20 + 1 = 42 characters.
        return GenericCallbackHolder.concatWithCapacity(42, "GeneratedJsonAdapter(HomeRealTimeResponse)")
    }

    /**
     * Runs during construction, so every adapter field is set before fromJson or toJson can be
     * called.
     */
    init {
        val options: JsonReader.Options = JsonReader.Options.of(
            "title",
            "unit_header",
            "type",
            "is_show_more",
            "products",
            "refreshed_at_formatted"
        )
        this.options = options
        val emptySet: Set<Annotation> = emptySet()
        val typeToken: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet, "title")
        nullableStringAdapter = typeToken
        nullableUnitHeaderAdapter = moshi.adapter(UnitHeader::class.java, emptySet, "unitHeader")
        // javaObjectType yields the boxed java.lang.Boolean, which can hold null, rather than the
        // primitive boolean.
        nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet, "isShowMore")
        // newParameterizedType builds the generic List<RealTimeProductResponse> type, so Moshi can
        // decode each element with the element type's adapter.
        nullableListOfRealTimeProductResponseAdapter = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RealTimeProductResponse::class.java
            ),
            emptySet, "products"
        )
    }
}
