/*
 * Moshi adapter for SurveyResult that records which JSON keys were present, so constructor
 * defaults apply only to the missing ones. fromJson clears one bit of a mask for each matched key.
 * If all four keys appeared, it calls the primary constructor; otherwise it calls Kotlin's
 * synthetic default-argument constructor through reflection and caches it in constructorRef.
 * toJson writes the four keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SurveyResultJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyResult>() {

    private val options = JsonReader.Options.of(
        "user_group_id",
        "category_ids",
        "category_products",
        "keyword_id"
    )
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "userGroupId"
    )
    private val listOfIntAdapter = moshi.adapter<List<Int>?>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(),
        "categoryIds"
    )
    private val listOfSurveyCategoryProductAdapter = moshi.adapter<List<SurveyCategoryProduct>?>(Types.newParameterizedType(List::class.java, SurveyCategoryProduct::class.java),
        emptySet(),
        "categoryProducts"
    )

    override fun fromJson(reader: JsonReader): SurveyResult? {
        var userGroupId: Int? = null
        var categoryIds: List<Int>? = null
        var categoryProducts: List<SurveyCategoryProduct>? = null
        var keywordId: Int? = null
        // All 32 bits start set. Bits 0 to 3 stand for userGroupId, categoryIds, categoryProducts
        // and keywordId, and each bit is cleared when its key is read, even if the value is JSON
        // null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userGroupId = intAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    categoryIds = listOfIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    categoryProducts = listOfSurveyCategoryProductAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    keywordId = intAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four low bits were cleared. For example, if only user_group_id and
        // keyword_id are present, -1 and 0xfffffffe and 0xfffffff7 gives 0xfffffff6, so bits 1 and
        // 2 stay set and the synthetic constructor fills categoryIds and categoryProducts with
        // their defaults.
        return if (mask == 0xfffffff0.toInt()) {
            SurveyResult(userGroupId, categoryIds, categoryProducts, keywordId)
        } else {
            // Some fields were absent: the synthetic constructor fills their defaults.
            val localConstructor: Constructor<SurveyResult> = this.constructorRef ?: SurveyResult::class.java.getDeclaredConstructor(Int::class.javaObjectType, List::class.java, List::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits in the mask select defaults, and the marker argument is passed as null.
            localConstructor.newInstance(userGroupId, categoryIds, categoryProducts, keywordId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SurveyResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_group_id")
        intAdapter.toJson(writer, value.userGroupId)
        writer.name("category_ids")
        listOfIntAdapter.toJson(writer, value.categoryIds)
        writer.name("category_products")
        listOfSurveyCategoryProductAdapter.toJson(writer, value.categoryProducts)
        writer.name("keyword_id")
        intAdapter.toJson(writer, value.keywordId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SurveyResult)"

    @Volatile
    private var constructorRef: Constructor<SurveyResult>? = null
}
