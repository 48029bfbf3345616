/*
 * Converts ProductItem to and from a JSON object with five keys. The three text fields share one
 * nullable string adapter, while price and quantity use boxed Long and Int adapters so a JSON null
 * stays null. fromJson loops until the object ends, keeping the last value seen for a repeated
 * key, then builds the item with named arguments. toJson always writes all five keys in the
 * declared order.
 */
package kr.zalnobex.me.idus.api.model.cart.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

/**
 * @see ProductItem
 */
class ProductItemJsonAdapter(moshi: Moshi) : JsonAdapter<ProductItem>() {
  /**
   * Indexes 0 to 4 here match the five when branches in fromJson; reordering one without the other
   * would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "thumbnail_image_url",
      "name", "price", "quantity")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "price")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "quantity")

  override fun toString(): String {
    return "GeneratedJsonAdapter(ProductItem)"
  }

  override fun fromJson(reader: JsonReader): ProductItem {
    var id: String? = null
    var thumbnailImageUrl: String? = null
    var name: String? = null
    var price: Long? = null
    var quantity: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> thumbnailImageUrl = nullableStringAdapter.fromJson(reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> price = nullableLongAdapter.fromJson(reader)
        4 -> quantity = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // An unlisted key is consumed with its value so parsing continues at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductItem(id = id,
        thumbnailImageUrl = thumbnailImageUrl,
        name = name,
        price = price,
        quantity = quantity)
  }

  override fun toJson(writer: JsonWriter, value: ProductItem?) {
    // Throws for a null item; wrap this adapter with nullSafe to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("thumbnail_image_url")
    nullableStringAdapter.toJson(writer, value.thumbnailImageUrl)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("price")
    nullableLongAdapter.toJson(writer, value.price)
    writer.name("quantity")
    nullableIntAdapter.toJson(writer, value.quantity)
    writer.endObject()
  }

}
