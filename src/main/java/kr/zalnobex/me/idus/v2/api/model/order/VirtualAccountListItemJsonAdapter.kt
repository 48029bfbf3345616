/*
 * Reads and writes VirtualAccountListItem as a JSON object with the keys order_number, image and
 * items. fromJson walks the object once, matches each key to an index in options and passes the
 * value to that field's adapter. toJson writes the same three keys in a fixed order. One String
 * adapter serves both text fields.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VirtualAccountListItemJsonAdapter(moshi: Moshi) : JsonAdapter<VirtualAccountListItem>() {
  /**
   * The position of each name here is the index that selectName returns, so this order must match
   * the when branches in fromJson: order_number is 0, image is 1 and items is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order_number",
      "image",
      "items")

  private val orderNumberAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "orderNumber")

  private val itemListAdapter: JsonAdapter<List<VirtualAccountOrderProductInfo>> =
      moshi.adapter<List<VirtualAccountOrderProductInfo>>(Types.newParameterizedType(List::class.java,
      VirtualAccountOrderProductInfo::class.java), emptySet(), "itemList")

  override fun fromJson(reader: JsonReader): VirtualAccountListItem {
    var orderNumber: String? = null
    var image: String? = null
    var itemList: List<VirtualAccountOrderProductInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A missing key leaves its variable null, and a repeated key overwrites it, so the last
      // value wins.
      when (reader.selectName(options)) {
        0 -> orderNumber = orderNumberAdapter.fromJson(reader)
        1 -> image = orderNumberAdapter.fromJson(reader)
        2 -> itemList = itemListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VirtualAccountListItem(
        orderNumber = orderNumber,
        image = image,
        itemList = itemList
    )
  }

  override fun toJson(writer: JsonWriter, value: VirtualAccountListItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order_number")
    orderNumberAdapter.toJson(writer, value.orderNumber)
    writer.name("image")
    orderNumberAdapter.toJson(writer, value.image)
    writer.name("items")
    itemListAdapter.toJson(writer, value.itemList)
    writer.endObject()
  }

  /**
   * The capacity 44 is the exact length: 21 for the prefix with its parenthesis, 22 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("VirtualAccountListItem").append(')')
    }
}
