/*
 * Maps MembershipStatus to and from a one-key JSON object, reading is_membership through a boxed
 * Boolean adapter so the property stays null when the key is missing.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * source code generated using moshi-kotlin-codegen for moshi.
 */
internal class MembershipStatusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MembershipStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_membership")

  /**
   * javaObjectType requests java.lang.Boolean rather than primitive boolean, matching the nullable
   * property.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isMembership")

  override fun fromJson(reader: JsonReader): MembershipStatus {
    var isMembership: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Only is_membership yields index 0; every other key gives -1 and is skipped, name first and
      // then value, so extra fields are ignored.
      when (reader.selectName(options)) {
        0 -> isMembership = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MembershipStatus(
        isMembership = isMembership
    )
  }

  override fun toJson(writer: JsonWriter, value_: MembershipStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_membership")
    booleanAdapter.toJson(writer, value_.isMembership)
    writer.endObject()
  }

  /**
   * 38 is 21 prefix characters, 16 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MembershipStatus").append(')')
    }
}
