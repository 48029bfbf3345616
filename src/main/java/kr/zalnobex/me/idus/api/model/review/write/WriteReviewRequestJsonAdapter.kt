/*
 * Converts WriteReviewRequest to and from JSON; rate must be present and non-null, and
 * trial_campaign_id maps to the one parameter with a default. fromJson collects the six keys and
 * records in an int mask whether trial_campaign_id appeared. It then calls the normal constructor
 * if the key was read, or otherwise the synthetic defaults constructor, found by reflection and
 * cached for later calls. toJson writes all six keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.review.write

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import un.l_2
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WriteReviewRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WriteReviewRequest>() {
    private val options: Options =
        Options.of(
            "order_id",
            "rate",
            "contents",
            "images",
            "gift_survey_answer",
            "trial_campaign_id",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "orderUuid",
        )

    /**
     * Uses the primitive float type, so this adapter's value type is non-null Float; rate is the
     * only property read this way.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(
            Float::class.javaPrimitiveType!!,
            emptySet(),
            "rate",
        )

    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "images",
        )

    private val selvaZaAnswerAdapter: JsonAdapter<SelvaZaAnswer?> =
        moshi.adapter(
            SelvaZaAnswer::class.java,
            emptySet(),
            "selvaZaAnswer",
        )

    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "lanteVikId",
        )

    /**
     * Filled on the first fromJson that lacks trial_campaign_id. The volatile write makes the
     * cached constructor visible to other threads, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WriteReviewRequest>? = null

    override fun fromJson(reader: JsonReader): WriteReviewRequest {
        // Bit 5 set means lanteVikId takes its default; -1 starts with every bit set.
        var mask = -1
        var orderUuid: String? = null
        var rate: Float? = null
        var contents: String? = null
        var images: List<String>? = null
        var selvaZaAnswer: SelvaZaAnswer? = null
        var lanteVikId: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderUuid = stringAdapter.fromJson(reader)
                // A JSON null for rate fails here with unexpectedNull; a missing rate is caught
                // after the loop instead.
                1 ->
                    rate =
                        floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("rate", "rate", reader)

                2 -> contents = stringAdapter.fromJson(reader)
                3 -> images = listOfStringAdapter.fromJson(reader)
                4 -> selvaZaAnswer = selvaZaAnswerAdapter.fromJson(reader)
                5 -> {
                    lanteVikId = longAdapter.fromJson(reader)
                    // Bit 5 is worth 32, so clearing it from -1 gives -33; the value just read,
                    // even null, is then used as given.
                    mask = -33
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -33 means trial_campaign_id was read, so every argument is known and the plain
        // constructor is enough. Since the default is null, an absent key and a JSON null both end
        // with lanteVikId null.
        if (mask == -33) {
            // Leaving the loop without a rate key leaves rate null, which fails here with
            // missingProperty.
            val nonNullRate = rate ?: throw Util.missingProperty("rate", "rate", reader)
            return WriteReviewRequest(
                orderUuid = orderUuid,
                rate = nonNullRate,
                contents = contents,
                images = images,
                selvaZaAnswer = selvaZaAnswer,
                lanteVikId = lanteVikId,
            )
        } else {
            // trial_campaign_id was absent: the synthetic constructor applies its default
            val localConstructor =
                constructorRef
                    ?: WriteReviewRequest::class.java.getDeclaredConstructor(
                        String::class.java, Float::class.javaPrimitiveType, String::class.java,
                        List::class.java, SelvaZaAnswer::class.java, Long::class.javaObjectType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }

            val nonNullRate = rate ?: throw Util.missingProperty("rate", "rate", reader)
            // The synthetic constructor takes the six values, then the mask, then a null marker.
            // With mask -1, lanteVikId, the only parameter with a default, is replaced by that
            // default, so the lanteVikId argument passed here is not used.
            val instance =
                localConstructor.newInstance(
                    orderUuid,
                    nonNullRate,
                    contents,
                    images,
                    selvaZaAnswer,
                    lanteVikId,
                    mask,
                    null,
                )
            return instance
        }
    }

    /**
     * Writes all six keys in the order of the options table.
     */
    override fun toJson(
        writer: l_2,
        value_: WriteReviewRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_id")
        stringAdapter.toJson(writer, value_.orderUuid)
        writer.name("rate")
        floatAdapter.toJson(writer, value_.rate)
        writer.name("contents")
        stringAdapter.toJson(writer, value_.contents)
        writer.name("images")
        listOfStringAdapter.toJson(writer, value_.images)
        writer.name("gift_survey_answer")
        selvaZaAnswerAdapter.toJson(writer, value_.selvaZaAnswer)
        // Always written, so a null lanteVikId goes out as an explicit JSON null.
        writer.name("trial_campaign_id")
        longAdapter.toJson(writer, value_.lanteVikId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WriteReviewRequest)"
}
