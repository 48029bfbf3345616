/*
 * Reads and writes FeedInfo.Artist as a JSON object with the keys id, uuid, name, user_picture_url
 * and user_profile_image_url. It uses one Int adapter for id and one String adapter for the other
 * four keys. fromJson gathers values into locals in a single pass and constructs the Artist at the
 * end, while toJson writes all five keys back in options order.
 */
package kr.zalnobex.me.idus.api.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2

class FeedInfo_ArtistJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedInfo.Artist>() {
  /**
   * Positions 0 to 4 map to the branches of the when in fromJson, so this list and those branches
   * must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "uuid",
      "name",
      "user_picture_url",
      "user_profile_image_url")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  override fun fromJson(reader: JsonReader): FeedInfo.Artist {
    // A missing key leaves its property null, and a repeated key keeps the last value read. id
    // goes through a boxed Int adapter, so a fractional or out-of-range id fails there.
    var id: Int? = null
    var uuid: String? = null
    var name: String? = null
    var userPictureUrl: String? = null
    var userProfileImageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = integerAdapter.fromJson(reader)
        1 -> uuid = stringAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader)
        3 -> userPictureUrl = stringAdapter.fromJson(reader)
        4 -> userProfileImageUrl = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped without error, and both their name and value are consumed.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FeedInfo.Artist(
        id = id,
        uuid = uuid,
        name = name,
        userPictureUrl = userPictureUrl,
        userProfileImageUrl = userProfileImageUrl
    )
  }

  override fun toJson(writer: JsonWriter2, value: FeedInfo.Artist?) {
    // Null is rejected instead of written; use nullSafe() to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    integerAdapter.toJson(writer, value.id)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("user_picture_url")
    stringAdapter.toJson(writer, value.userPictureUrl)
    writer.name("user_profile_image_url")
    stringAdapter.toJson(writer, value.userProfileImageUrl)
    // Closes the object after all five keys, null values included, have been written.
    writer.endObject()
  }

  /**
   * 37 is the exact length: 21 characters for GeneratedJsonAdapter(, 15 for FeedInfo.Artist and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("FeedInfo.Artist").append(')') }
}
