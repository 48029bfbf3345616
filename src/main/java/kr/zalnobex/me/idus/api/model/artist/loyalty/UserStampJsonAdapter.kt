/*
 * Converts UserStamp to and from a JSON object with eleven snake_case keys. Each position in
 * options maps to one constructor field, and fromJson dispatches on that position to the matching
 * adapter, keeping results in locals until endObject and then building the object once. Field
 * adapters are looked up from the Moshi instance once, at construction, and reused on every call;
 * stampBoardAdapter and stampRewardAdapter each serve two keys. toJson writes all eleven keys in
 * the same order as options.
 */
package kr.zalnobex.me.idus.api.model.artist.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types

class UserStampJsonAdapter(moshi: Moshi) : JsonAdapter<UserStamp>() {
    /**
     * The order of these names is the index selectName returns, so it must stay in step with the
     * when branches in fromJson; inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_stamp_id",
        "status",
        "stamp_round",
        "remain_days",
        "stamp_board",
        "stamp_board_completed_image",
        "stamp_progress",
        "reward",
        "redeemed_reward",
        "inactive_notice",
        "notice"
    )
    /**
     * Long::class.javaObjectType asks for the boxed Long, so a JSON null can map to a null field
     * instead of needing a primitive value.
     */
    private val userStampIdAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(
        Long::class.javaObjectType,
        emptySet(), "userStampId")
    /**
     * Reads "status" as raw text; UserStamp turns it into an enum afterward.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "userStampStatusStr")
    private val stampRoundAdapter: JsonAdapter<StampRound?> =
        moshi.adapter<StampRound?>(StampRound::class.java, emptySet(), "stampRound")
    private val remainDaysAdapter: JsonAdapter<RemainDays?> =
        moshi.adapter<RemainDays?>(RemainDays::class.java, emptySet(), "remainDays")
    /**
     * Shared by "stamp_board" and "stamp_board_completed_image", since both hold a StampBoard.
     */
    private val stampBoardAdapter: JsonAdapter<StampBoard?> =
        moshi.adapter<StampBoard?>(StampBoard::class.java, emptySet(), "stampBoard")
    /**
     * Types.newParameterizedType builds List<StampProgress> so Moshi can pick an element adapter
     * for StampProgress.
     */
    private val stampProgressListAdapter: JsonAdapter<List<StampProgress>?> =
        moshi.adapter<List<StampProgress>?>(
            Types.newParameterizedType(List::class.java, StampProgress::class.java),
            emptySet(),
            "stampList"
        )
    /**
     * Shared by "reward" and "redeemed_reward".
     */
    private val stampRewardAdapter: JsonAdapter<StampReward?> =
        moshi.adapter<StampReward?>(StampReward::class.java, emptySet(), "reward")
    private val titleDescriptionAdapter: JsonAdapter<TitleDescription?> =
        moshi.adapter<TitleDescription?>(TitleDescription::class.java, emptySet(),
            "inactiveNotice")
    private val noticeListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "notice"
        )

    /**
     * Capacity 31 matches the label: 21 for the prefix, 9 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("UserStamp").append(')')
    }

    /**
     * Any key missing from the input leaves its field null; a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): UserStamp {
        var userStampId: Long? = null
        var userStampStatusStr: String? = null
        var stampRound: StampRound? = null
        var remainDays: RemainDays? = null
        var stampBoard: StampBoard? = null
        var stampBoardCompleted: StampBoard? = null
        var stampList: List<StampProgress>? = null
        var reward: StampReward? = null
        var redeemedReward: StampReward? = null
        var inactiveNotice: TitleDescription? = null
        var notice: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userStampId = userStampIdAdapter.fromJson(reader)
                1 -> userStampStatusStr = stringAdapter.fromJson(reader)
                2 -> stampRound = stampRoundAdapter.fromJson(reader)
                3 -> remainDays = remainDaysAdapter.fromJson(reader)
                4 -> stampBoard = stampBoardAdapter.fromJson(reader)
                // Same adapter as branch 4, stored in the completed-board field.
                5 -> stampBoardCompleted = stampBoardAdapter.fromJson(reader)
                6 -> stampList = stampProgressListAdapter.fromJson(reader)
                7 -> reward = stampRewardAdapter.fromJson(reader)
                // Same adapter as branch 7, stored in the redeemed field.
                8 -> redeemedReward = stampRewardAdapter.fromJson(reader)
                9 -> inactiveNotice = titleDescriptionAdapter.fromJson(reader)
                10 -> notice = noticeListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader positioned after this object
        // for the caller.
        reader.endObject()
        return UserStamp(
            userStampId = userStampId,
            userStampStatusStr = userStampStatusStr,
            stampRound = stampRound,
            remainDays = remainDays,
            stampBoard = stampBoard,
            stampBoardCompleted = stampBoardCompleted,
            stampList = stampList,
            reward = reward,
            redeemedReward = redeemedReward,
            inactiveNotice = inactiveNotice,
            notice = notice
        )
    }

    override fun toJson(writer: JsonWriter2, value: UserStamp?) {
        // A null UserStamp throws here; wrap with nullSafe when a null value should be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_stamp_id")
        userStampIdAdapter.toJson(writer, value.userStampId)
        writer.name("status")
        // Writes the original status string, not the derived userStampStatus, so an unrecognised
        // status round-trips unchanged.
        stringAdapter.toJson(writer, value.userStampStatusStr)
        writer.name("stamp_round")
        stampRoundAdapter.toJson(writer, value.stampRound)
        writer.name("remain_days")
        remainDaysAdapter.toJson(writer, value.remainDays)
        writer.name("stamp_board")
        stampBoardAdapter.toJson(writer, value.stampBoard)
        writer.name("stamp_board_completed_image")
        stampBoardAdapter.toJson(writer, value.stampBoardCompleted)
        writer.name("stamp_progress")
        stampProgressListAdapter.toJson(writer, value.stampList)
        writer.name("reward")
        stampRewardAdapter.toJson(writer, value.reward)
        writer.name("redeemed_reward")
        stampRewardAdapter.toJson(writer, value.redeemedReward)
        writer.name("inactive_notice")
        titleDescriptionAdapter.toJson(writer, value.inactiveNotice)
        writer.name("notice")
        noticeListAdapter.toJson(writer, value.notice)
        writer.endObject()
    }
}
