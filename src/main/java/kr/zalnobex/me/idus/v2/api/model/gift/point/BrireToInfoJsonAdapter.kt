/*
 * Reads and writes BrireToInfo as a JSON object with four keys. The two integer keys share one
 * boxed Int adapter. The "event_info" and "banner_info" keys go to whatever adapters Moshi
 * resolves for EventInfo and BannerInfo, so nested objects are parsed recursively inside the same
 * reader.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

class BrireToInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BrireToInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("remain_point", "total_received_point", "event_info", "banner_info")
    /**
     * javaObjectType requests java.lang.Integer rather than the primitive int, matching the
     * declared Int? type.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "remainPoint")
    private val eventInfoAdapter: JsonAdapter<EventInfo?> = moshi.adapter<EventInfo?>(EventInfo::class.java, emptySet(), "eventInfo")
    private val bannerInfoAdapter: JsonAdapter<BannerInfo?> = moshi.adapter<BannerInfo?>(BannerInfo::class.java, emptySet(), "bannerInfo")

    override fun fromJson(reader: JsonReader): BrireToInfo {
        var remainPoint: Int? = null
        var totalBralaZo: Int? = null
        var eventInfo: EventInfo? = null
        var bannerInfo: BannerInfo? = null
        reader.beginObject()
        while (reader.hasNext()){
            // Indices follow the order of names in options: 0 remain_point, 1
            // total_received_point, 2 event_info, 3 banner_info.
            when(reader.selectName(options)){
                0 -> remainPoint = integerAdapter.fromJson(reader)
                1 -> totalBralaZo = integerAdapter.fromJson(reader)
                2 -> eventInfo = eventInfoAdapter.fromJson(reader)
                3 -> bannerInfo = bannerInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched keys are skipped together with their values, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys missing from the input leave their fields null, and a repeated key keeps its last
        // value.
        return BrireToInfo(remainPoint, totalBralaZo, eventInfo, bannerInfo)
    }

    override fun toJson(writer: JsonWriter, value_: BrireToInfo?) {
        if (value_ == null){
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("remain_point")
        integerAdapter.toJson(writer, value_.remainPoint)
        writer.name("total_received_point")
        integerAdapter.toJson(writer, value_.totalBralaZo)
        writer.name("event_info")
        eventInfoAdapter.toJson(writer, value_.eventInfo)
        writer.name("banner_info")
        bannerInfoAdapter.toJson(writer, value_.bannerInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("BrireToInfo").append(')')
        }
    }
}
