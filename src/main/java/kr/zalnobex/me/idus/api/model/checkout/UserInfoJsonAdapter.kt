/*
 * Converts the checkout user object between JSON and a UserInfo, where the UserInfo is the type
 * imported from the v2 checkout package, which takes precedence over the same-named class in this
 * package. The five keys are read in any order into locals, four of them through one shared String
 * adapter and the membership value through a boxed Int adapter, and toJson writes them back in the
 * order of options.
 */
package kr.zalnobex.me.idus.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import kr.zalnobex.me.idus.v2.api.model.checkout.UserInfo

class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "user_name",
      "cellphone",
      "is_safe_number",
      "is_vip_membership")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  /**
   * Int::class.javaObjectType requests java.lang.Integer, so that the nullable isMembership can be
   * read and written.
   */
  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "isMembership")

  override fun fromJson(reader: JsonReader): UserInfo {
    var id: String? = null
    var userName: String? = null
    var phoneNum: String? = null
    var isSafeNumber: String? = null
    var isMembership: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The JSON key id is stored in the local id, which is then passed to the userId property.
        0 -> id = stringAdapter.fromJson(reader)
        1 -> userName = stringAdapter.fromJson(reader)
        2 -> phoneNum = stringAdapter.fromJson(reader)
        3 -> isSafeNumber = stringAdapter.fromJson(reader)
        // is_vip_membership is the only key read as an integer; the other four go through
        // stringAdapter.
        4 -> isMembership = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserInfo(
        userId = id,
        userName = userName,
        phoneNum = phoneNum,
        isSafeNumber = isSafeNumber,
        isMembership = isMembership
    )
  }

  override fun toJson(writer: JsonWriter, value: UserInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.userId)
    writer.name("user_name")
    stringAdapter.toJson(writer, value.userName)
    writer.name("cellphone")
    stringAdapter.toJson(writer, value.phoneNum)
    writer.name("is_safe_number")
    stringAdapter.toJson(writer, value.isSafeNumber)
    writer.name("is_vip_membership")
    integerAdapter.toJson(writer, value.isMembership)
    writer.endObject()
  }

  /**
   * 30 is 21 characters for the prefix, plus 8 for UserInfo, plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("UserInfo").append(')')
  }
}
