/*
 * Converts ProductInfo to and from a JSON object with eleven known keys. fromJson reads each
 * recognized key into a local by its position in the options table and skips unknown keys. It
 * calls the ProductInfo constructor once, after the object ends, so the constructor's price checks
 * run on every decode. toJson writes all eleven keys in a fixed order. isSale is not written,
 * because it is rebuilt from pi_salestate. Fields of the same type share one delegate adapter, so
 * the class holds three in all.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A `JsonAdapter` for [ProductInfo].
 */
class ProductInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductInfo>() {
  /**
   * Positions 0–10 in this list are the branch numbers in fromJson, so adding or reordering a name
   * means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pi_price", "pi_name", "pi_description",
      "description_version", "description", "pi_salestate", "pi_saleprice", "pi_itemcount",
      "sale_rate", "total_purchase_comment", "social_proof_path_url")

  /**
   * This one adapter serves all seven String fields; "productPrice" is only the field name passed
   * to Moshi.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "productPrice")

  /**
   * javaObjectType selects the boxed Integer so a value can be null. This adapter is shared by
   * descriptionVersion, itemCount and saleRate.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "descriptionVersion")

  private val descriptionAdapter: JsonAdapter<Description?> =
      moshi.adapter(Description::class.java, emptySet(), "description")

  /**
   * Keys absent from the JSON stay null, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): ProductInfo {
    var productPrice: String? = null
    var productName: String? = null
    var productDesc: String? = null
    var descriptionVersion: Int? = null
    var description: Description? = null
    var isSaleString: String? = null
    var saleProductPrice: String? = null
    var itemCount: Int? = null
    var saleRate: Int? = null
    var totalPurchaseComment: String? = null
    var socialProofPathUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name that is not in options, which sends it to the skip
      // branch.
      when (reader.selectName(options)) {
        0 -> productPrice = stringAdapter.fromJson(reader)
        1 -> productName = stringAdapter.fromJson(reader)
        2 -> productDesc = stringAdapter.fromJson(reader)
        3 -> descriptionVersion = integerAdapter.fromJson(reader)
        4 -> description = descriptionAdapter.fromJson(reader)
        5 -> isSaleString = stringAdapter.fromJson(reader)
        6 -> saleProductPrice = stringAdapter.fromJson(reader)
        7 -> itemCount = integerAdapter.fromJson(reader)
        8 -> saleRate = integerAdapter.fromJson(reader)
        9 -> totalPurchaseComment = stringAdapter.fromJson(reader)
        10 -> socialProofPathUrl = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards nested objects or arrays whole, so the loop resumes at the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This call can throw NumberFormatException from the price checks, so a malformed pi_price or
    // pi_saleprice fails the whole read.
    return ProductInfo(
        productPrice = productPrice,
        productName = productName,
        productDesc = productDesc,
        descriptionVersion = descriptionVersion,
        description = description,
        isSaleString = isSaleString,
        saleProductPrice = saleProductPrice,
        itemCount = itemCount,
        saleRate = saleRate,
        totalPurchaseComment = totalPurchaseComment,
        socialProofPathUrl = socialProofPathUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductInfo?) {
    // A null top-level value is rejected here rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pi_price")
    stringAdapter.toJson(writer, value.productPrice)
    writer.name("pi_name")
    stringAdapter.toJson(writer, value.productName)
    writer.name("pi_description")
    stringAdapter.toJson(writer, value.productDesc)
    writer.name("description_version")
    integerAdapter.toJson(writer, value.descriptionVersion)
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.name("pi_salestate")
    // The raw sale-state string is written, so the derived isSale round-trips through it.
    stringAdapter.toJson(writer, value.isSaleString)
    writer.name("pi_saleprice")
    stringAdapter.toJson(writer, value.saleProductPrice)
    writer.name("pi_itemcount")
    integerAdapter.toJson(writer, value.itemCount)
    writer.name("sale_rate")
    integerAdapter.toJson(writer, value.saleRate)
    writer.name("total_purchase_comment")
    stringAdapter.toJson(writer, value.totalPurchaseComment)
    writer.name("social_proof_path_url")
    stringAdapter.toJson(writer, value.socialProofPathUrl)
    writer.endObject()
  }

  /**
   * A capacity of 33 is the length of "GeneratedJsonAdapter(" (21) plus "ProductInfo" (11) plus
   * ")" (1).
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ProductInfo").append(')')
  }
}
