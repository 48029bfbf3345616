/*
 * Parses and writes DaltaRaEventInfo as a flat JSON object of eleven fields. fromJson walks the
 * object once, matches each name against options by index and stores the decoded value in a local.
 * It builds the object only after endObject. toJson writes the same eleven names in the same
 * order. Four shared adapters, one each for Int, Long, String and the nested error object, do the
 * per-value work.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import kr.zalnobex.me.idus.v2.api.model.coupon.DaltaRaFailOver

class DaltaRaEventInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DaltaRaEventInfo>() {
    /**
     * Each name's position in this list is its branch number in fromJson, so "status" is 9 and
     * "error" is 10. Inserting or reordering a name shifts every later index, and the when
     * branches must change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("maximum_downloadable_count",
            "downloaded_count",
            "total_timer",
            "remain_timer",
            "timer_description",
            "description",
            "sold_out_description",
            "info_image_url",
            "guide_app_scheme",
            "status",
            "error")

    /**
     * The boxed Integer class is looked up so the two count fields can hold null. This one adapter
     * serves both counts.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "limitQuantity")

    /**
     * The two timer fields use the same boxed lookup for Long.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "totalDuration")

    /**
     * One String adapter serves all six text fields, including the raw status.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "onEventDescription")

    /**
     * Decoding of the nested "error" object goes to the adapter Moshi supplies for
     * DaltaRaFailOver, the type imported from the v2 package.
     */
    private val nullableDaltaRaFailOverAdapter: JsonAdapter<DaltaRaFailOver?> = moshi.adapter(DaltaRaFailOver::class.java, emptySet(),
            "failOver")

    /**
     * The reader must be at the start of an object. Every local starts null, so any field missing
     * from the JSON stays null in the result, and a repeated field keeps its last value.
     */
    override fun fromJson(reader: JsonReader): DaltaRaEventInfo {
        var limitQuantity: Int? = null
        var downloadedQuantity: Int? = null
        var totalDuration: Long? = null
        var remainTime: Long? = null
        var onEventDescription: String? = null
        var description: String? = null
        var eventEndNotice: String? = null
        var infoImageUrl: String? = null
        var guideScheme: String? = null
        var _eventStatus: String? = null
        var failOver: DaltaRaFailOver? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> limitQuantity = nullableIntAdapter.fromJson(reader)
                1 -> downloadedQuantity = nullableIntAdapter.fromJson(reader)
                2 -> totalDuration = nullableLongAdapter.fromJson(reader)
                3 -> remainTime = nullableLongAdapter.fromJson(reader)
                4 -> onEventDescription = nullableStringAdapter.fromJson(reader)
                5 -> description = nullableStringAdapter.fromJson(reader)
                6 -> eventEndNotice = nullableStringAdapter.fromJson(reader)
                7 -> infoImageUrl = nullableStringAdapter.fromJson(reader)
                8 -> guideScheme = nullableStringAdapter.fromJson(reader)
                // Stores the raw string; mapping to DaltaRaEventStatus happens in the class,
                // so unknown values survive a round trip.
                9 -> _eventStatus = nullableStringAdapter.fromJson(reader)
                10 -> failOver = nullableDaltaRaFailOverAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every argument is passed by name, so the order here does not have to follow the
        // constructor's parameter order.
        return DaltaRaEventInfo(
                limitQuantity = limitQuantity,
                downloadedQuantity = downloadedQuantity,
                totalDuration = totalDuration,
                remainTime = remainTime,
                onEventDescription = onEventDescription,
                description = description,
                eventEndNotice = eventEndNotice,
                infoImageUrl = infoImageUrl,
                guideScheme = guideScheme,
                _eventStatus = _eventStatus,
                failOver = failOver
        )
    }

    override fun toJson(writer: JsonWriter, value_: DaltaRaEventInfo?) {
        // A null value is rejected before anything is written, so the writer is left untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as options, so the output field order stays stable
        // across calls.
        writer.beginObject()
        writer.name("maximum_downloadable_count")
        nullableIntAdapter.toJson(writer, value_.limitQuantity)
        writer.name("downloaded_count")
        nullableIntAdapter.toJson(writer, value_.downloadedQuantity)
        writer.name("total_timer")
        nullableLongAdapter.toJson(writer, value_.totalDuration)
        writer.name("remain_timer")
        nullableLongAdapter.toJson(writer, value_.remainTime)
        writer.name("timer_description")
        nullableStringAdapter.toJson(writer, value_.onEventDescription)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("sold_out_description")
        nullableStringAdapter.toJson(writer, value_.eventEndNotice)
        writer.name("info_image_url")
        nullableStringAdapter.toJson(writer, value_.infoImageUrl)
        writer.name("guide_app_scheme")
        nullableStringAdapter.toJson(writer, value_.guideScheme)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_._eventStatus)
        writer.name("error")
        // The nested object is written with the same DaltaRaFailOver adapter that reads it.
        nullableDaltaRaFailOverAdapter.toJson(writer, value_.failOver)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DaltaRaEventInfo)"
}
