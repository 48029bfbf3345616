package kr.zalnobex.me.idus.api.model.myinfo.friends

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2
import vn.c_2

/**
 * Moshi adapter for one rank_list entry of FriendInviteRank.
 */
class InviteRankJsonAdapter(moshi: Moshi) : JsonAdapter<InviteRank>() {
    private val options = JsonReader.Options.of(
        "user_id",
        "username",
        "rank",
        "monthly_rcmd_count",
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "userId")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "rank")

    override fun fromJson(reader: JsonReader): InviteRank {
        reader.m()

        // Nullable until parsing ends so a missing "rank" can be detected.
        var rank: Int? = null
        var userId: String? = null
        var userName: String? = null
        var monthlyCount: String? = null

        while (reader.r()) {
            when (reader.O(options)) {
                -1 -> {
                    reader.R()
                    reader.S()
                }

                0 -> {
                    userId = stringAdapter.fromJson(reader)
                }

                1 -> {
                    userName = stringAdapter.fromJson(reader)
                }

                2 -> {
                    rank = intAdapter.fromJson(reader)
                    // An explicit JSON null for "rank" fails immediately.
                    rank ?: throw c_2.m("rank", "rank", reader)
                }

                3 -> {
                    monthlyCount = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.p()

        // A missing "rank" key fails here; unknown keys never do.
        return InviteRank(
            userId,
            userName,
            rank ?: throw c_2.g("rank", "rank", reader),
            monthlyCount,
        )
    }

    override fun toJson(writer: l_2, value_: InviteRank?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.m()
        writer.r("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.r("username")
        stringAdapter.toJson(writer, value_.userName)
        writer.r("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.r("monthly_rcmd_count")
        stringAdapter.toJson(writer, value_.monthlyCount)
        writer.p()
    }

    /**
     * Capacity 32 matches the appended text length.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(InviteRank)")
    }
}
