/*
 * Converts TextWithBadge to and from a JSON object keyed badge and text. fromJson opens the object
 * and maps each key through options to index 0 or 1. The Badge delegate or the
 * DecoratedString-list delegate then reads that key's value, and any other key is skipped. Once
 * the object is closed, fromJson builds the result. toJson writes both keys in that order.
 */
package kr.zalnobex.me.idus.api.model.membership.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.Badge

internal class TextWithBadgeJsonAdapter(moshi: Moshi) : JsonAdapter<TextWithBadge>() {
  private val options: JsonReader.Options = JsonReader.Options.of("badge", "text")

  private val badgeAdapter: JsonAdapter<Badge?> = moshi.adapter(Badge::class.java, emptySet(),
      "badge")

  private val listOfDecoratedStringAdapter: JsonAdapter<List<DecoratedString>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java),
      emptySet(), "text")

  override fun fromJson(reader: JsonReader): TextWithBadge {
    var badge: Badge? = null
    var text: List<DecoratedString>? = null
    // Fails if the next value is not a JSON object, including a top-level null, since fromJson
    // returns a non-null TextWithBadge.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> badge = badgeAdapter.fromJson(reader)
        1 -> text = listOfDecoratedStringAdapter.fromJson(reader)
        -1 -> {
          // skipName alone would leave the value unread, so skipValue consumes it too, whole
          // nested objects or arrays included.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TextWithBadge(
        badge = badge,
        text = text
    )
  }

  override fun toJson(writer: JsonWriter, value: TextWithBadge?) {
    if (value === null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("badge")
    badgeAdapter.toJson(writer, value.badge)
    writer.name("text")
    listOfDecoratedStringAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TextWithBadge").append(')') }
}
