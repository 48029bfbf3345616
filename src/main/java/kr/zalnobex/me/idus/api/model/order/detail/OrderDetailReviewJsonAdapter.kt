/*
 * Reads and writes an order review entry holding the two keys uuid and removeState. fromJson keeps
 * both in locals until endObject and only then builds the OrderDetailReview. uuid is required,
 * failing whether it is null or absent, while removeState may be missing or null. toJson writes
 * both keys in the same order as the options table.
 */
package kr.zalnobex.me.idus.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshiinternal.Util

public class OrderDetailReviewJsonAdapter(moshi: Moshi) : JsonAdapter<OrderDetailReview>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "removeState")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "uuid")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
      "_removeState")

  public override fun fromJson(reader: JsonReader): OrderDetailReview {
    var uuid: String? = null
    var _removeState: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> _removeState = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments make the order here, removeState before uuid, independent of the
    // constructor's parameter order.
    return OrderDetailReview(
        _removeState = _removeState,
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OrderDetailReview?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("removeState")
    integerAdapter.toJson(writer, value_._removeState)
    writer.endObject()
  }

  /**
   * Capacity 39 is the exact length: 21 for the prefix, 17 for OrderDetailReview and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("OrderDetailReview").append(')') }
}
