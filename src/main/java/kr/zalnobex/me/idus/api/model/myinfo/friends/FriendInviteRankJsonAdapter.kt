/*
 * Moshi adapter for FriendInviteRank. fromJson reads the object key by key into locals, using
 * adapters fetched at construction for strings, the Int and the InviteRank list, and builds the
 * data class after the object closes. myRank is the one required value and fails whether it is
 * null or absent; the other three fields accept either. toJson writes all four keys in a fixed
 * order.
 */
package kr.zalnobex.me.idus.api.model.myinfo.friends

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kr.zalnobex.me.idus.v2.api.model.myinfo.friends.InviteRank

class FriendInviteRankJsonAdapter(moshi: Moshi) : JsonAdapter<FriendInviteRank>() {
    private val options = JsonReader.Options.of(
        "user_id",
        "remain_time",
        "my_rank",
        "rank_list",
    )

    /**
     * One String adapter serves both userId and remainTime.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "userId")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "myRank")
    /**
     * The list needs a parameterized Type built by Types, since a plain List class token would
     * lose the InviteRank element type.
     */
    private val rankListAdapter =
        moshi.adapter<List<InviteRank>?>(
            Types.newParameterizedType(List::class.java, InviteRank::class.java),
            emptySet(),
            "rankList"
        )

    override fun fromJson(reader: JsonReader): FriendInviteRank {
        reader.beginObject()

        // Held as Int? so that "never seen" can be told apart from a value read, until
        // construction checks it.
        var myRank: Int? = null
        var userId: String? = null
        var remainTime: String? = null
        var rankList: List<InviteRank>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    userId = stringAdapter.fromJson(reader)
                }

                1 -> {
                    remainTime = stringAdapter.fromJson(reader)
                }

                2 -> {
                    myRank = intAdapter.fromJson(reader)
                    // A JSON null for my_rank fails at once with unexpectedNull, before the rest
                    // of the object is read.
                    myRank ?: throw Util.unexpectedNull("myRank", "my_rank", reader)
                }

                3 -> {
                    rankList = rankListAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // If my_rank never appeared, missingProperty throws here: {"user_id":"a"} fails, while
        // {"my_rank":3} gives myRank 3 and null for the other fields.
        return FriendInviteRank(
            userId,
            remainTime,
            myRank ?: throw Util.missingProperty("myRank", "my_rank", reader),
            rankList,
        )
    }

    override fun toJson(writer: l_2, value_: FriendInviteRank?) {
        // Writing a null value is refused; per the message, callers wrap the adapter with
        // nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("remain_time")
        stringAdapter.toJson(writer, value_.remainTime)
        writer.name("my_rank")
        intAdapter.toJson(writer, value_.myRank)
        writer.name("rank_list")
        rankListAdapter.toJson(writer, value_.rankList)
        writer.endObject()
    }

    /**
     * 38 is the exact length of the label below.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(FriendInviteRank)")
    }
}
