/*
 * Converts a ShowroomResponse to and from a JSON object with the keys "products" and
 * "is_show_more". fromJson reads the object in one pass and hands each value to the list or
 * Boolean adapter built in the constructor. toJson writes both keys in a fixed order through those
 * same adapters.
 */
package kr.zalnobex.me.idus.api.model.category.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.api.model.main.Product

class ShowroomResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShowroomResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("products", "is_show_more")

  private val productsAdapter: JsonAdapter<List<Product>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java),
      emptySet(), "products")

  private val isShowMoreAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isShowMore")

  override fun fromJson(reader: JsonReader): ShowroomResponse? {
    var products: List<Product>? = null
    var isShowMore: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other key; both the name and
      // the value of an unknown key are skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> products = productsAdapter.fromJson(reader)
        1 -> isShowMore = isShowMoreAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A key missing from the JSON leaves its field null, and a repeated key keeps its last value.
    return ShowroomResponse(
        isShowMore = isShowMore,
        products = products
    )
  }

  override fun toJson(writer: JsonWriter, value: ShowroomResponse?) {
    // Rejects a null value instead of writing JSON null; callers use nullSafe() to allow nulls.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("products")
    productsAdapter.toJson(writer, value.products)
    writer.name("is_show_more")
    isShowMoreAdapter.toJson(writer, value.isShowMore)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("ShowroomResponse").append(')')
  }
}
