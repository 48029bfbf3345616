/*
 * Maps Artist to and from a JSON object with five snake_case keys. fromJson reads one key per loop
 * pass and sends its value to a Long, String or Boolean adapter. Unknown keys are skipped whole,
 * and absent keys stay null. toJson writes all five keys in the order of the options list.
 */
package kr.zalnobex.me.idus.api.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

public class ArtistJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Artist>() {
  /**
   * Each index matches a when branch, so "is_follow" returns 4 and sets isFollow; reordering this
   * list without reordering the branches would route values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "name",
      "profile_image_url", "is_follow")

  /**
   * javaObjectType asks Moshi for boxed Long, so the adapter's type admits null for Long?.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  /**
   * One String adapter serves uuid, name and profile_image_url; the "uuid" label only names the
   * property for Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFollow")

  override fun fromJson(reader: JsonReader): Artist {
    var id: Long? = null
    var uuid: String? = null
    var name: String? = null
    var profileImageUrl: String? = null
    var isFollow: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader)
        1 -> uuid = stringAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader)
        3 -> profileImageUrl = stringAdapter.fromJson(reader)
        4 -> isFollow = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Artist(
        id = id,
        uuid = uuid,
        name = name,
        profileImageUrl = profileImageUrl,
        isFollow = isFollow
    )
  }

  override fun toJson(writer: l_2, value: Artist?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("profile_image_url")
    stringAdapter.toJson(writer, value.profileImageUrl)
    writer.name("is_follow")
    booleanAdapter.toJson(writer, value.isFollow)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Artist)"
}
