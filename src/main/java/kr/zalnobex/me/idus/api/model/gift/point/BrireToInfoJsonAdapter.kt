/*
 * Converts BrireToInfo to and from a JSON object with Moshi. fromJson matches each key against
 * options and hands its value to the adapter for that field's type. It keeps each result, nulls
 * included, in a local. Unknown keys are skipped and no field is required, so {} yields an object
 * with all five fields null. The nested event_info and banner_info objects go through adapters
 * that Moshi resolves for those types, and toJson writes all five keys in options order.
 */
package kr.zalnobex.me.idus.api.model.gift.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2
import kr.zalnobex.me.idus.v2.api.model.gift.point.EventInfo

class BrireToInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BrireToInfo>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "remain_point",
            "total_received_point",
            "event_info",
            "banner_info",
            "is_auth"
        )

    /**
     * Requests the boxed Integer type rather than primitive int, and serves both remain_point and
     * total_received_point.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "remainPoint")

    private val eventInfoAdapter: JsonAdapter<EventInfo?> =
        moshi.adapter(EventInfo::class.java, emptySet(), "eventInfo")

    private val bannerInfoAdapter: JsonAdapter<BannerInfo?> =
        moshi.adapter(BannerInfo::class.java, emptySet(), "bannerInfo")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAuthentication")

    override fun fromJson(reader: JsonReader): BrireToInfo {
        var remainPoint: Int? = null
        var totalBralaZo: Int? = null
        var eventInfo: EventInfo? = null
        var bannerInfo: BannerInfo? = null
        var isAuthentication: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"remain_point":500,"is_auth":true}, only remainPoint becomes 500 and
                // isAuthentication becomes true, while the other three fields stay null.
                0 -> remainPoint = integerAdapter.fromJson(reader)
                1 -> totalBralaZo = integerAdapter.fromJson(reader)
                2 -> eventInfo = eventInfoAdapter.fromJson(reader)
                3 -> bannerInfo = bannerInfoAdapter.fromJson(reader)
                4 -> isAuthentication = booleanAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unknown name unread, so both the name and its value
                    // must be skipped before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BrireToInfo(
            remainPoint = remainPoint,
            totalBralaZo = totalBralaZo,
            eventInfo = eventInfo,
            bannerInfo = bannerInfo,
            isAuthentication = isAuthentication
        )
    }

    override fun toJson(writer: JsonWriter2, value: BrireToInfo?) {
        // A null BrireToInfo is refused; null nested values are still written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("remain_point")
        integerAdapter.toJson(writer, value.remainPoint)
        writer.name("total_received_point")
        integerAdapter.toJson(writer, value.totalBralaZo)
        writer.name("event_info")
        eventInfoAdapter.toJson(writer, value.eventInfo)
        writer.name("banner_info")
        bannerInfoAdapter.toJson(writer, value.bannerInfo)
        writer.name("is_auth")
        booleanAdapter.toJson(writer, value.isAuthentication)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BrireToInfo)"
}
