/*
 * Maps a JSON object with twelve fixed snake_case keys to and from CartArtist. fromJson walks the
 * object once and routes each recognised key, by its position in options, to the adapter for that
 * value type. It then builds CartArtist from whatever it collected. toJson writes all twelve keys
 * back in the same order. Both directions share adapters that are created once from the Moshi
 * instance passed to the constructor, so one adapter instance handles every field of a given value
 * type.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import kr.zalnobex.me.idus.api.model.product.DesiredShipSchedule

internal class CartArtistJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CartArtist>() {
  /**
   * The position in this list is the number selectName returns, so the when branches in fromJson
   * depend on this exact order; inserting a key in the middle shifts every later branch. For
   * example "delivery_style" sits at index 10 and so reaches integerAdapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "uuid", "name", "profile_image_url", "is_enabled", "is_vacation", "vacation_msg",
      "delivery_charge", "delivery_free", "delivery_remote", "delivery_style",
      "desired_ship_schedule")

  /**
   * Shared by id, uuid, name, profile_image_url and vacation_msg in both directions, even though
   * the last argument names only artistId.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "artistId")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isEnabled")

  /**
   * Shared by delivery_charge, delivery_free and delivery_remote, so all three are read as Long,
   * while delivery_style goes through the Int adapter instead.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "deliveryCharge")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "deliveryStyle")

  private val desiredShipScheduleAdapter: JsonAdapter<DesiredShipSchedule> = moshi.adapter(DesiredShipSchedule::class.java, emptySet(),
      "desiredShipSchedule")

  /**
   * Keys may arrive in any order. Each recognised key overwrites its local, so with a duplicate
   * key the last value wins. A key that never appears is passed to CartArtist as null.
   */
  override fun fromJson(reader: JsonReader): CartArtist {
    var artistId: String? = null
    var artistUuid: String? = null
    var artistName: String? = null
    var artistProfileUrl: String? = null
    var isEnabled: Boolean? = null
    var isVacation: Boolean? = null
    var vacationMessage: String? = null
    var deliveryCharge: Long? = null
    var deliveryFree: Long? = null
    var deliveryRemote: Long? = null
    var deliveryStyle: Int? = null
    var desiredShipSchedule: DesiredShipSchedule? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> artistId = stringAdapter.fromJson(reader)
        1 -> artistUuid = stringAdapter.fromJson(reader)
        2 -> artistName = stringAdapter.fromJson(reader)
        3 -> artistProfileUrl = stringAdapter.fromJson(reader)
        4 -> isEnabled = booleanAdapter.fromJson(reader)
        5 -> isVacation = booleanAdapter.fromJson(reader)
        6 -> vacationMessage = stringAdapter.fromJson(reader)
        7 -> deliveryCharge = longAdapter.fromJson(reader)
        8 -> deliveryFree = longAdapter.fromJson(reader)
        9 -> deliveryRemote = longAdapter.fromJson(reader)
        10 -> deliveryStyle = integerAdapter.fromJson(reader)
        11 -> desiredShipSchedule = desiredShipScheduleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed: skipName drops the unknown key and skipValue drops its whole
          // value, including any nested object or array, so the next pass of the loop starts at a
          // key.
          reader.skipValue()
        }
      }
    }
    // This must come after the loop so that the closing brace is consumed and the reader is left
    // just past this object for any enclosing adapter.
    reader.endObject()
    return CartArtist(
        artistId = artistId,
        artistUuid = artistUuid,
        artistName = artistName,
        artistProfileUrl = artistProfileUrl,
        isEnabled = isEnabled,
        isVacation = isVacation,
        vacationMessage = vacationMessage,
        deliveryCharge = deliveryCharge,
        deliveryFree = deliveryFree,
        deliveryRemote = deliveryRemote,
        deliveryStyle = deliveryStyle,
        desiredShipSchedule = desiredShipSchedule
    )
  }

  /**
   * Every key is written on each call, even when its field is null, in the same order as options,
   * and null fields are handed to the value adapters unchanged.
   */
  override fun toJson(writer: JsonWriter2, value: CartArtist?) {
    // A null CartArtist is rejected here rather than written as JSON null; callers that need
    // nullable output must wrap this adapter, as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.artistId)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.artistUuid)
    writer.name("name")
    stringAdapter.toJson(writer, value.artistName)
    writer.name("profile_image_url")
    stringAdapter.toJson(writer, value.artistProfileUrl)
    writer.name("is_enabled")
    booleanAdapter.toJson(writer, value.isEnabled)
    writer.name("is_vacation")
    booleanAdapter.toJson(writer, value.isVacation)
    writer.name("vacation_msg")
    stringAdapter.toJson(writer, value.vacationMessage)
    writer.name("delivery_charge")
    longAdapter.toJson(writer, value.deliveryCharge)
    writer.name("delivery_free")
    longAdapter.toJson(writer, value.deliveryFree)
    writer.name("delivery_remote")
    longAdapter.toJson(writer, value.deliveryRemote)
    writer.name("delivery_style")
    integerAdapter.toJson(writer, value.deliveryStyle)
    writer.name("desired_ship_schedule")
    desiredShipScheduleAdapter.toJson(writer, value.desiredShipSchedule)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the model type, never anything about a value.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CartArtist").append(')') }
}
