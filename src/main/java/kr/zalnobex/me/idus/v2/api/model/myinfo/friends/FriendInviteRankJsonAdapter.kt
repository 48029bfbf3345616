/*
 * Reads and writes FriendInviteRank with Moshi through three delegate adapters. One String adapter
 * is shared by user_id and remain_time, a primitive Int adapter handles my_rank, and a
 * List<InviteRank> adapter handles rank_list. The nullable fields may be missing, but my_rank must
 * be present and non-null or fromJson throws. Unknown keys are skipped.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.friends

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FriendInviteRankJsonAdapter(moshi: Moshi) : JsonAdapter<FriendInviteRank>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_id", "remain_time", "my_rank", "rank_list")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "userId")
    private val myRankAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "myRank")
    /**
     * Types.newParameterizedType builds the List<InviteRank> type so Moshi can choose an adapter
     * for the element type.
     */
    private val rankListAdapter: JsonAdapter<List<InviteRank>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, InviteRank::class.java),
        emptySet(), "rankList")
    /**
     * The capacity 38 is the length of "GeneratedJsonAdapter(FriendInviteRank)": 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FriendInviteRank").append(')')
    }

    override fun fromJson(reader: JsonReader): FriendInviteRank {
        var userId: String? = null
        var remainTime: String? = null
        // This is boxed and nullable so that a my_rank that never arrived can be told apart from a
        // real 0 after the loop.
        var myRank: Int? = null
        var rankList: List<InviteRank>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = stringAdapter.fromJson(reader)
                1 -> remainTime = stringAdapter.fromJson(reader)
                // A null result for my_rank raises an exception built from the property name, the
                // JSON key and the reader.
                2 -> myRank = myRankAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myRank",
                    "my_rank", reader)
                3 -> rankList = rankListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"user_id":"a","my_rank":2} gives userId "a", remainTime null, myRank 2 and
        // rankList null. {"user_id":"a"} alone throws a missingProperty error, because my_rank
        // never arrived.
        return FriendInviteRank(
            userId = userId,
            remainTime = remainTime,
            myRank = myRank ?: throw Util.missingProperty("myRank", "my_rank", reader),
            rankList = rankList)
    }

    override fun toJson(writer: JsonWriter, value: FriendInviteRank?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)
        writer.name("remain_time")
        stringAdapter.toJson(writer, value.remainTime)
        writer.name("my_rank")
        // myRank is a non-null Int, so a number is always written for this key.
        myRankAdapter.toJson(writer, value.myRank)
        writer.name("rank_list")
        rankListAdapter.toJson(writer, value.rankList)
        writer.endObject()
    }
}
