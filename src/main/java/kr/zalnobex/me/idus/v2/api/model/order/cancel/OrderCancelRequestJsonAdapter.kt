/*
 * Converts OrderCancelRequest to and from JSON in which all four keys are required and must not be
 * null. fromJson stores each value as its key is met and throws as soon as a key carries null.
 * After the object closes, it throws for any key that never appeared. toJson writes the four keys
 * in the same order as the options list.
 */
package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderCancelRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OrderCancelRequest>() {
  /**
   * The list fixes the selectName indices as 0 order_number, 1 selected_order_item_uuid_list, 2
   * selected_reason and 3 reason; selected_reason fills cancelReason, and reason fills
   * cancelDetailReason.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order_number",
      "selected_order_item_uuid_list", "selected_reason", "reason")

  /**
   * A single String adapter is shared by all three string keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "orderNumber")

  private val mutableListOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "selectedOrderItemUuidList")

  override fun fromJson(reader: JsonReader): OrderCancelRequest {
    var orderNumber: String? = null
    var cancelReason: String? = null
    var cancelDetailReason: String? = null
    var selectedOrderItemUuidList: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The elvis throw turns a JSON null into an error at once, before any later key is read; a
        // repeated key overwrites the earlier value.
        0 -> orderNumber = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("orderNumber", "order_number", reader)
        1 -> selectedOrderItemUuidList = mutableListOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("selectedOrderItemUuidList",
            "selected_order_item_uuid_list", reader)
        2 -> cancelReason = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("cancelReason", "selected_reason", reader)
        3 -> cancelDetailReason = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("cancelDetailReason", "reason", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the unknown key's value so that the reader is positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are passed by name, so their order here does not matter; each elvis throw reports
    // a key that was absent from the object.
    return OrderCancelRequest(
        orderNumber = orderNumber ?: throw Util.missingProperty("orderNumber", "order_number",
            reader),
        selectedOrderItemUuidList = selectedOrderItemUuidList ?:
            throw Util.missingProperty("selectedOrderItemUuidList",
            "selected_order_item_uuid_list", reader),
        cancelReason = cancelReason ?: throw Util.missingProperty("cancelReason",
            "selected_reason", reader),
        cancelDetailReason = cancelDetailReason ?: throw Util.missingProperty("cancelDetailReason",
            "reason", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderCancelRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order_number")
    stringAdapter.toJson(writer, value_.orderNumber)
    writer.name("selected_order_item_uuid_list")
    mutableListOfStringAdapter.toJson(writer, value_.selectedOrderItemUuidList)
    writer.name("selected_reason")
    stringAdapter.toJson(writer, value_.cancelReason)
    writer.name("reason")
    stringAdapter.toJson(writer, value_.cancelDetailReason)
    writer.endObject()
  }

  /**
   * 40 is the 21-character prefix plus the 18-character class name plus the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("OrderCancelRequest").append(')')
  }
}
