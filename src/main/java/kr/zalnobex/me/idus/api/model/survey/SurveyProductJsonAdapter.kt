/*
 * Moshi adapter between a JSON object and SurveyProduct. Its products array goes to a list
 * adapter, which reads each element as a SurveyProductItem. fromJson scans the keys once and
 * assigns each value by its options index, skipping unknown names along with their values; missing
 * keys leave their fields null. toJson writes id, label, query and products in that order and
 * rejects a null root value.
 */
package kr.zalnobex.me.idus.api.model.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SurveyProductJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyProduct>() {

    /**
     * The index order here drives the 0..3 branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "id",
        "label",
        "query",
        "products"
    )

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "id"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "label"
    )
    /**
     * Built from a parameterized List<SurveyProductItem> type, so Moshi resolves a collection
     * adapter that knows the element class rather than a raw list.
     */
    private val listOfSurveyProductItemAdapter = moshi.adapter<List<SurveyProductItem>?>(Types.newParameterizedType(List::class.java, SurveyProductItem::class.java),
        emptySet(),
        "products"
    )

    override fun fromJson(reader: JsonReader): SurveyProduct {
        var id: Int? = null
        var label: String? = null
        var query: String? = null
        var products: List<SurveyProductItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                1 -> label = stringAdapter.fromJson(reader)
                2 -> query = stringAdapter.fromJson(reader)
                3 -> products = listOfSurveyProductItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Values are passed by position as label, query, id, products, which is not the JSON
        // order; any change to SurveyProduct's parameter order must be made here as well.
        return SurveyProduct(
            label, query, id, products
        )
    }

    override fun toJson(writer: JsonWriter, value: SurveyProduct?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.name("products")
        listOfSurveyProductItemAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SurveyProduct)"
}
