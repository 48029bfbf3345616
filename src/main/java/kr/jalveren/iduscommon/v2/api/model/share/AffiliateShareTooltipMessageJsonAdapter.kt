/*
 * Reads and writes AffiliateShareTooltipMessage as a JSON object with one message key. fromJson
 * loops over the object's keys, keeps the message value, skips every other key and builds the
 * model. toJson writes only the message key.
 */
package kr.jalveren.iduscommon.v2.api.model.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

class AffiliateShareTooltipMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AffiliateShareTooltipMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val messageAdapter: JsonAdapter<List<DecoratedString?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(), "message")

  override fun fromJson(reader: JsonReader): AffiliateShareTooltipMessage {
    var _reader = reader
    _reader.beginObject()
    var message: List<DecoratedString?>? = null

    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> message = messageAdapter.fromJson(_reader)
        -1 -> {
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return AffiliateShareTooltipMessage(message)
  }

  override fun toJson(writer: JsonWriter, value_: AffiliateShareTooltipMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * The capacity of 50 is 21 prefix characters, 28 for the class name and 1 closing parenthesis.
   */
  override fun toString(): String =
      buildString(50) {
          append("GeneratedJsonAdapter(").append("AffiliateShareTooltipMessage").append(')')
        }
}
