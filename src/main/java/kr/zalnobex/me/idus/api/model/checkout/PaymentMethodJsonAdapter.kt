/*
 * Reads and writes PaymentMethod as a JSON object of thirteen keys, each bound to one of five
 * Moshi adapters for Int, String, Boolean, benefit lists and credit-card lists. fromJson gathers
 * the values in one pass and records in a bit mask which keys at option indices 7 to 11 were seen.
 * It then builds the object through the primary constructor, or through the reflective
 * default-argument constructor kept in cachedConstructor when any of those keys was absent. toJson
 * writes all thirteen keys in option order.
 */
package kr.zalnobex.me.idus.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import un.JsonWriter2
import com.squareup.moshi.Types

class PaymentMethodJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethod>() {

	/**
	 * selectName returns the position of the matched key, so the order here must match fromJson's
	 * when branches; inserting or reordering keys shifts every branch and every mask bit.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
			"id",
			"code",
			"code_name",
			"title",
			"image_url",
			"point_estimate",
			"main_benefit_text",
			"benefits",
			"card_list",
			"point_desc",
			"cards",
			"point_description",
			"is_group")

	private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

	private val benefitListAdapter: JsonAdapter<List<PaymentMethodBenefit>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PaymentMethodBenefit::class.java), emptySet(), "benefitList")

	/**
	 * A single list adapter serves both "card_list" and "cards".
	 */
	private val creditCardListAdapter: JsonAdapter<List<CreditCard>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CreditCard::class.java), emptySet(), "offlineCardList")

	private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isGroup")

	@Volatile private var cachedConstructor: Constructor<PaymentMethod>? = null

	override fun fromJson(reader: JsonReader): PaymentMethod? {
		var result: PaymentMethod?
		reader.beginObject()

		var id: Int? = null
		var code: String? = null
		var codeName: String? = null
		var title: String? = null
		var imageUrl: String? = null
		var pointEstimate: Int? = null
		var mainBenefitText: String? = null
		var benefitList: List<PaymentMethodBenefit>? = null
		var offlineCardList: List<CreditCard>? = null
		var pointDesc: String? = null
		var cards: List<CreditCard>? = null
		var pointDescription: String? = null
		var isGroup: Boolean? = null

		// Bits 7..11 stay set for properties missing from the JSON, so their defaults apply
		var mask0 = -1

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> id = intAdapter.fromJson(reader)
				1 -> code = stringAdapter.fromJson(reader)
				2 -> codeName = stringAdapter.fromJson(reader)
				3 -> title = stringAdapter.fromJson(reader)
				4 -> imageUrl = stringAdapter.fromJson(reader)
				5 -> pointEstimate = intAdapter.fromJson(reader)
				6 -> mainBenefitText = stringAdapter.fromJson(reader)
				7 -> {
					benefitList = benefitListAdapter.fromJson(reader)
					mask0 = mask0 and 0xffffff7f.toInt()
				}
				8 -> {
					offlineCardList = creditCardListAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffeff.toInt()
				}
				9 -> {
					pointDesc = stringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffdff.toInt()
				}
				10 -> {
					cards = creditCardListAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffbff.toInt()
				}
				11 -> {
					pointDescription = stringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffff7ff.toInt()
				}
				12 -> {
					isGroup = booleanAdapter.fromJson(reader)
				}
			}
		}
		reader.endObject()

		// -3969 is -1 with bits 7 through 11 cleared, which happens only when benefits, card_list,
		// point_desc, cards and point_description all appeared. For example, if "cards" is
		// missing, bit 10 stays set, mask0 is -2945, and the reflective path runs.
		if (mask0 == -3969) {
			result = PaymentMethod(
					id,
					code,
					codeName,
					title,
					imageUrl,
					pointEstimate,
					mainBenefitText,
					benefitList,
					offlineCardList,
					pointDesc,
					cards,
					pointDescription,
					isGroup
			)
		} else {
			var localConstructor = cachedConstructor
			if (localConstructor == null) {
				// The parameter list is the thirteen property types followed by the Int mask and
				// DefaultConstructorMarker that Kotlin adds to a constructor with default
				// arguments. A change to property types or order in PaymentMethod must be mirrored
				// here, or getDeclaredConstructor throws NoSuchMethodException.
				localConstructor = PaymentMethod::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, List::class.java, List::class.java, String::class.java, List::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
				cachedConstructor = localConstructor
			}
			// The marker argument is passed as null, and the mask tells the constructor which
			// arguments to replace with their defaults.
			result = localConstructor!!.newInstance(
					id,
					code,
					codeName,
					title,
					imageUrl,
					pointEstimate,
					mainBenefitText,
					benefitList,
					offlineCardList,
					pointDesc,
					cards,
					pointDescription,
					isGroup,
					mask0,
					null
			)
		}
		return result
	}

	override fun toJson(writer: JsonWriter2, value: PaymentMethod?) {
		// A null value throws instead of writing JSON null, so callers with nullable values need
		// the nullSafe wrapper.
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		intAdapter.toJson(writer, value.id)
		writer.name("code")
		stringAdapter.toJson(writer, value.code)
		writer.name("code_name")
		stringAdapter.toJson(writer, value.codeName)
		writer.name("title")
		stringAdapter.toJson(writer, value.title)
		writer.name("image_url")
		stringAdapter.toJson(writer, value.imageUrl)
		writer.name("point_estimate")
		intAdapter.toJson(writer, value.pointEstimate)
		writer.name("main_benefit_text")
		stringAdapter.toJson(writer, value.mainBenefitText)
		writer.name("benefits")
		benefitListAdapter.toJson(writer, value.benefitList)
		writer.name("card_list")
		creditCardListAdapter.toJson(writer, value.offlineCardList)
		writer.name("point_desc")
		stringAdapter.toJson(writer, value.pointDesc)
		writer.name("cards")
		creditCardListAdapter.toJson(writer, value.cards)
		writer.name("point_description")
		stringAdapter.toJson(writer, value.pointDescription)
		writer.name("is_group")
		booleanAdapter.toJson(writer, value.isGroup)
		writer.endObject()
	}

	override fun toString() = "GeneratedJsonAdapter(PaymentMethod)"
}
