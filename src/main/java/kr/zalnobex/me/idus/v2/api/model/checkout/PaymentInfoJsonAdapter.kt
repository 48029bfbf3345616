/*
 * Converts PaymentInfo to and from JSON for Moshi. The constructor builds four adapters: one
 * String adapter shared by the seven string fields, plus adapters for the CartInfo list, the
 * Double and the PaymentBenefit list. fromJson maps each key by its index in the option table,
 * skips unknown keys and builds the object after the closing brace. toJson writes all ten keys in
 * the table's order.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PaymentInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentInfo>() {
    /**
     * selectName returns the position in this list: id is 0, card_list is 4 and benefits is 9.
     * Each when branch relies on that position, so reordering here means reordering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "code",
            "code_name",
            "title",
            "card_list",
            "image_url",
            "point_desc",
            "point_estimate",
            "main_benefit_text",
            "benefits",
        )

    /**
     * Shared by all seven String properties, so it is built once; the id label is only the first
     * field's name.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * The key card_list feeds the cartItems property; Types.newParameterizedType restores the
     * List<CartInfo> element type that a bare class literal would lose.
     */
    private val cartItemsAdapter: JsonAdapter<List<CartInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CartInfo::class.java,
            ),
            emptySet(),
            "cartItems",
        )

    /**
     * javaObjectType requests the boxed java.lang.Double rather than primitive double, matching
     * the nullable Double? property. A JSON number such as 1500 reads as 1500.0.
     */
    private val pointEstimateAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "pointEstimate",
        )

    private val benefitsAdapter: JsonAdapter<List<PaymentBenefit>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PaymentBenefit::class.java,
            ),
            emptySet(),
            "benefits",
        )

    override fun fromJson(reader: JsonReader): PaymentInfo {
        // All ten locals start null, so any key missing from the input leaves its property null.
        var id: String? = null
        var code: String? = null
        var codeName: String? = null
        var title: String? = null
        var cartItems: List<CartInfo>? = null
        var imageUrl: String? = null
        var pointDescription: String? = null
        var pointEstimate: Double? = null
        var mainBenefitText: String? = null
        var benefits: List<PaymentBenefit>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, its branch runs again and the later value replaces the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                }
                2 -> {
                    codeName = stringAdapter.fromJson(reader)
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                }
                4 -> {
                    cartItems = cartItemsAdapter.fromJson(reader)
                }
                5 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                }
                6 -> {
                    pointDescription = stringAdapter.fromJson(reader)
                }
                7 -> {
                    pointEstimate = pointEstimateAdapter.fromJson(reader)
                }
                8 -> {
                    mainBenefitText = stringAdapter.fromJson(reader)
                }
                9 -> {
                    benefits = benefitsAdapter.fromJson(reader)
                }
                -1 -> {
                    // A -1 leaves the unknown name unread, so the name is skipped first and then
                    // its value, including any nested array or object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return PaymentInfo(
            id = id,
            code = code,
            codeName = codeName,
            title = title,
            cartItems = cartItems,
            imageUrl = imageUrl,
            pointDescription = pointDescription,
            pointEstimate = pointEstimate,
            mainBenefitText = mainBenefitText,
            benefits = benefits,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PaymentInfo?,
    ) {
        // A null PaymentInfo itself is refused; callers that need null output wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("code_name")
        stringAdapter.toJson(writer, value_.codeName)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("card_list")
        cartItemsAdapter.toJson(writer, value_.cartItems)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("point_desc")
        stringAdapter.toJson(writer, value_.pointDescription)
        writer.name("point_estimate")
        pointEstimateAdapter.toJson(writer, value_.pointEstimate)
        writer.name("main_benefit_text")
        stringAdapter.toJson(writer, value_.mainBenefitText)
        writer.name("benefits")
        benefitsAdapter.toJson(writer, value_.benefits)
        writer.endObject()
    }

    /**
     * 33 is the exact length: 21 prefix characters, 11 for PaymentInfo and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("PaymentInfo")
        append(')')
    }
}
