/*
 * Converts SelvaZaAnswer to and from a JSON object with Moshi and requires occasion and target to
 * be present and non-null. fromJson collects the three keys into local nullable variables, rejects
 * an explicit null for a required key as soon as it is read, and only after endObject checks that
 * both required keys appeared at all. gift goes through a separate adapter that lets null through.
 * toJson names all three keys in order.
 */
package kr.zalnobex.me.idus.api.model.review.write

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import jsoninternal.Util

class SelvaZaAnswerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SelvaZaAnswer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("gift",
      "occasion",
      "target")

  private val nullableSurveyAnswerDetailAdapter:
      JsonAdapter<SurveyAnswerDetail?> = moshi.adapter(SurveyAnswerDetail::class.java, emptySet(),
      "gift")

  /**
   * This has the same SurveyAnswerDetail type as the gift adapter; the non-null rule comes from
   * the elvis checks in fromJson, not from this adapter.
   */
  private val surveyAnswerDetailAdapter: JsonAdapter<SurveyAnswerDetail> =
      moshi.adapter(SurveyAnswerDetail::class.java, emptySet(), "occasion")

  override fun fromJson(reader: JsonReader): SelvaZaAnswer {
    var gift: SurveyAnswerDetail? = null
    var occasion: SurveyAnswerDetail? = null
    var target: SurveyAnswerDetail? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> gift = this.nullableSurveyAnswerDetailAdapter.fromJson(reader)
        // An explicit null for occasion or target fails here with unexpectedNull, naming both the
        // property and the JSON key.
        1 -> occasion = this.surveyAnswerDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("occasion", "occasion", reader)
        2 -> target = this.surveyAnswerDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // A required key that never appeared is still null here and fails with missingProperty; for
    // example, {"gift":null,"occasion":{...}} reaches this point with target null and throws for
    // "target".
    return SelvaZaAnswer(
        gift = gift,
        occasion = occasion ?: throw Util.missingProperty("occasion", "occasion", reader),
        target = target ?: throw Util.missingProperty("target", "target", reader)
    )
  }

  override fun toJson(writer: JsonWriter2, value_: SelvaZaAnswer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gift")
    this.nullableSurveyAnswerDetailAdapter.toJson(writer, value_.gift)
    writer.name("occasion")
    this.surveyAnswerDetailAdapter.toJson(writer, value_.occasion)
    writer.name("target")
    this.surveyAnswerDetailAdapter.toJson(writer, value_.target)
    writer.endObject()
  }

  override fun toString(): String {
    // Capacity 38 equals the length of "GeneratedJsonAdapter(SelvaZaAnswer)".
    val sb = StringBuilder(38)
    sb.append("GeneratedJsonAdapter").append("(").append("SelvaZaAnswer").append(")")
    return sb.toString()
  }
}
