/*
 * Converts AffiliatePopupMessage to and from a JSON object by hand. fromJson walks the object
 * once, matches each key against a fixed option table, fills one local per field and then builds
 * the model. toJson writes the three keys back in a fixed order. Both directions share one list
 * adapter because all three fields have the same type.
 */
package kr.jalveren.iduscommon.v2.api.model.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

class AffiliatePopupMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AffiliatePopupMessage>() {
  /**
   * The index order here is what the when branches below depend on: 0 is activation_title, 1 is
   * activation_subtitle and 2 is deactivation_title.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("activation_title", "activation_subtitle",
          "deactivation_title")

  private val listAdapter: JsonAdapter<List<DecoratedString?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(),"activeTitle")

  override fun fromJson(reader: JsonReader): AffiliatePopupMessage {
    var _reader = reader
    _reader.beginObject()
    var activeTitle: List<DecoratedString?>? = null
    var activeSubtitle: List<DecoratedString?>? = null
    var inActiveTitle: List<DecoratedString?>? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> activeTitle = listAdapter.fromJson(_reader)
        1 -> activeSubtitle = listAdapter.fromJson(_reader)
        2 -> inActiveTitle = listAdapter.fromJson(_reader)
        -1 -> {
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return AffiliatePopupMessage(
        activeTitle = activeTitle,
        activeSubtitle = activeSubtitle,
        inActiveTitle = inActiveTitle)
  }

  override fun toJson(writer: JsonWriter, value_: AffiliatePopupMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activation_title")
    listAdapter.toJson(writer, value_.activeTitle)
    writer.name("activation_subtitle")
    listAdapter.toJson(writer, value_.activeSubtitle)
    writer.name("deactivation_title")
    listAdapter.toJson(writer, value_.inActiveTitle)
    writer.endObject()
  }

  /**
   * The capacity of 43 is the exact length: 21 characters for the prefix, 21 for the class name
   * and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AffiliatePopupMessage").append(')')
    }
}
