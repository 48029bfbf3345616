/*
 * Reads and writes CouponNotice JSON. fromJson matches keys against a five-name table by index,
 * fills nullable locals and builds the model, while toJson writes all five keys in the same order.
 */
package kr.zalnobex.me.idus.api.model.artist.quickprofile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

public class CouponNoticeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CouponNotice>() {
  /**
   * The when branches in fromJson depend on this order, from id at index 0 through text at index
   * 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "price", "label",
      "text")

  private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  /**
   * One String adapter serves all four String properties: title, price, label and text.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Unknown keys are skipped together with their values, missing keys stay null, and a repeated
   * key keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): CouponNotice {
    var id: Long? = null
    var title: String? = null
    var price: String? = null
    var label: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> price = stringAdapter.fromJson(reader)
        3 -> label = stringAdapter.fromJson(reader)
        4 -> text = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CouponNotice(
        id = id,
        title = title,
        price = price,
        label = label,
        text = text
    )
  }

  public override fun toJson(writer: JsonWriter2, value: CouponNotice?) {
    if (value == null) {
      // Null models are refused, so the adapter must be wrapped with nullSafe to write them.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("price")
    stringAdapter.toJson(writer, value.price)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  /**
   * Capacity 34 matches the produced text: the 21-character prefix, the 12-character type name and
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CouponNotice").append(')') }
}
