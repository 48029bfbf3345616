/*
 * Converts TerminatePopup to and from a JSON object by hand, matching keys against a fixed options
 * table. Reading is a single pass that fills locals and builds the popup at the end. Missing keys
 * leave fields null, and unknown keys are skipped. Writing emits all three keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

class TerminatePopupJsonAdapter(moshi: Moshi) : JsonAdapter<TerminatePopup>() {
  /**
   * The order of these names sets the indexes that selectName returns in fromJson, so the when
   * branches must follow it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "right_button", "left_button")
  private val popupMessageAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(), "popupMessage")
  /**
   * Reused for left_button as well, since both labels are nullable strings.
   */
  private val rightButtonAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "rightButton")

  /**
   * Every field is optional, so an empty object {} yields a popup with three nulls. If a key
   * appears twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): TerminatePopup {
    reader.beginObject()
    var popupMessage: List<DecoratedString>? = null
    var rightButton: String? = null
    var leftButton: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> popupMessage = this.popupMessageAdapter.fromJson(reader)
        1 -> rightButton = this.rightButtonAdapter.fromJson(reader)
        2 -> leftButton = this.rightButtonAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Must pair with beginObject, or the reader would be left inside this object for the caller.
    reader.endObject()
    return TerminatePopup(
        popupMessage,
        rightButton,
        leftButton
    )
  }

  override fun toJson(writer: JsonWriter, value: TerminatePopup?) {
    if (value == null) {
      // Fails fast on a null popup; a nullable write needs the adapter wrapped with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    this.popupMessageAdapter.toJson(writer, value.popupMessage)
    writer.name("right_button")
    this.rightButtonAdapter.toJson(writer, value.rightButton)
    writer.name("left_button")
    this.rightButtonAdapter.toJson(writer, value.leftButton)
    writer.endObject()
  }

  /**
   * The capacity is the exact length of the result: 21 for "GeneratedJsonAdapter(", plus 14 for
   * "TerminatePopup", plus 1 for ")", making 36.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TerminatePopup").append(')')
  }
}
