/*
 * Maps ReviewPromotion to and from a JSON object whose main_label and sub_label keys each hold a
 * list of DecoratedString. A single list adapter serves both keys in both directions. Missing
 * keys, null values and unknown keys never make the read fail; the first two leave the matching
 * field null.
 */
package kr.zalnobex.me.idus.api.model.review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import json.JsonWriter2
import json.Types

public class ReviewPromotionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReviewPromotion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("main_label", "sub_label")

  /**
   * Types.newParameterizedType builds the List<DecoratedString> type, so the adapter decodes each
   * element as DecoratedString rather than as an untyped value.
   */
  private val listAdapter: JsonAdapter<List<DecoratedString>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java),
      emptySet(), "mainLabel")

  public override fun fromJson(reader: JsonReader): ReviewPromotion {
    var mainLabel: List<DecoratedString>? = null
    var subLabel: List<DecoratedString>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> mainLabel = listAdapter.fromJson(reader)
        // sub_label reuses listAdapter because both fields have the same declared type.
        1 -> subLabel = listAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReviewPromotion(
        mainLabel = mainLabel,
        subLabel = subLabel
    )
  }

  /**
   * Only a non-null value is accepted; callers holding a nullable value must wrap the adapter with
   * nullSafe(), as the message says.
   */
  public override fun toJson(writer: JsonWriter2, value: ReviewPromotion?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("main_label")
    listAdapter.toJson(writer, value.mainLabel)
    writer.name("sub_label")
    listAdapter.toJson(writer, value.subLabel)
    writer.endObject()
  }

  /**
   * 37 is the exact length of GeneratedJsonAdapter(ReviewPromotion), so the builder never has to
   * grow.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ReviewPromotion").append(')')
  }
}
