/*
 * Reads and writes ReviewFormResponse as a JSON object with 23 snake_case keys, each mapped to one
 * nullable property. fromJson walks the object once and matches each key against the options table
 * by position. It parses the value with the adapter for that property's type and builds the
 * response from whatever was found; keys that are not present stay null, and none is required.
 * toJson emits all 23 keys in the same order as the table and refuses a null response. Several
 * keys map to properties with other names, such as min_contents to minReviewTextLength and
 * trial_campaign to lanteVik.
 */
package kr.zalnobex.me.idus.api.model.review.write

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.review.ReviewPromotion
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikResponse
import un.l_2
import com.squareup.moshi.Types

class ReviewFormResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewFormResponse>() {
    /**
     * Key table for selectName: each name's position is its branch index in fromJson. Inserting,
     * removing or reordering a key means renumbering the when branches to match, or values land in
     * the wrong property.
     */
    private val options: Options =
        Options.of(
            "id",
            "uuid",
            "type",
            "rate",
            "contents",
            "images",
            "is_editable",
            "order_id",
            "order_uuid",
            "product_id",
            "product_uuid",
            "product_name",
            "product_image_url",
            "option",
            "options",
            "rate_labels",
            "reward_label",
            "reward_detail_label",
            "min_contents",
            "max_contents",
            "first_review_promotion",
            "gift_survey",
            "trial_campaign",
        )

