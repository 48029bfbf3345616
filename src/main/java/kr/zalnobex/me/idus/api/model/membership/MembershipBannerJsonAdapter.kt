/*
 * Converts MembershipBanner to and from a JSON object keyed title, scheme and badge, with one
 * delegate adapter per value type taken from the Moshi instance passed in. fromJson matches each
 * key by index against options, hands the value to the matching delegate and stores the result in
 * a local, then builds the banner. Keys not in options are skipped. toJson writes all three keys
 * in the same order.
 */
package kr.zalnobex.me.idus.api.model.membership

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.Badge

internal class MembershipBannerJsonAdapter(moshi: Moshi) : JsonAdapter<MembershipBanner>() {
  /**
   * Indices 0, 1 and 2 here drive the when branches in fromJson, so adding a key means adding a
   * branch with the same index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "scheme", "badge")

  private val listOfDecoratedStringAdapter: JsonAdapter<List<DecoratedString>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java),
      emptySet(), "title")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "scheme")

  private val badgeAdapter: JsonAdapter<Badge?> = moshi.adapter(Badge::class.java, emptySet(),
      "badge")

  /**
   * A key absent from the input leaves its local null, and a repeated key overwrites the earlier
   * value.
   */
  override fun fromJson(reader: JsonReader): MembershipBanner {
    var title: List<DecoratedString>? = null
    var scheme: String? = null
    var badge: Badge? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = listOfDecoratedStringAdapter.fromJson(reader)
        1 -> scheme = stringAdapter.fromJson(reader)
        2 -> badge = badgeAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MembershipBanner(
        title = title,
        scheme = scheme,
        badge = badge
    )
  }

  override fun toJson(writer: JsonWriter, value: MembershipBanner?) {
    if (value === null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    listOfDecoratedStringAdapter.toJson(writer, value.title)
    writer.name("scheme")
    stringAdapter.toJson(writer, value.scheme)
    writer.name("badge")
    badgeAdapter.toJson(writer, value.badge)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MembershipBanner").append(')') }
}
