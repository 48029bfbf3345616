/*
 * Converts DialogInfo to and from a JSON object. One shared String adapter handles the four text
 * properties and one Boolean adapter handles the two flags. fromJson walks the object's keys,
 * matches each against the prepared names, keeps the value in a local, and builds the DialogInfo
 * once the object closes. toJson writes all six keys in a fixed order. Both adapters are looked up
 * from the Moshi instance passed to the constructor, so they are resolved once per adapter
 * instance.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * source code generated using moshi-kotlin-codegen for moshi.
 */
internal class DialogInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DialogInfo>() {
  /**
   * The index of each name here is the number selectName returns, so this order must match the
   * branches in fromJson: title is 0 and visible_team_vip_terms is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
      "left_button", "right_button", "invite_dialog", "visible_team_vip_terms")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isInviteDialog")

  override fun fromJson(reader: JsonReader): DialogInfo {
    var title: String? = null
    var description: String? = null
    var leftButton: String? = null
    var rightButton: String? = null
    var isInviteDialog: Boolean? = null
    var isVisibleTeamVipTerms: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A name not in options makes selectName return -1 without consuming it, hence skipName
      // before skipValue; a repeated key just overwrites the earlier value in its local.
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> description = stringAdapter.fromJson(reader)
        2 -> leftButton = stringAdapter.fromJson(reader)
        3 -> rightButton = stringAdapter.fromJson(reader)
        4 -> isInviteDialog = booleanAdapter.fromJson(reader)
        5 -> isVisibleTeamVipTerms = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DialogInfo(
        title = title,
        description = description,
        leftButton = leftButton,
        rightButton = rightButton,
        isInviteDialog = isInviteDialog,
        isVisibleTeamVipTerms = isVisibleTeamVipTerms
    )
  }

  override fun toJson(writer: JsonWriter, value_: DialogInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("left_button")
    stringAdapter.toJson(writer, value_.leftButton)
    writer.name("right_button")
    stringAdapter.toJson(writer, value_.rightButton)
    writer.name("invite_dialog")
    booleanAdapter.toJson(writer, value_.isInviteDialog)
    writer.name("visible_team_vip_terms")
    booleanAdapter.toJson(writer, value_.isVisibleTeamVipTerms)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("DialogInfo").append(')')
    }
}