    /**
     * One adapter per value type is shared by every property of that type. Here id, order_id and
     * product_id all go through longAdapter, and the name argument is only the first property that
     * uses it.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "id",
        )

    /**
     * Shared by every string key: uuid, type, contents, order_uuid, product_uuid, product_name,
     * product_image_url, option, reward_label and reward_detail_label.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "uuid",
        )

    private val floatAdapter: JsonAdapter<Float?> =
        moshi.adapter(
            Float::class.javaObjectType,
            emptySet(),
            "rate",
        )

    /**
     * Serves both images and rate_labels, each a flat list of strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "images",
        )

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isEditable",
        )

    /**
     * Parses options as a list of lists of strings, so a value like [["red","L"],["blue","M"]]
     * gives two inner lists of two strings each.
     */
    private val listOfAnyAdapter: JsonAdapter<List<List<String>>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, String::class.java)),
            emptySet(),
            "options",
        )

    /**
     * Shared by min_contents and max_contents, which fill minReviewTextLength and
     * maxReviewTextLength.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "minReviewTextLength",
        )

    private val reviewPromotionAdapter: JsonAdapter<ReviewPromotion?> =
        moshi.adapter(
            ReviewPromotion::class.java,
            emptySet(),
            "firstReviewPromotion",
        )

    private val selvaZaAdapter: JsonAdapter<SelvaZa?> =
        moshi.adapter(
            SelvaZa::class.java,
            emptySet(),
            "selvaZa",
        )

    private val lanteVikAdapter: JsonAdapter<LanteVikResponse?> =
        moshi.adapter(
            LanteVikResponse::class.java,
            emptySet(),
            "lanteVik",
        )

    /**
     * Expects the reader to be positioned at an object. A key given twice keeps its last value,
     * and a key that never appears leaves its local at null.
     */
    override fun fromJson(reader: JsonReader): ReviewFormResponse {
        var id: Long? = null
        var uuid: String? = null
        var type: String? = null
        var rate: Float? = null
        var contents: String? = null
        var images: List<String>? = null
        var isEditable: Boolean? = null
        var orderId: Long? = null
        var orderUuid: String? = null
        var productId: Long? = null
        var productUuid: String? = null
        var productName: String? = null
        var productImageUrl: String? = null
        var option: String? = null
        var options: List<List<String>>? = null
        var rateLabels: List<String>? = null
        var rewardLabel: String? = null
        var rewardDetailLabel: String? = null
        var minReviewTextLength: Int? = null
        var maxReviewTextLength: Int? = null
        var firstReviewPromotion: ReviewPromotion? = null
        var selvaZa: SelvaZa? = null
        var lanteVik: LanteVikResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching position in options, or -1 for a key it does not
            // know.
            when (reader.selectName(this.options)) {
                0 -> id = longAdapter.fromJson(reader)
                1 -> uuid = stringAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader)
                3 -> rate = floatAdapter.fromJson(reader)
                4 -> contents = stringAdapter.fromJson(reader)
                5 -> images = listOfStringAdapter.fromJson(reader)
                6 -> isEditable = booleanAdapter.fromJson(reader)
                7 -> orderId = longAdapter.fromJson(reader)
                8 -> orderUuid = stringAdapter.fromJson(reader)
                9 -> productId = longAdapter.fromJson(reader)
                10 -> productUuid = stringAdapter.fromJson(reader)
                11 -> productName = stringAdapter.fromJson(reader)
                12 -> productImageUrl = stringAdapter.fromJson(reader)
                13 -> option = stringAdapter.fromJson(reader)
                14 -> options = listOfAnyAdapter.fromJson(reader)
                15 -> rateLabels = listOfStringAdapter.fromJson(reader)
                16 -> rewardLabel = stringAdapter.fromJson(reader)
                17 -> rewardDetailLabel = stringAdapter.fromJson(reader)
                18 -> minReviewTextLength = intAdapter.fromJson(reader)
                19 -> maxReviewTextLength = intAdapter.fromJson(reader)
                20 -> firstReviewPromotion = reviewPromotionAdapter.fromJson(reader)
                21 -> selvaZa = selvaZaAdapter.fromJson(reader)
                22 -> lanteVik = lanteVikAdapter.fromJson(reader)
                -1 -> {
                    // On -1 selectName leaves the name unconsumed, so skipName must come before
                    // skipValue. Together they drop the key and its whole value, nested structures
                    // included, and the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The response is built only after the object closes, so a malformed tail throws before
        // any instance exists.
        reader.endObject()

        // Every property is passed by name with none left to a default, so each one gets either
        // the parsed value or null.
        return ReviewFormResponse(
            id = id,
            uuid = uuid,
            type = type,
            rate = rate,
            contents = contents,
            images = images,
            isEditable = isEditable,
            orderId = orderId,
            orderUuid = orderUuid,
            productId = productId,
            productUuid = productUuid,
            productName = productName,
            productImageUrl = productImageUrl,
            option = option,
            options = options,
            rateLabels = rateLabels,
            rewardLabel = rewardLabel,
            rewardDetailLabel = rewardDetailLabel,
            minReviewTextLength = minReviewTextLength,
            maxReviewTextLength = maxReviewTextLength,
            firstReviewPromotion = firstReviewPromotion,
            selvaZa = selvaZa,
            lanteVik = lanteVik,
        )
    }

    /**
     * Writes a single object in which every key is always present; a null property is handed to
     * its adapter instead of the key being left out.
     */
    override fun toJson(
        writer: l_2,
        value_: ReviewFormResponse?,
    ) {
        // A null response is rejected before anything is written, so no partial object is started.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("rate")
        floatAdapter.toJson(writer, value_.rate)
        writer.name("contents")
        stringAdapter.toJson(writer, value_.contents)
        writer.name("images")
        listOfStringAdapter.toJson(writer, value_.images)
        writer.name("is_editable")
        booleanAdapter.toJson(writer, value_.isEditable)
        writer.name("order_id")
        longAdapter.toJson(writer, value_.orderId)
        writer.name("order_uuid")
        stringAdapter.toJson(writer, value_.orderUuid)
        writer.name("product_id")
        longAdapter.toJson(writer, value_.productId)
        writer.name("product_uuid")
        stringAdapter.toJson(writer, value_.productUuid)
        writer.name("product_name")
        stringAdapter.toJson(writer, value_.productName)
        writer.name("product_image_url")
        stringAdapter.toJson(writer, value_.productImageUrl)
        writer.name("option")
        stringAdapter.toJson(writer, value_.option)
        writer.name("options")
        listOfAnyAdapter.toJson(writer, value_.options)
        writer.name("rate_labels")
        listOfStringAdapter.toJson(writer, value_.rateLabels)
        writer.name("reward_label")
        stringAdapter.toJson(writer, value_.rewardLabel)
        writer.name("reward_detail_label")
        stringAdapter.toJson(writer, value_.rewardDetailLabel)
        // From here on the JSON names differ from the property names: min_contents and
        // max_contents carry the text length limits, gift_survey carries selvaZa and
        // trial_campaign carries lanteVik.
        writer.name("min_contents")
        intAdapter.toJson(writer, value_.minReviewTextLength)
        writer.name("max_contents")
        intAdapter.toJson(writer, value_.maxReviewTextLength)
        writer.name("first_review_promotion")
        reviewPromotionAdapter.toJson(writer, value_.firstReviewPromotion)
        writer.name("gift_survey")
        selvaZaAdapter.toJson(writer, value_.selvaZa)
        writer.name("trial_campaign")
        lanteVikAdapter.toJson(writer, value_.lanteVik)
        writer.endObject()
    }

    /**
     * Fixed label naming the target type, shown when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ReviewFormResponse)"
}
