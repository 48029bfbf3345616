/*
 * Moshi adapter that reads and writes ProductHome as an object with a single "tabs" key holding a
 * list of HomeTab. Other keys are skipped on reading.
 */
package kr.zalnobex.me.idus.api.model.intro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import jsonbind.JsonWriter2
import com.squareup.moshi.Types

internal class ProductHomeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductHome>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tabs"
    )

    /**
     * Builds the list adapter from a parameterized List<HomeTab> type so that each element is
     * decoded as a HomeTab.
     */
    private val listOfHomeTabAdapter: JsonAdapter<List<HomeTab>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HomeTab::class.java), emptySet(), "tabs")

    public override fun fromJson(reader: JsonReader): ProductHome {
        var tabs: List<HomeTab>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "tabs" repeats, the last value wins; if it is absent, tabs stays null.
                0 -> tabs = listOfHomeTabAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductHome(
            tabs = tabs
        )
    }

    /**
     * The "tabs" key is always written, and the list adapter handles a null list.
     */
    public override fun toJson(writer: JsonWriter2, value_: ProductHome?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tabs")
        listOfHomeTabAdapter.toJson(writer, value_.tabs)
        writer.endObject()
    }

    public override fun toString(): kotlin.String = "GeneratedJsonAdapter(ProductHome)"
}
