/*
 * Reads and writes CalendarEventInfo as a JSON object through Moshi. fromJson collects each
 * recognised key into a local variable, delegating strings, the notice list and both buttons to
 * three shared adapters. It then passes all seven values to the constructor in one call. Keys that
 * never appear stay null, unknown keys are skipped, and a repeated key keeps its last value.
 * toJson emits the seven keys in option order, writing thumbnailImageUrl back out under
 * icon_image_url.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types

class CalendarEventInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CalendarEventInfo>() {
    /**
     * The position of each name here is the branch number used in fromJson below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "description",
        "icon_image_url",
        "detail_image_url",
        "detail_notice",
        "secondary_button",
        "cta_button"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val detailNoticeAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "notice"
        )

    /**
     * One instance serves both secondary_button and cta_button, since both hold an EventButton.
     */
    private val eventButtonAdapter: JsonAdapter<EventButton?> =
        moshi.adapter(EventButton::class.java, emptySet(), "secondaryButton")

    /**
     * beginObject throws if the next token is not an object start, so a bare JSON null is not
     * accepted here.
     */
    override fun fromJson(reader: JsonReader): CalendarEventInfo {
        reader.beginObject()
        var title: String? = null
        var description: String? = null
        var iconImageUrl: String? = null
        var detailImageUrl: String? = null
        var detailNotice: List<String>? = null
        var secondaryButton: EventButton? = null
        var ctaButton: EventButton? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = stringAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                2 -> iconImageUrl = stringAdapter.fromJson(reader)
                3 -> detailImageUrl = stringAdapter.fromJson(reader)
                4 -> detailNotice = detailNoticeAdapter.fromJson(reader)
                5 -> secondaryButton =  eventButtonAdapter.fromJson(reader)
                6 -> ctaButton =  eventButtonAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are positional and must follow the constructor order: title, description,
        // thumbnailImageUrl, detailImageUrl, notice, secondaryButton, ctaButton.
        return CalendarEventInfo(
            title,
            description,
            iconImageUrl,
            detailImageUrl,
            detailNotice,
            secondaryButton,
            ctaButton
        )
    }

    override fun toJson(writer: JsonWriter, value_: CalendarEventInfo?) {
        // A null value is rejected rather than written as JSON null; callers that need null
        // support wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("icon_image_url")
        stringAdapter.toJson(writer, value_.thumbnailImageUrl)
        writer.name("detail_image_url")
        stringAdapter.toJson(writer, value_.detailImageUrl)
        writer.name("detail_notice")
        detailNoticeAdapter.toJson(writer, value_.notice)
        writer.name("secondary_button")
        eventButtonAdapter.toJson(writer, value_.secondaryButton)
        writer.name("cta_button")
        eventButtonAdapter.toJson(writer, value_.ctaButton)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(CalendarEventInfo)"
}
