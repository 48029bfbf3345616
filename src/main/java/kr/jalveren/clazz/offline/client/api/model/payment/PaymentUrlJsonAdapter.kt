/*
 * Converts PaymentUrl to and from a JSON object with Moshi, handing each property to an adapter
 * looked up once from the Moshi instance given to the constructor. fromJson reads keys in any
 * order into nullable locals and skips unknown keys. It builds the object only after the closing
 * brace, so a null value and an absent key are reported separately. toJson always writes all six
 * keys in declaration order.
 */
package kr.jalveren.clazz.offline.client.api.model.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PaymentUrlJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentUrl>() {
  /**
   * The position of each key here is the index selectName returns, and the when branches in
   * fromJson depend on it: 0 is id and 5 is url. Reordering this list means renumbering those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "hash", "card_quota",
      "is_escrow", "is_mobile_web", "url")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  /**
   * This one String adapter is shared by hash, card_quota and url, so all three are read and
   * written through it.
   */
  private val hashAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "hash")

  /**
   * Shared by is_escrow and is_mobile_web, both boolean properties.
   */
  private val isEscrowAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isEscrow")

  public override fun fromJson(reader: JsonReader): PaymentUrl {
    // Each local stays null until its key is read, which is how a missing key is detected after
    // the loop; a repeated key simply overwrites the earlier value.
    var id: Int? = null
    var hash: String? = null
    var cardQuota: String? = null
    var isEscrow: Boolean? = null
    var isMobileWeb: Boolean? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of these keys throws at once through Util.unexpectedNull, which
        // names both the Kotlin property and the JSON key.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "id", reader)
        1 -> hash = hashAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "hash", reader)
        2 -> cardQuota = hashAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardQuota",
            "card_quota", reader)
        3 -> isEscrow = isEscrowAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEscrow",
            "is_escrow", reader)
        4 -> isMobileWeb = isEscrowAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMobileWeb",
            "is_mobile_web", reader)
        5 -> url = hashAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // selectName does not consume a name it fails to match, so both the name and its whole
          // value, nested objects included, must be skipped to keep the reader aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never seen throws here through Util.missingProperty; for example, an object that
    // lacks url fails even though the other five were read.
    return PaymentUrl(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        hash = hash ?: throw Util.missingProperty("hash", "hash", reader),
        cardQuota = cardQuota ?: throw Util.missingProperty("cardQuota", "card_quota", reader),
        isEscrow = isEscrow ?: throw Util.missingProperty("isEscrow", "is_escrow", reader),
        isMobileWeb = isMobileWeb ?: throw Util.missingProperty("isMobileWeb", "is_mobile_web",
            reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PaymentUrl?) {
    // Null is refused rather than written; callers who need a JSON null wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("hash")
    hashAdapter.toJson(writer, value_.hash)
    writer.name("card_quota")
    hashAdapter.toJson(writer, value_.cardQuota)
    writer.name("is_escrow")
    isEscrowAdapter.toJson(writer, value_.isEscrow)
    writer.name("is_mobile_web")
    isEscrowAdapter.toJson(writer, value_.isMobileWeb)
    writer.name("url")
    hashAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(PaymentUrl)"
}
