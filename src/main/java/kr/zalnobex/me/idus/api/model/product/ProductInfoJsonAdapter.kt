/*
 * Maps ProductInfo to and from a JSON object that uses the API's key names, such as pi_price for
 * productPrice. Reading matches each key against a fixed option table, hands its value to one of
 * three delegate adapters, and builds ProductInfo once the object closes. Writing emits the same
 * eleven keys in the same order. The delegate adapters come from Moshi once, in the constructor,
 * and every field of their type shares them.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2

/**
 * ProductInfo 필드명을 API 응답의 key 값으로 치환
 */
class ProductInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductInfo>() {

    /**
     * selectName returns the matched key's position in this list, so this order must match the
     * branch numbers in fromJson; moving a key would send its value into the wrong field.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "pi_price",
        "pi_name",
        "pi_description",
        "description_version",
        "description",
        "pi_salestate",
        "pi_saleprice",
        "pi_itemcount",
        "sale_rate",
        "total_purchase_comment",
        "social_proof_path_url"
    )

    /**
     * One adapter serves every string field; the last argument only names a field for Moshi's
     * messages.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productPrice")
    /**
     * javaObjectType requests the boxed Integer adapter, which the three Int? fields share.
     */
    val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "descriptionVersion")
    val descriptionAdapter: JsonAdapter<Description?> =
        moshi.adapter(Description::class.java, emptySet(), "description")

    override fun fromJson(reader: JsonReader): ProductInfo {
        // Each local starts as null, so a key absent from the response leaves its property null;
        // no key is required.
        var _productPrice: String? = null
        var _productName: String? = null
        var _productDesc: String? = null
        var _descriptionVersion: Int? = null
        var _description: Description? = null
        var _saleState: String? = null
        var _saleProductPrice: String? = null
        var _itemCount: Int? = null
        var _saleRate: Int? = null
        var _totalPurchaseComment: String? = null
        var _socialProofPathUrl: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // If a key appears twice, it is read twice and the later value wins.
            when (reader.selectName(options)) {
                0 -> _productPrice = stringAdapter.fromJson(reader)
                1 -> _productName = stringAdapter.fromJson(reader)
                2 -> _productDesc = stringAdapter.fromJson(reader)
                3 -> _descriptionVersion = intAdapter.fromJson(reader)
                4 -> _description = descriptionAdapter.fromJson(reader)
                5 -> _saleState = stringAdapter.fromJson(reader)
                6 -> _saleProductPrice = stringAdapter.fromJson(reader)
                7 -> _itemCount = intAdapter.fromJson(reader)
                8 -> _saleRate = intAdapter.fromJson(reader)
                9 -> _totalPurchaseComment = stringAdapter.fromJson(reader)
                10 -> _socialProofPathUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys match -1; skipping both the name and its value moves the reader
                    // to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // pi_salestate is kept in isSaleString as raw text, not as a parsed boolean.
        return ProductInfo(
            productPrice = _productPrice,
            productName = _productName,
            productDesc = _productDesc,
            descriptionVersion = _descriptionVersion,
            description = _description,
            isSaleString = _saleState,
            saleProductPrice = _saleProductPrice,
            itemCount = _itemCount,
            saleRate = _saleRate,
            totalPurchaseComment = _totalPurchaseComment,
            socialProofPathUrl = _socialProofPathUrl
        )
    }

    override fun toJson(writer: JsonWriter2, value: ProductInfo?) {
        // A null ProductInfo is rejected; to write nullable values, wrap the adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // A name is written for every key, even when its value is null.
        writer.name("pi_price")
        stringAdapter.toJson(writer, value.productPrice)

        writer.name("pi_name")
        stringAdapter.toJson(writer, value.productName)

        writer.name("pi_description")
        stringAdapter.toJson(writer, value.productDesc)

        writer.name("description_version")
        intAdapter.toJson(writer, value.descriptionVersion)

        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)

        writer.name("pi_salestate")
        stringAdapter.toJson(writer, value.isSaleString)

        writer.name("pi_saleprice")
        stringAdapter.toJson(writer, value.saleProductPrice)

        writer.name("pi_itemcount")
        intAdapter.toJson(writer, value.itemCount)

        writer.name("sale_rate")
        intAdapter.toJson(writer, value.saleRate)

        writer.name("total_purchase_comment")
        stringAdapter.toJson(writer, value.totalPurchaseComment)

        writer.name("social_proof_path_url")
        stringAdapter.toJson(writer, value.socialProofPathUrl)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductInfo)"
}
