/*
 * Reads and writes ReviewPromotion as a JSON object with the keys main_label and sub_label, each a
 * list of DecoratedString. Both properties share one type, so the constructor gets a single list
 * adapter from Moshi, and fromJson and toJson use it for both keys. A missing key leaves its
 * property null, and unknown keys are skipped. The object is built with the plain constructor
 * because no property has a default.
 */
package kr.zalnobex.me.idus.v2.api.model.review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

public class ReviewPromotionJsonAdapter : JsonAdapter<ReviewPromotion> {
  private val options: JsonReader.Options
  private val listOfDecoratedStringAdapter: JsonAdapter<List<DecoratedString>?>

  public constructor(moshi: Moshi) : super() {
    this.options = JsonReader.Options
        .of("main_label", "sub_label")
    // Parameterised List<DecoratedString> type, needed so Moshi picks an adapter that knows the
    // element type.
    val type_parameter_listOfDecoratedStringAdapter =
        Types.newParameterizedType(List::class.java, DecoratedString::class.java)
    val emptySet_listOfDecoratedStringAdapter = emptySet<Annotation>()
    this.listOfDecoratedStringAdapter =
        moshi.adapter(type_parameter_listOfDecoratedStringAdapter,
        emptySet_listOfDecoratedStringAdapter, "mainLabel")

  }

  override public fun fromJson(reader: JsonReader): ReviewPromotion {
    var mainLabel: List<DecoratedString>? = null
    var subLabel: List<DecoratedString>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          mainLabel = this.listOfDecoratedStringAdapter.fromJson(reader)
        }
        1 -> {
          // Same delegate as main_label. The two keys differ only in which local receives the
          // list.
          subLabel = this.listOfDecoratedStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return ReviewPromotion(
      mainLabel = mainLabel,
      subLabel = subLabel
    )
  }

  override public fun toJson(writer: JsonWriter, `value`: ReviewPromotion?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order is always main_label then sub_label, whatever the input order was.
    writer.beginObject()
    writer.name("main_label")
    this.listOfDecoratedStringAdapter.toJson(writer, value.mainLabel)
    writer.name("sub_label")
    this.listOfDecoratedStringAdapter.toJson(writer, value.subLabel)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ReviewPromotion").append(')')
  }
}
