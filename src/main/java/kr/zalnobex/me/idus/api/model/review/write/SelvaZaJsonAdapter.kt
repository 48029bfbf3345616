/*
 * Converts SelvaZa to and from a JSON object with Moshi. One nullable Question adapter serves all
 * three keys, since gift, occasion and target share a type and all accept null. fromJson
 * dispatches keys by their index in options and skips unknown ones; toJson names gift, occasion
 * and target in that order.
 */
package kr.zalnobex.me.idus.api.model.review.write

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class SelvaZaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SelvaZa>() {
  /**
   * Indexes 0, 1 and 2 in fromJson follow this order of names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gift",
      "occasion",
      "target")

  private val nullableQuestionAdapter: JsonAdapter<Question?> = moshi.adapter(Question::class.java,
      emptySet(), "gift")

  /**
   * Unlike SelvaZaAnswer, no key is required here; a missing one simply stays null.
   */
  override fun fromJson(reader: JsonReader): SelvaZa {
    var gift: Question? = null
    var occasion: Question? = null
    var target: Question? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> gift = this.nullableQuestionAdapter.fromJson(reader)
        1 -> occasion = this.nullableQuestionAdapter.fromJson(reader)
        2 -> target = this.nullableQuestionAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    return SelvaZa(gift, occasion, target)
  }

  override fun toJson(writer: JsonWriter2, value_: SelvaZa?) {
    // Only the SelvaZa itself must be non-null; its null fields are passed on to the Question
    // adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gift")
    this.nullableQuestionAdapter.toJson(writer, value_.gift)
    writer.name("occasion")
    this.nullableQuestionAdapter.toJson(writer, value_.occasion)
    writer.name("target")
    this.nullableQuestionAdapter.toJson(writer, value_.target)
    writer.endObject()
  }

  override fun toString(): String {
    // Capacity 32 equals the length of "GeneratedJsonAdapter(SelvaZa)".
    val sb = StringBuilder(32)
    sb.append("GeneratedJsonAdapter").append("(").append("SelvaZa").append(")")
    return sb.toString()
  }
}
