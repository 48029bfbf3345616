/*
 * Reads and writes ZalnoTraProductListResponse as a JSON object with a products array and an
 * is_show_more flag. The products array is decoded by an adapter Moshi builds for
 * List<ZalnoTraProduct>. Unknown keys are skipped, absent keys leave their field null, and toJson
 * always emits products before is_show_more.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * 선물샵 상품 리스트 응답값 JSON 어댑터
 */
class ZalnoTraProductListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ZalnoTraProductListResponse>() {
    /**
     * Index 0 is products and 1 is is_show_more, the reverse of the constructor's parameter order.
     * The cases in fromJson follow this list, and the final constructor call follows the
     * constructor.
     */
    private val options = JsonReader.Options.of("products", "is_show_more")

    private val productListAdapter = moshi.adapter<List<ZalnoTraProduct>>(Types.newParameterizedType(List::class.java, ZalnoTraProduct::class.java), emptySet(), "products")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isShowMore")

    override fun fromJson(reader: JsonReader): ZalnoTraProductListResponse? {
        reader.beginObject()
        var isShowMore: Boolean? = null
        var products: List<ZalnoTraProduct>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> products = productListAdapter.fromJson(reader)
                1 -> isShowMore = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so isShowMore comes first here even though products is matched
        // first above.
        return ZalnoTraProductListResponse(isShowMore, products)
    }

    override fun toJson(writer: JsonWriter, value: ZalnoTraProductListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        productListAdapter.toJson(writer, value.products)
        writer.name("is_show_more")
        booleanAdapter.toJson(writer, value.isShowMore)
        writer.endObject()
    }

    /**
     * Capacity 49 is the length of "GeneratedJsonAdapter(ZalnoTraProductListResponse)".
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("ZalnoTraProductListResponse")
        append(')')
    }
}
