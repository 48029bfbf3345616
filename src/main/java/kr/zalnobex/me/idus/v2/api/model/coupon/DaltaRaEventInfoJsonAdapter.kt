/*
 * Turns a JSON object of coupon event counts, timers, texts, a status string and a nested "error"
 * object into a DaltaRaEventInfo, and turns one back into JSON. fromJson walks the keys once and
 * matches each against options by index. It hands each value to one of four adapters, one per
 * value type (Int, Long, String and DaltaRaFailOver), all fetched from the Moshi instance in the
 * constructor. toJson writes the same eleven keys in the options order. The adapter fields are
 * vals set once at construction, so no state is carried between calls.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.m_2

/**
 * Moshi adapter for DaltaRaEventInfo; every field is nullable, so a missing key or JSON null
 * leaves that field null.
 */
class DaltaRaEventInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DaltaRaEventInfo>() {
    /**
     * Key order here fixes the indices selectName returns: maximum_downloadable_count is 0 and
     * error is 10, so inserting a key shifts every later branch in fromJson.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "maximum_downloadable_count",
            "downloaded_count",
            "total_timer",
            "remain_timer",
            "timer_description",
            "description",
            "sold_out_description",
            "info_image_url",
            "guide_app_scheme",
            "status",
            "error"
        )

    /**
     * Serves both Int count keys, maximum_downloadable_count and downloaded_count, because Moshi
     * picks the adapter by type.
     */
    val limitQuantityAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "limitQuantity")
    /**
     * Shared by total_timer and remain_timer, both read as a boxed Long.
     */
    val totalDurationAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "totalDuration")
    /**
     * Shared by all six String keys, from timer_description through status.
     */
    val onEventDescriptionAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "onEventDescription")
    /**
     * Resolved from Moshi for the nested "error" object.
     */
    val failOverAdapter: JsonAdapter<DaltaRaFailOver?> =
        moshi.adapter(DaltaRaFailOver::class.java, emptySet(), "failOver")

    override fun toString(): String {
        // The 38-character label fits the initial capacity of 44, so the builder never grows.
        val sb = StringBuilder(44).apply {
            append("GeneratedJsonAdapter(DaltaRaEventInfo)")
        }
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): DaltaRaEventInfo {
        // Throws unless the next token opens an object; every local below starts null, so an
        // absent key stays null.
        reader.beginObject()
        var limitQuantity: Int? = null
        var downloadedQuantity: Int? = null
        var totalDuration: Long? = null
        var currentDuration: Long? = null
        var onEventDescription: String? = null
        var soldOutDescription: String? = null
        var description: String? = null
        var infoImageUrl: String? = null
        var webSopParam: String? = null
        var status: String? = null
        var failOver: DaltaRaFailOver? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName consumes nothing on -1, so the unknown key is dropped here and
                    // skipValue then skips its whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> limitQuantity = limitQuantityAdapter.fromJson(reader)
                // Index 1 (downloaded_count) lands in downloadedQuantity, so
                // {"downloaded_count":3} gives 3 there and null for limitQuantity.
                1 -> downloadedQuantity = limitQuantityAdapter.fromJson(reader)
                2 -> totalDuration = totalDurationAdapter.fromJson(reader)
                // remain_timer is stored in currentDuration.
                3 -> currentDuration = totalDurationAdapter.fromJson(reader)
                4 -> onEventDescription = onEventDescriptionAdapter.fromJson(reader)
                5 -> description = onEventDescriptionAdapter.fromJson(reader)
                6 -> soldOutDescription = onEventDescriptionAdapter.fromJson(reader)
                7 -> infoImageUrl = onEventDescriptionAdapter.fromJson(reader)
                8 -> webSopParam = onEventDescriptionAdapter.fromJson(reader)
                9 -> status = onEventDescriptionAdapter.fromJson(reader)
                10 -> failOver = failOverAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace, so a caller reading an enclosing document resumes after this
        // object.
        reader.endObject()
        // Arguments are positional, so their order, not the local names, decides which property
        // receives each value.
        return DaltaRaEventInfo(
            limitQuantity,
            downloadedQuantity,
            totalDuration,
            currentDuration,
            onEventDescription,
            description,
            soldOutDescription,
            infoImageUrl,
            webSopParam,
            status,
            failOver
        )
    }

    override fun toJson(writer: m_2, value_: DaltaRaEventInfo?) {
        // A null value is rejected here rather than written; the message points to nullSafe() for
        // nullable use.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call is followed by exactly one value write, and keys come out in the same
        // order as options.
        writer.beginObject()
        writer.name("maximum_downloadable_count")
        limitQuantityAdapter.toJson(writer, value_.limitQuantity)
        writer.name("downloaded_count")
        limitQuantityAdapter.toJson(writer, value_.downloadedCount)
        writer.name("total_timer")
        totalDurationAdapter.toJson(writer, value_.totalDuration)
        writer.name("remain_timer")
        totalDurationAdapter.toJson(writer, value_.remainTimer)
        writer.name("timer_description")
        onEventDescriptionAdapter.toJson(writer, value_.onEventDescription)
        writer.name("description")
        onEventDescriptionAdapter.toJson(writer, value_.description)
        writer.name("sold_out_description")
        onEventDescriptionAdapter.toJson(writer, value_.soldOutDescription)
        writer.name("info_image_url")
        onEventDescriptionAdapter.toJson(writer, value_.infoImageUrl)
        writer.name("guide_app_scheme")
        onEventDescriptionAdapter.toJson(writer, value_.guideAppScheme)
        writer.name("status")
        onEventDescriptionAdapter.toJson(writer, value_.statusName)
        writer.name("error")
        failOverAdapter.toJson(writer, value_.failOver)
        writer.endObject()
    }
}
