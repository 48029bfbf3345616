/*
 * Reads and writes AccountDateQueryResponse JSON with nine string keys, all optional. One String
 * adapter from Moshi serves every field. fromJson streams the object, routes each known key by its
 * index in options to a local variable, skips unknown keys, and builds the response from what it
 * found, leaving the rest null. toJson writes all nine keys in the same order as options.
 */
package kr.zalnobex.me.idus.v2.api.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccountDateQueryResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<AccountDateQueryResponse>() {

  /**
   * This order sets the indices used in fromJson: 0 is sns_id and 8 is render. Reordering it means
   * changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sns_id", "user_id", "sleep_date",
      "email", "masking_email", "login_type", "cellphone", "hash", "render")

  /**
   * Shared by all nine fields. The name passed only labels this lookup in Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "snsId")

  /**
   * Capacity 46 is 21 prefix characters, 24 for the type name and one for the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AccountDateQueryResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): AccountDateQueryResponse {
      var snsId: String? = null
      var userId: String? = null
      var sleepDate: String? = null
      var email: String? = null
      var maskingEmail: String? = null
      var loginType: String? = null
      var cellPhone: String? = null
      var hash: String? = null
      var render: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // A key that appears twice overwrites the earlier value, so the last occurrence wins.
        when (reader.selectName(this.options)) {
          0 -> snsId = this.stringAdapter.fromJson(reader)
          1 -> userId = this.stringAdapter.fromJson(reader)
          2 -> sleepDate = this.stringAdapter.fromJson(reader)
          3 -> email = this.stringAdapter.fromJson(reader)
          4 -> maskingEmail = this.stringAdapter.fromJson(reader)
          5 -> loginType = this.stringAdapter.fromJson(reader)
          6 -> cellPhone = this.stringAdapter.fromJson(reader)
          7 -> hash = this.stringAdapter.fromJson(reader)
          8 -> render = this.stringAdapter.fromJson(reader)
          -1 -> {
            // Unknown: Skip the name, then skip the value
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return AccountDateQueryResponse(
          snsId = snsId,
          userId = userId,
          sleepDate = sleepDate,
          email = email,
          maskingEmail = maskingEmail,
          loginType = loginType,
          cellPhone = cellPhone,
          hash = hash,
          render = render
      )
    }

  override fun toJson(writer: JsonWriter, value_: AccountDateQueryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
        // Null fields still get their name written. Whether they come out as null or are dropped
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
    writer.name("sns_id")
    this.stringAdapter.toJson(writer, value_.snsId)
    writer.name("user_id")
    this.stringAdapter.toJson(writer, value_.userId)
    writer.name("sleep_date")
    this.stringAdapter.toJson(writer, value_.sleepDate)
    writer.name("email")
    this.stringAdapter.toJson(writer, value_.email)
    writer.name("masking_email")
    this.stringAdapter.toJson(writer, value_.maskingEmail)
    writer.name("login_type")
    this.stringAdapter.toJson(writer, value_.loginType)
    writer.name("cellphone")
    this.stringAdapter.toJson(writer, value_.cellPhone)
    writer.name("hash")
    this.stringAdapter.toJson(writer, value_.hash)
    writer.name("render")
    this.stringAdapter.toJson(writer, value_.render)
        writer.endObject()
  }
}
