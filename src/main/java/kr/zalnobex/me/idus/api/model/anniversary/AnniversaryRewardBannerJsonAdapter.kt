/*
 * Reads and writes AnniversaryRewardBanner as a JSON object. Both text lists share one
 * parameterized List adapter, and the three strings share one String adapter. fromJson gathers
 * values into locals, skipping unknown keys, then calls the constructor by name. toJson writes
 * keys in the options order, starting with top and bottom.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class AnniversaryRewardBannerJsonAdapter(moshi: Moshi) : JsonAdapter<AnniversaryRewardBanner>() {

  /**
   * This order, with top first, fixes the when branch numbers in fromJson, not the constructor's
   * parameter order.
   */
  val options: JsonReader.Options = JsonReader.Options.of("top", "bottom", "bg_color",
      "image_url", "scheme_url")

  /**
   * Built with Types so Moshi adapts each element as a DecoratedString; top and bottom both use
   * it.
   */
  val decoratedStringListAdapter: JsonAdapter<List<DecoratedString>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(), "top")

  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "backgroundColor")

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("AnniversaryRewardBanner").append(')')
  }

  /**
   * A missing key or a JSON null leaves that field null, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): AnniversaryRewardBanner {
    var top: List<DecoratedString>? = null
    var bottom: List<DecoratedString>? = null
    var backgroundColor: String? = null
    var imageUrl: String? = null
    var scheme: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> top = decoratedStringListAdapter.fromJson(reader)
        1 -> bottom = decoratedStringListAdapter.fromJson(reader)
        2 -> backgroundColor = stringAdapter.fromJson(reader)
        3 -> imageUrl = stringAdapter.fromJson(reader)
        4 -> scheme = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Named arguments let the JSON-ordered locals fill the constructor's different parameter order
    // without mix-ups.
    return AnniversaryRewardBanner(
        backgroundColor = backgroundColor,
        imageUrl = imageUrl,
        scheme = scheme,
        top = top,
        bottom = bottom
    )
  }

  override fun toJson(writer: JsonWriter, value_: AnniversaryRewardBanner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("top")
    decoratedStringListAdapter.toJson(writer, value_.top)
    writer.name("bottom")
    decoratedStringListAdapter.toJson(writer, value_.bottom)
    writer.name("bg_color")
    stringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("scheme_url")
    stringAdapter.toJson(writer, value_.scheme)
    writer.endObject()
  }
}
