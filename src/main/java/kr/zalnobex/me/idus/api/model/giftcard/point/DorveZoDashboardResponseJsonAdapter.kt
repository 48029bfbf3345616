/*
 * Converts DorveZoDashboardResponse to and from a JSON object by matching its three keys against
 * an Options table. fromJson walks the object once, stores each known value in a local, skips
 * everything else, then builds the data class. toJson writes the three keys in a fixed order. One
 * child adapter is shared by both Int fields.
 */
package kr.zalnobex.me.idus.api.model.giftcard.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DorveZoDashboardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DorveZoDashboardResponse>() {
  /**
   * The position of each name here is the index selectName returns, so the branches in fromJson
   * must follow this order.
   */
  private val options: Options = Options.of("gift_card_point_available", "gift_card_accept_wait",
      "gift_card_point_tobe_expire")

  /**
   * Built for the boxed Integer type so that a JSON null reads as null. It is reused for
   * pointTobeExpire; the name argument only names the first property it serves.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "pointAvailable")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "acceptWait")

  public override fun fromJson(reader: JsonReader): DorveZoDashboardResponse {
    // Every local starts at null, so a key missing from the input gives a null property.
    var pointAvailable: Int? = null
    var acceptWait: Boolean? = null
    var pointTobeExpire: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the name is not in options; skipping both the name and its whole
      // value keeps the reader in step with the next key.
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> pointAvailable = intAdapter.fromJson(reader)
        1 -> acceptWait = booleanAdapter.fromJson(reader)
        2 -> pointTobeExpire = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DorveZoDashboardResponse(
        pointAvailable = pointAvailable,
        acceptWait = acceptWait,
        pointTobeExpire = pointTobeExpire
    )
  }

  public override fun toJson(writer: JsonWriter, value: DorveZoDashboardResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each key is written even when its value is null; the writer's serializeNulls setting decides
    // whether those null entries appear.
    writer.beginObject()
    writer.name("gift_card_point_available")
    intAdapter.toJson(writer, value.pointAvailable)
    writer.name("gift_card_accept_wait")
    booleanAdapter.toJson(writer, value.acceptWait)
    writer.name("gift_card_point_tobe_expire")
    intAdapter.toJson(writer, value.pointTobeExpire)
    writer.endObject()
  }

  /**
   * 52 is only the builder's starting capacity; the 46-character result fits without growing.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("DorveZoDashboardResponse").append(')') }
}
