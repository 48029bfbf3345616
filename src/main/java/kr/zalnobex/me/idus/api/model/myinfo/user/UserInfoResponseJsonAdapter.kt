/*
 * Reads and writes UserInfoResponse by handing each of its four keys to an adapter for that part's
 * type, all looked up from the Moshi instance when this adapter is built. fromJson walks the
 * object once, dispatching on the index that selectName returns, and constructs the response after
 * endObject. toJson emits user_info, auth_info, banner_info and messages in that order.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryRewardBanner
import un.l_2
import com.squareup.moshi.Types

class UserInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfoResponse>() {
    val options = JsonReader.Options.of("user_info", "auth_info", "banner_info", "messages")
    val userInfoAdapter: JsonAdapter<UserInfo?> = moshi.adapter(UserInfo::class.java, emptySet(), "userInfo")
    val authInfoAdapter: JsonAdapter<AuthInfo?> = moshi.adapter(AuthInfo::class.java, emptySet(), "authInfo")
    /**
     * newParameterizedType keeps the element type, which plain List::class.java would lose to
     * erasure, so each banner_info entry is decoded as an AnniversaryRewardBanner.
     */
    val bannerAdapter = moshi.adapter<List<AnniversaryRewardBanner>>(Types.newParameterizedType(List::class.java,
            AnniversaryRewardBanner::class.java), emptySet(), "banner")
    val messagesAdapter: JsonAdapter<Message?> = moshi.adapter(Message::class.java, emptySet(), "messages")
    override fun fromJson(reader: JsonReader): UserInfoResponse {
        var userInfo: UserInfo? = null
        var authInfo: AuthInfo? = null
        var banner: List<AnniversaryRewardBanner>? = null
        var messages: Message? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userInfo = userInfoAdapter.fromJson(reader)
                1 -> authInfo = authInfoAdapter.fromJson(reader)
                2 -> banner = bannerAdapter.fromJson(reader)
                3 -> messages = messagesAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming the unmatched name, so the name and
                    // then its whole value, even a nested object or array, must be skipped before
                    // the next hasNext check.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserInfoResponse(userInfo, authInfo, banner, messages)
    }

    override fun toJson(writer: l_2, value_: UserInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_info")
        userInfoAdapter.toJson(writer, value_.userInfo)
        writer.name("auth_info")
        authInfoAdapter.toJson(writer, value_.authInfo)
        writer.name("banner_info")
        bannerAdapter.toJson(writer, value_.banner)
        writer.name("messages")
        messagesAdapter.toJson(writer, value_.messages)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 equals 21 characters for GeneratedJsonAdapter( plus 16 for UserInfoResponse
        // plus the closing parenthesis.
        val sb = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(UserInfoResponse)")
        return sb.toString()
    }
}
