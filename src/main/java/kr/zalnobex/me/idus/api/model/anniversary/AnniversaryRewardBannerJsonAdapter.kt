package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.l_2
import un.n_2

/**
 * Options list top and bottom first, matching the JSON order used when writing.
 */
class AnniversaryRewardBannerJsonAdapter(moshi: Moshi) : JsonAdapter<AnniversaryRewardBanner>() {

  val options: JsonReader.Options = JsonReader.Options.of("top", "bottom", "bg_color",
      "image_url", "scheme_url")

  /**
   * Both top and bottom share this list adapter; a null list stays null, an empty list stays
   * empty.
   */
  val decoratedStringListAdapter: JsonAdapter<List<DecoratedString>?> =
      moshi.adapter(n_2.d(List::class.java, DecoratedString::class.java), emptySet(), "top")

  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "backgroundColor")

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("AnniversaryRewardBanner").append(')')
  }

  override fun fromJson(reader: JsonReader): AnniversaryRewardBanner {
    var top: List<DecoratedString>? = null
    var bottom: List<DecoratedString>? = null
    var backgroundColor: String? = null
    var imageUrl: String? = null
    var scheme: String? = null
    reader.m()
    while (reader.r()) {
      when (reader.O(options)) {
        -1 -> {
          reader.R()
          reader.S()
        }
        0 -> top = decoratedStringListAdapter.fromJson(reader)
        1 -> bottom = decoratedStringListAdapter.fromJson(reader)
        2 -> backgroundColor = stringAdapter.fromJson(reader)
        3 -> imageUrl = stringAdapter.fromJson(reader)
        4 -> scheme = stringAdapter.fromJson(reader)
      }
    }
    reader.p()
    // Named arguments let the constructor order differ from the read order without mixing fields.
    return AnniversaryRewardBanner(
        backgroundColor = backgroundColor,
        imageUrl = imageUrl,
        scheme = scheme,
        top = top,
        bottom = bottom
    )
  }

  /**
   * Writes in the same key order as options, so output and reading match.
   */
  override fun e(writer: l_2, value_: AnniversaryRewardBanner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.m()
    writer.r("top")
    decoratedStringListAdapter.e(writer, value_.top)
    writer.r("bottom")
    decoratedStringListAdapter.e(writer, value_.bottom)
    writer.r("bg_color")
    stringAdapter.e(writer, value_.backgroundColor)
    writer.r("image_url")
    stringAdapter.e(writer, value_.imageUrl)
    writer.r("scheme_url")
    stringAdapter.e(writer, value_.scheme)
    writer.p()
  }
}
