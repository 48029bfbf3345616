/*
 * Converts BundleInfoResponse to and from JSON with two delegate adapters from Moshi, one for the
 * boxed Long id and one for BundleMessage. fromJson fills locals key by key and skips unknown keys
 * before building the object. toJson writes both keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.order.refund

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kr.zalnobex.me.idus.api.model.order.BundleMessage

import un.l_2

class BundleInfoResponseJsonAdapter(
    moshi: Moshi
  ) : JsonAdapter<BundleInfoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bundle_benefit_id",
      "bundle_message")

  /**
   * javaObjectType asks for java.lang.Long rather than the primitive long, so a JSON null can be
   * held as a null id.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "bundleBenefitId")

  private val nullableBundleMessageAdapter: JsonAdapter<BundleMessage?> =
      moshi.adapter(BundleMessage::class.java, emptySet(), "bundleMessage")

  /**
   * Absent keys stay null, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): BundleInfoResponse {
    var bundleBenefitId: Long? = null
    var bundleMessage: BundleMessage? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bundleBenefitId = nullableLongAdapter.fromJson(reader)
        1 -> bundleMessage = nullableBundleMessageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BundleInfoResponse(
        bundleBenefitId = bundleBenefitId,
        bundleMessage = bundleMessage
    )
  }

  /**
   * Throws on a null value. Null fields are still passed to their adapters under their keys.
   */
  override fun toJson(writer: l_2, value_: BundleInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bundle_benefit_id")
    nullableLongAdapter.toJson(writer, value_.bundleBenefitId)
    writer.name("bundle_message")
    nullableBundleMessageAdapter.toJson(writer, value_.bundleMessage)
    writer.endObject()
  }

  /**
   * 40 is the exact result length: 21 + 18 + 1 characters.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BundleInfoResponse").append(')')
  }
}
