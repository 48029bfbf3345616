/*
 * Converts TeamInfo to and from a JSON object. selectName routes the six keys through a fixed
 * options table to delegate adapters that are built once from the given Moshi instance. Two list
 * delegates take the list fields, one delegate takes the banner object and one string delegate
 * takes both text fields. toJson writes the keys back in table order.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

import json.JsonWriter
import json.Types

class TeamInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TeamInfo>() {

    /**
     * Indices 0 to 5 follow this order and must agree with the when branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "sub_title",
        "member_list",
        "banner_info",
        "placeholder_text",
        "invite_share_link_button"
    )

    /**
     * The parameterized List type carries the element type, so the delegate decodes each element
     * as DecoratedString. Both title and subTitle use it.
     */
    val listOfDecoratedStringAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(), "title")

    val listOfTeamVipUserAdapter: JsonAdapter<List<TeamVipUser>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TeamVipUser::class.java), emptySet(), "memberList")

    val teamVipBannerInfoAdapter: JsonAdapter<TeamVipBannerInfo?> =
        moshi.adapter(TeamVipBannerInfo::class.java, emptySet(), "teamVipBannerInfo")

    /**
     * Shared by placeholderText and inviteMemberButton.
     */
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "placeholderText")

    /**
     * Absent keys and JSON nulls both leave their field null, and a repeated key keeps its last
     * value. The method returns a TeamInfo even for an empty object.
     */
    override fun fromJson(reader: JsonReader): TeamInfo? {
        reader.beginObject()

        var title: List<DecoratedString>? = null
        var subTitle: List<DecoratedString>? = null
        var memberList: List<TeamVipUser>? = null
        var teamVipBannerInfo: TeamVipBannerInfo? = null
        var placeholderText: String? = null
        var inviteMemberButton: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The name is not consumed when it is unmatched, so both the name and its
                    // value are skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = listOfDecoratedStringAdapter.fromJson(reader)
                1 -> subTitle = listOfDecoratedStringAdapter.fromJson(reader)
                2 -> memberList = listOfTeamVipUserAdapter.fromJson(reader)
                3 -> teamVipBannerInfo = teamVipBannerInfoAdapter.fromJson(reader)
                4 -> placeholderText = stringAdapter.fromJson(reader)
                5 -> inviteMemberButton = stringAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return TeamInfo(
            title = title,
            subTitle = subTitle,
            memberList = memberList,
            teamVipBannerInfo = teamVipBannerInfo,
            placeholderText = placeholderText,
            inviteMemberButton = inviteMemberButton
        )
    }

    override fun toJson(writer: JsonWriter, value_: TeamInfo?) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        listOfDecoratedStringAdapter.toJson(writer, value_.title)
        writer.name("sub_title")
        listOfDecoratedStringAdapter.toJson(writer, value_.subTitle)
        writer.name("member_list")
        listOfTeamVipUserAdapter.toJson(writer, value_.memberList)
        writer.name("banner_info")
        teamVipBannerInfoAdapter.toJson(writer, value_.teamVipBannerInfo)
        writer.name("placeholder_text")
        stringAdapter.toJson(writer, value_.placeholderText)
        writer.name("invite_share_link_button")
        stringAdapter.toJson(writer, value_.inviteMemberButton)
        writer.endObject()
    }

    override fun toString(): String {
        // "GeneratedJsonAdapter" is 20 characters and "(TeamInfo)" is 10, which gives the capacity
        // of 30.
        return StringBuilder(30).run {
            append("GeneratedJsonAdapter(TeamInfo)")
            toString()
        }
    }
}
