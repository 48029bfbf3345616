/*
 * Converts MembershipCouponNudging to and from a JSON object with five keys. One String adapter is
 * shared by title and scheme, and one TextWithBadge adapter is shared by top, middle and bottom.
 * fromJson matches each key by index against options, skips unknown keys and builds the object at
 * the end. toJson writes all five keys in options order.
 */
package kr.zalnobex.me.idus.api.model.membership.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class MembershipCouponNudgingJsonAdapter(moshi: Moshi) :
    JsonAdapter<MembershipCouponNudging>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "scheme", "top", "middle",
      "bottom")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Only the property name top is given here, yet the same adapter reads and writes middle and
   * bottom too.
   */
  private val textWithBadgeAdapter: JsonAdapter<TextWithBadge?> =
      moshi.adapter(TextWithBadge::class.java, emptySet(), "top")

  override fun fromJson(reader: JsonReader): MembershipCouponNudging {
    var title: String? = null
    var scheme: String? = null
    var top: TextWithBadge? = null
    var middle: TextWithBadge? = null
    var bottom: TextWithBadge? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> scheme = stringAdapter.fromJson(reader)
        2 -> top = textWithBadgeAdapter.fromJson(reader)
        3 -> middle = textWithBadgeAdapter.fromJson(reader)
        4 -> bottom = textWithBadgeAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MembershipCouponNudging(
        title = title,
        scheme = scheme,
        top = top,
        middle = middle,
        bottom = bottom
    )
  }

  override fun toJson(writer: JsonWriter, value: MembershipCouponNudging?) {
    // A null value is rejected here; callers holding a nudging that may be null must use
    // nullSafe() on this adapter, as the message says.
    if (value === null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("scheme")
    stringAdapter.toJson(writer, value.scheme)
    writer.name("top")
    textWithBadgeAdapter.toJson(writer, value.top)
    writer.name("middle")
    textWithBadgeAdapter.toJson(writer, value.middle)
    writer.name("bottom")
    textWithBadgeAdapter.toJson(writer, value.bottom)
    writer.endObject()
  }

  /**
   * 45 is the exact length: 21 for the prefix, 23 for the type name, 1 for the parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("MembershipCouponNudging").append(')') }
}
