/*
 * Maps UserInfo to and from a JSON object keyed id, membership_active and level. fromJson reads
 * the keys in any order, passes each value to a String or Boolean adapter and then builds
 * UserInfo. toJson writes the three keys back in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

public class UserInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserInfo>() {
  /**
   * selectName returns a position in this list, so "level" gives 2 and reaches branch 2; keep the
   * list and the branches in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "membership_active",
      "level")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * javaObjectType requests boxed Boolean, so the adapter's type can hold null to match Boolean?.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isMembershipActive")

  override fun fromJson(reader: JsonReader): UserInfo {
    // A key missing from the input leaves its null here; a repeated key keeps its last value.
    var id: String? = null
    var isMembershipActive: Boolean? = null
    var level: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> isMembershipActive = booleanAdapter.fromJson(reader)
        2 -> level = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserInfo(
        id = id,
        isMembershipActive = isMembershipActive,
        level = level
    )
  }

  override fun toJson(writer: l_2, value: UserInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("membership_active")
    booleanAdapter.toJson(writer, value.isMembershipActive)
    writer.name("level")
    stringAdapter.toJson(writer, value.level)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UserInfo)"
}
