/*
 * Converts FavoriteRecommendProductsResponse to and from JSON, mapping the keys items, pagination
 * and log_property onto items, pagination and logProperty. fromJson walks the object once and
 * routes each key, by its position in options, to a per-field adapter that is built once in the
 * constructor. toJson writes the three keys back in that fixed order.
 */
package kr.zalnobex.me.idus.api.model.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import un.JsonWriter2
import un.Types

class FavoriteRecommendProductsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoriteRecommendProductsResponse>() {
  /**
   * Each position here selects a branch of the when in fromJson: 0 is items, 1 is pagination and 2
   * is log_property. Reordering this list without also changing the branches would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items",
      "pagination",
      "log_property")

  private val itemsAdapter: JsonAdapter<List<ProductsResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductsResponse::class.java),
      emptySet(), "items")

  private val paginationAdapter: JsonAdapter<Pagination?> =
      moshi.adapter(Pagination::class.java, emptySet(), "pagination")

  private val logPropertyAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "logProperty")

  override fun fromJson(reader: JsonReader): FavoriteRecommendProductsResponse {
    // A key that never appears leaves its variable null, so an absent key and an explicit null
    // produce the same object. A repeated key keeps its last value.
    var items: List<ProductsResponse>? = null
    var pagination: Pagination? = null
    var logProperty: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> items = itemsAdapter.fromJson(reader)
        1 -> pagination = paginationAdapter.fromJson(reader)
        2 -> logProperty = logPropertyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name; otherwise the next selectName would
          // meet the unknown value where a name is expected.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the caller's reader carries on after this object.
    reader.endObject()
    return FavoriteRecommendProductsResponse(
        items = items,
        pagination = pagination,
        logProperty = logProperty
    )
  }

  override fun toJson(writer: JsonWriter2, value: FavoriteRecommendProductsResponse?) {
    // A null value is refused here instead of being written; callers that need to write null must
    // go through nullSafe(), as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are always written, including those whose value is null.
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.name("pagination")
    paginationAdapter.toJson(writer, value.pagination)
    writer.name("log_property")
    logPropertyAdapter.toJson(writer, value.logProperty)
    writer.endObject()
  }

  /**
   * The capacity 55 is the exact length of the result: 21 characters for GeneratedJsonAdapter(, 33
   * for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("FavoriteRecommendProductsResponse").append(')') }
}
