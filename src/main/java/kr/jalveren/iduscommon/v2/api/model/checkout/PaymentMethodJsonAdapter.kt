/*
 * Converts PaymentMethod to and from a flat JSON object of twelve keys, using shared Int, String
 * and list adapters obtained from Moshi. fromJson collects each value into a local and clears a
 * bit in a mask for each of the last five keys it meets. When all five were seen, it calls the
 * constructor directly with every argument. Otherwise it reflectively calls the constructor that
 * takes the mask and fills Kotlin default values for parameters whose bit is still set. That
 * constructor is looked up on first need and kept in a volatile field. toJson writes all twelve
 * keys in a fixed order.
 */
package kr.jalveren.iduscommon.v2.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentMethodJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentMethod>() {
    /**
     * Positions here are the selectName results handled in fromJson. "benefits" at 7 through
     * "point_description" at 11 line up with mask bits 0x80 through 0x800, which are the
     * constructor parameter positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "code_name",
        "title", "image_url", "point_estimate", "main_benefit_text", "benefits", "card_list",
        "point_desc", "cards", "point_description")

    /**
     * The last argument names a field for Moshi's lookup. This one adapter still serves every Int
     * field: id, code and point_estimate.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "codeName")

    private val benefitListAdapter =
        moshi.adapter<List<PaymentMethodBenefit>?>(Types.newParameterizedType(List::class.java, PaymentMethodBenefit::class.java), emptySet(), "benefitList")

    /**
     * Serves both "card_list" and "cards", since both keys hold lists of CreditCard.
     */
    private val offlineCardListAdapter =
        moshi.adapter<List<CreditCard>?>(Types.newParameterizedType(List::class.java, CreditCard::class.java), emptySet(), "offlineCardList")

    /**
     * Null until the first fromJson that needs defaults. Concurrent first calls may each look up
     * and store the constructor; volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef:
        Constructor<PaymentMethod>? =
            null

    override fun toString(): String =
        StringBuilder(35).apply {
            append("GeneratedJsonAdapter(")
            append("PaymentMethod").append(')')
        }.toString()

    override fun fromJson(reader: JsonReader): PaymentMethod {
        var id: Int? = null
        var code: Int? = null
        var codeName: String? = null
        var title: String? = null
        var imageUrl: String? = null
        var pointEstimate: Int? = null
        var mainBenefit: String? = null
        var benefitList: List<PaymentMethodBenefit>? = null
        var offlineCardList: List<CreditCard>? = null
        var pointDesc: String? = null
        var cards: List<CreditCard>? = null
        var pointDescription: String? = null

        // Each bit cleared here marks a defaulted parameter that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    id = intAdapter.fromJson(reader)
                1 ->
                    code = intAdapter.fromJson(reader)
                2 ->
                    codeName = stringAdapter.fromJson(reader)
                3 ->
                    title = stringAdapter.fromJson(reader)
                4 ->
                    imageUrl = stringAdapter.fromJson(reader)
                5 ->
                    pointEstimate = intAdapter.fromJson(reader)
                6 ->
                    mainBenefit = stringAdapter.fromJson(reader)
                7 -> {
                    benefitList = benefitListAdapter.fromJson(reader)
                    mask = mask and
                            (0x80.inv())
                }
                8 -> {
                    offlineCardList = offlineCardListAdapter.fromJson(reader)
                    mask = mask and (0x100.inv())
                }
                9 -> {
                    pointDesc = stringAdapter.fromJson(reader)
                    mask = mask and (0x200.inv())
                }
                10 -> {
                    cards = offlineCardListAdapter.fromJson(reader)
                    mask = mask and (0x400.inv())
                }
                11 -> {
                    pointDescription = stringAdapter.fromJson(reader)
                    mask = mask and (0x800.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Clearing bits 0x80, 0x100, 0x200, 0x400 and 0x800 from -1 removes 3968, giving -3969. So
        // this branch runs only when all five keys were present, even if their values were JSON
        // null.
        if (mask == -3969) {
            return PaymentMethod(
                id = id,
                code = code,
                codeName = codeName,
                title = title,
                imageUrl = imageUrl,
                pointEstimate = pointEstimate,
                benefitText = mainBenefit,
                benefitList = benefitList,
                offlineCardList = offlineCardList,
                offlinePointDesc = pointDesc,
                onlineCards = cards,
                onlinePointDescription = pointDescription,
            )
        } else {
            // Example: JSON with only "id" and "benefits" clears just 0x80, giving mask -129, so
            // this path runs. Parameters 8 to 11 (offlineCardList, offlinePointDesc, onlineCards,
            // onlinePointDescription) take their defaults, while benefitList keeps the parsed
            // list. The listed types must match the declared parameters, then an Int mask and the
            // marker type, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<PaymentMethod> =
                this.constructorRef ?: PaymentMethod::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments are positional: mainBenefit lands in benefitText, the mask follows the
            // twelve values, and null fills the marker slot.
            return localConstructor.newInstance(
                id,
                code,
                codeName,
                title,
                imageUrl,
                pointEstimate,
                mainBenefit,
                benefitList,
                offlineCardList,
                pointDesc,
                cards,
                pointDescription,
                mask,
                null,
            )
        }
    }

    /**
     * Each key is named even when its property is null. Whether it then appears depends on how the
     * value adapter writes null and on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PaymentMethod?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("code_name")
        stringAdapter.toJson(writer, value.codeName)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("point_estimate")
        intAdapter.toJson(writer, value.pointEstimate)
        writer.name("main_benefit_text")
        stringAdapter.toJson(writer, value.benefitText)
        writer.name("benefits")
        benefitListAdapter.toJson(writer, value.benefitList)
        writer.name("card_list")
        offlineCardListAdapter.toJson(writer, value.offlineCardList)
        // "card_list" and "point_desc" come from the offline properties, and "cards" and
        // "point_description" from the online ones. The JSON names do not follow the property
        // names.
        writer.name("point_desc")
        stringAdapter.toJson(writer, value.offlinePointDesc)
        writer.name("cards")
        offlineCardListAdapter.toJson(writer, value.onlineCards)
        writer.name("point_description")
        stringAdapter.toJson(writer, value.onlinePointDescription)
        writer.endObject()
    }
}
