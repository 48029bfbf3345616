/*
 * Converts TeamVipUser to and from a JSON object of three string keys and two boolean keys, using
 * one String delegate and one boxed Boolean delegate from Moshi. fromJson gathers recognised keys
 * into locals, skips others, and builds the user after the object closes. toJson writes the five
 * keys in options order, taking each from the matching property.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TeamVipUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeamVipUser>() {

    /**
     * team_vip_member_id sits at index 0 and feeds userId, so the JSON key and the Kotlin name
     * differ; this order must match the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("team_vip_member_id", "user_name", "user_profile",
        "leader", "visible_remove_member_button")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "userId")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "isLeader")
    @kotlin.Suppress("UNCHECKED_CAST","DEPRECATION_ERROR")
    override fun fromJson(reader: JsonReader): TeamVipUser {
        var userId: String? = null
        var userName: String? = null
        var userProfile: String? = null
        var isLeader: Boolean? = null
        var isShowRemoveMemberButton: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> userId = this.stringAdapter.fromJson(reader)
                1 -> userName = this.stringAdapter.fromJson(reader)
                2 -> userProfile = this.stringAdapter.fromJson(reader)
                3 -> isLeader = this.booleanAdapter.fromJson(reader)
                // visible_remove_member_button lands in isShowRemoveMemberButton; if the key is
                // absent, the field stays null rather than false.
                4 -> isShowRemoveMemberButton = this.booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TeamVipUser(userId, userName, userProfile, isLeader, isShowRemoveMemberButton)
    }

    override fun toJson(writer: JsonWriter, value: TeamVipUser?) {
        // Null input throws; wrap with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("team_vip_member_id")
        this.stringAdapter.toJson(writer, value.userId)
        writer.name("user_name")
        this.stringAdapter.toJson(writer, value.userName)
        writer.name("user_profile")
        this.stringAdapter.toJson(writer, value.userProfile)
        writer.name("leader")
        this.booleanAdapter.toJson(writer, value.isLeader)
        writer.name("visible_remove_member_button")
        this.booleanAdapter.toJson(writer, value.isShowRemoveMemberButton)
        writer.endObject()
    }

    /**
     * 33 is the exact length of GeneratedJsonAdapter(TeamVipUser): 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TeamVipUser").append(')')
    }
}
