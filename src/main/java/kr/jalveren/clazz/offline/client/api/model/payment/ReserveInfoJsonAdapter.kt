/*
 * Converts ReserveInfo to and from a JSON object with Moshi, looking up String, nullable String
 * and Boolean adapters once at construction. fromJson gathers keys in any order and skips unknown
 * ones. It checks the required properties only after the object closes. reserve_message is the
 * only property that may be null or missing; each of the other three throws in either case.
 */
package kr.jalveren.clazz.offline.client.api.model.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ReserveInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReserveInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reserve_name",
      "reserve_cellphone", "reserve_message", "is_safe_cell_phone")

  /**
   * Shared by reserve_name and reserve_cellphone, both required strings.
   */
  private val reserveNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "reserveName")

  /**
   * Declared nullable so that a JSON null for reserve_message is accepted instead of thrown on.
   */
  private val reserveMessageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reserveMessage")

  private val isSafeCellPhoneAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isSafeCellPhone")

  public override fun fromJson(reader: JsonReader): ReserveInfo {
    var reserveName: String? = null
    var reserveCellphone: String? = null
    var reserveMessage: String? = null
    var isSafeCellPhone: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> reserveName = reserveNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reserveName",
            "reserve_name", reader)
        1 -> reserveCellphone = reserveNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reserveCellphone",
            "reserve_cellphone", reader)
        // There is no null check here: a JSON null and an absent key both leave reserveMessage
        // null.
        2 -> reserveMessage = reserveMessageAdapter.fromJson(reader)
        3 -> isSafeCellPhone = isSafeCellPhoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSafeCellPhone",
            "is_safe_cell_phone", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with only reserve_name, reserve_cellphone and is_safe_cell_phone set
    // to true builds a value with reserveMessage null, while an object missing reserve_cellphone
    // throws here.
    return ReserveInfo(
        reserveName = reserveName ?: throw Util.missingProperty("reserveName", "reserve_name",
            reader),
        reserveCellphone = reserveCellphone ?: throw Util.missingProperty("reserveCellphone",
            "reserve_cellphone", reader),
        reserveMessage = reserveMessage,
        isSafeCellPhone = isSafeCellPhone ?: throw Util.missingProperty("isSafeCellPhone",
            "is_safe_cell_phone", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ReserveInfo?) {
    // Null is refused in the same way as in the other adapters; wrap this adapter with nullSafe()
    // to write nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reserve_name")
    reserveNameAdapter.toJson(writer, value_.reserveName)
    writer.name("reserve_cellphone")
    reserveNameAdapter.toJson(writer, value_.reserveCellphone)
    writer.name("reserve_message")
    // A null message goes through the nullable adapter as a JSON null. Whether its key stays in
    // the output then depends on the writer's serializeNulls setting.
    reserveMessageAdapter.toJson(writer, value_.reserveMessage)
    writer.name("is_safe_cell_phone")
    isSafeCellPhoneAdapter.toJson(writer, value_.isSafeCellPhone)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(ReserveInfo)"
}
