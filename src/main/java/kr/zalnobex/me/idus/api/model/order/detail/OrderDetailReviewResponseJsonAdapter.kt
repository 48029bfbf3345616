/*
 * Maps the review-list response to and from JSON: items plus the state, message and error
 * properties it inherits. Because only items is a constructor parameter, fromJson builds the
 * object first and then assigns each inherited property only if its key was seen. A property whose
 * key is absent therefore keeps whatever value AbstractLegacyError gives it. toJson writes all
 * four keys.
 */
package kr.zalnobex.me.idus.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyErrorItem
import moshi.JsonWriter
import moshi.Types

public class OrderDetailReviewResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderDetailReviewResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items", "state", "message",
      "error")

  private val itemsAdapter: JsonAdapter<List<OrderDetailReview>>
      = moshi.adapter(Types.newParameterizedType(List::class.java, OrderDetailReview::class.java),
      setOf(), "items")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "state")

  private val errorAdapter: JsonAdapter<LegacyErrorItem> = moshi.adapter(LegacyErrorItem::class.java,
      setOf(), "error")

  public override fun fromJson(reader: JsonReader): OrderDetailReviewResponse {
    var items: List<OrderDetailReview>? = null
    var state: String? = null
    var message: String? = null
    var error: LegacyErrorItem? = null
    // The flags separate absent from null: {"state": null} sets stateSet and assigns null, while
    // {} leaves state untouched.
    var stateSet: Boolean = false
    var messageSet: Boolean = false
    var errorSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // items needs no flag: it goes straight to the constructor, where absent and null both
        // give null.
        0 -> items = itemsAdapter.fromJson(reader)
        1 -> {
          state = stringAdapter.fromJson(reader)
          stateSet = true
        }
        2 -> {
          message = stringAdapter.fromJson(reader)
          messageSet = true
        }
        3 -> {
          error = errorAdapter.fromJson(reader)
          errorSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = OrderDetailReviewResponse(
        items = items
    )
    // Assigned after construction because these properties are not constructor parameters.
    if (stateSet == true) result.state = state
    if (messageSet == true) result.message = message
    if (errorSet == true) result.error = error
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: OrderDetailReviewResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }

  /**
   * Capacity 47 is 21 for the prefix, 25 for OrderDetailReviewResponse and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("OrderDetailReviewResponse").append(')') }
}
