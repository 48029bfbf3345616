/*
 * Converts HomeMireTecResponse to and from a nine-key JSON object, delegating each value to an
 * adapter fetched from Moshi when this adapter is built. fromJson records values in locals indexed
 * by options and passes all nine positionally to the constructor after endObject. toJson writes
 * them back in the same key order. The nested lists go through Moshi list adapters that use the
 * element adapters for String, HomeCategory and HomeMireTecProduct, so changing one of those
 * changes this output.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import json.JsonWriter2
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.v2.api.model.main.HomeCategory

/**
 * Adapter for HomeMireTecResponse; missing keys stay null and unknown keys are skipped.
 */
class HomeMireTecResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "unit_header",
        "type",
        "info",
        "categories",
        "products",
        "model_type",
        "is_survey",
        "query",
    )
    /**
     * Shared by title, type, model_type, is_survey and query. The "title" argument only labels the
     * lookup.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )
    val unitHeaderAdapter: JsonAdapter<UnitHeader?> = moshi.adapter(
        UnitHeader::class.java,
        emptySet(),
        "unitHeader",
    )
    val stringListAdapter: JsonAdapter<List<String?>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet(),
        "info",
    )
    /**
     * The element type is the HomeCategory imported from the v2 package, so elements decode with
     * whatever adapter Moshi holds for that class.
     */
    val categoryListAdapter: JsonAdapter<List<HomeCategory?>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            HomeCategory::class.java,
        ),
        emptySet(),
        "categories",
    )
    /**
     * Keyed "products" in JSON, but labelled "items" after the property it fills.
     */
    val productListAdapter: JsonAdapter<List<HomeMireTecProduct?>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            HomeMireTecProduct::class.java,
        ),
        emptySet(),
        "items",
    )

    public override fun fromJson(reader: JsonReader): Any {
        reader.beginObject()
        var title: String? = null
        var unitHeader: UnitHeader? = null
        var type: String? = null
        var info: List<String?>? = null
        var categories: List<HomeCategory?>? = null
        var products: List<HomeMireTecProduct?>? = null
        var modelType: String? = null
        var isSurvey: String? = null
        var query: String? = null
        while (reader.hasNext()) {
            // Indices follow options: 0 title, 1 unit_header, 2 type, 3 info, 4 categories, 5
            // products, 6 model_type, 7 is_survey, 8 query. Inserting a key in options shifts
            // every later branch.
            val name: Int = reader.selectName(this.options)
            when (name) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> title = this.stringAdapter.fromJson(reader)
                1 -> unitHeader = this.unitHeaderAdapter.fromJson(reader)
                2 -> type = this.stringAdapter.fromJson(reader)
                3 -> info = this.stringListAdapter.fromJson(reader)
                4 -> categories = this.categoryListAdapter.fromJson(reader)
                5 -> products = this.productListAdapter.fromJson(reader)
                6 -> modelType = this.stringAdapter.fromJson(reader)
                7 -> isSurvey = this.stringAdapter.fromJson(reader)
                8 -> query = this.stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The local products fills the items parameter, which is sixth in the constructor.
        return HomeMireTecResponse(title, unitHeader, type, info, categories, products, modelType, isSurvey, query)
    }

    public override fun toJson(writer: JsonWriter2, value_: Any?) {
        val value: HomeMireTecResponse? = value_ as HomeMireTecResponse?
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("unit_header")
        this.unitHeaderAdapter.toJson(writer, value.unitHeader)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("info")
        this.stringListAdapter.toJson(writer, value.info)
        writer.name("categories")
        this.categoryListAdapter.toJson(writer, value.categories)
        writer.name("products")
        // The property items is written back under the key products, so a round trip keeps the
        // original JSON key.
        this.productListAdapter.toJson(writer, value.items)
        writer.name("model_type")
        this.stringAdapter.toJson(writer, value.modelType)
        writer.name("is_survey")
        this.stringAdapter.toJson(writer, value.isSurvey)
        writer.name("query")
        this.stringAdapter.toJson(writer, value.query)
        writer.endObject()
    }

    public override fun toString(): String {
        return StringBuilder(46).apply {
            append("GeneratedJsonAdapter")
            append("(HomeMireTecResponse)")
        }.toString()
    }
}
