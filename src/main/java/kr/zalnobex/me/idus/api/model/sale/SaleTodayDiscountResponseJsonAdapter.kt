/*
 * Reads and writes SaleTodayDiscountResponse as a JSON object holding four payload keys plus the
 * status, type, message and code keys of its AbstractError base. The payload values go through the
 * data class constructor. The four inherited values are mutable properties, assigned after
 * construction and only when their key was present. Writing emits all eight keys in a fixed order,
 * taking the error values from strStatus, errorType, message and strCode.
 */
package kr.zalnobex.me.idus.api.model.sale

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.api.model.main.HomeShowroom
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

class SaleTodayDiscountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SaleTodayDiscountResponse>() {
	/**
	 * The indices 0 to 7 follow this order and select the branches in fromJson. Changing the order
	 * of the names without changing the branches would route values into the wrong fields.
	 */
	private val options: JsonReader.Options =
		JsonReader.Options.of("unit_header", "showroom", "is_show_more", "products", "status", "type", "message", "code")

	private val unitHeaderNullableAdapter: JsonAdapter<UnitHeader?> = moshi.adapter(UnitHeader::class.java, emptySet(), "unitHeader")

	private val homeShowroomNullableAdapter: JsonAdapter<HomeShowroom?> = moshi.adapter(HomeShowroom::class.java, emptySet(), "showroom")

	private val booleanNullableAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isShowMore")

	/**
	 * Built from a parameterized List<ProductsResponse> type, so the ProductsResponse adapter
	 * decodes each array element.
	 */
	private val listOfProductsResponseNullableAdapter: JsonAdapter<List<ProductsResponse>?> = moshi.adapter(
		Types.newParameterizedType(List::class.java, ProductsResponse::class.java),
		emptySet(),
		"products"
	)

	/**
	 * This one String adapter serves all four inherited error fields.
	 */
	private val stringNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "strStatus")

	override fun toJson(writer: JsonWriter, value: SaleTodayDiscountResponse?) {
		// A null response is rejected here. Callers that must write null need a nullSafe wrapper.
		if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("unit_header")
		unitHeaderNullableAdapter.toJson(writer, value.unitHeader)
		writer.name("showroom")
		homeShowroomNullableAdapter.toJson(writer, value.showroom)
		writer.name("is_show_more")
		booleanNullableAdapter.toJson(writer, value.isShowMore)
		writer.name("products")
		listOfProductsResponseNullableAdapter.toJson(writer, value.products)
		writer.name("status")
		stringNullableAdapter.toJson(writer, value.strStatus)
		writer.name("type")
		stringNullableAdapter.toJson(writer, value.errorType)
		writer.name("message")
		stringNullableAdapter.toJson(writer, value.message)
		writer.name("code")
		stringNullableAdapter.toJson(writer, value.strCode)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): SaleTodayDiscountResponse {
		var unitHeader: UnitHeader? = null
		var showroom: HomeShowroom? = null
		var isShowMore: Boolean? = null
		var products: List<ProductsResponse>? = null
		var strStatus: String? = null
		var errorType: String? = null
		var message: String? = null
		var strCode: String? = null

		// Each flag records that its key was present, even when its value was JSON null. An absent
		// key therefore leaves whatever value the base class already gives the property, rather
		// than overwriting it with null.
		var strStatus_markerStatus = false
		var errorType_markerStatus = false
		var message_markerStatus = false
		var strCode_markerStatus = false

		reader.beginObject()
		while (reader.hasNext()) {
			// For a repeated key, the later value wins, because each branch overwrites its local.
			when (reader.selectName(options)) {
				0 -> unitHeader = unitHeaderNullableAdapter.fromJson(reader)
				1 -> showroom = homeShowroomNullableAdapter.fromJson(reader)
				2 -> isShowMore = booleanNullableAdapter.fromJson(reader)
				3 -> products = listOfProductsResponseNullableAdapter.fromJson(reader)
				4 -> {
					strStatus = stringNullableAdapter.fromJson(reader)
					strStatus_markerStatus = true
				}
				5 -> {
					errorType = stringNullableAdapter.fromJson(reader)
					errorType_markerStatus = true
				}
				6 -> {
					message = stringNullableAdapter.fromJson(reader)
					message_markerStatus = true
				}
				7 -> {
					strCode = stringNullableAdapter.fromJson(reader)
					strCode_markerStatus = true
				}
				-1 -> {
					// Unrecognized names and their values, nested objects included, are skipped.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// The constructor takes only the four payload fields. The inherited error properties are
		// applied afterward, each gated by its presence flag.
		return SaleTodayDiscountResponse(
			unitHeader = unitHeader,
			showroom = showroom,
			isShowMore = isShowMore,
			products = products
		).also { tempProfil ->
			if (strStatus_markerStatus) tempProfil.strStatus = strStatus
			if (errorType_markerStatus) tempProfil.errorType = errorType
			if (message_markerStatus) tempProfil.message = message
			if (strCode_markerStatus) tempProfil.strCode = strCode
		}
	}

	/**
	 * The 47 only sets the builder's initial capacity; the result is
	 * GeneratedJsonAdapter(SaleTodayDiscountResponse).
	 */
	override fun toString(): String = (47).let { builtString ->
		StringBuilder(builtString).append("GeneratedJsonAdapter").append('(').append("SaleTodayDiscountResponse").append(')').toString()
	}
}
