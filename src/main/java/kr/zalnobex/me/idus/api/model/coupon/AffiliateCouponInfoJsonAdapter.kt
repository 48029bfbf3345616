/*
 * Reads and writes AffiliateCouponInfo as a four-key JSON object. One String adapter handles the
 * id and image URL, and one list adapter handles both DecoratedString lists. All four properties
 * are nullable and have no defaults, so fromJson needs no mask: a missing key simply stays null
 * and the primary constructor is always used.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString

class AffiliateCouponInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AffiliateCouponInfo>() {

  private val options: JsonReader.Options = JsonReader.Options.of("coupon_id", "image_url", "title",
      "exists_coupon_message")

  private val stringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "couponId")

  /**
   * Types.newParameterizedType builds List<DecoratedString> so Moshi can find the element adapter;
   * asking for the raw List class would lose the element type.
   */
  private val listAdapter: JsonAdapter<List<DecoratedString>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java),
        emptySet(), "title")

  override fun fromJson(reader: JsonReader): AffiliateCouponInfo {
    reader.beginObject()
    var couponId: String? = null
    var imageUrl: String? = null
    var title: List<DecoratedString>? = null
    var existsCouponMessage: List<DecoratedString>? = null
    while (reader.hasNext()) {
      // Branch numbers follow options order. Unknown keys are skipped, name first and then value.
      // A repeated key keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> couponId = stringAdapter.fromJson(reader)
        1 -> imageUrl = stringAdapter.fromJson(reader)
        2 -> title = listAdapter.fromJson(reader)
        3 -> existsCouponMessage = listAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return kr.zalnobex.me.idus.api.model.coupon.AffiliateCouponInfo(
        couponId = couponId,
        imageUrl = imageUrl,
        title = title,
        existsCouponMessage = existsCouponMessage
    )
  }

  /**
   * Throws on a null object; otherwise writes all four keys in options order, null properties
   * included.
   */
  override fun toJson(writer: JsonWriter, value: AffiliateCouponInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coupon_id")
    stringAdapter.toJson(writer, value.couponId)
    writer.name("image_url")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("title")
    listAdapter.toJson(writer, value.title)
    writer.name("exists_coupon_message")
    listAdapter.toJson(writer, value.existsCouponMessage)
    writer.endObject()
  }

  override fun toString(): String = app.bridge.GenericCallbackHolder.concatWithCapacity(41,
      "GeneratedJsonAdapter(AffiliateCouponInfo)")
}
