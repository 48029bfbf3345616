/*
 * Converts between a survey result and a JSON object keyed user_group_id, category_ids,
 * category_products and keyword_id. Because every SurveyResult parameter has a default, fromJson
 * records which keys actually appeared in a bit mask. When all four were seen it calls the plain
 * constructor. Otherwise it calls the Kotlin default-argument constructor, found by reflection
 * once and cached, so defaults fill the missing ones. toJson writes all four keys in the options
 * order and rejects a null value.
 */
package kr.zalnobex.me.idus.v2.api.model.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.api.model.survey.SurveyCategoryProduct

class SurveyResultJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user_group_id", "category_ids",
                                                                    "category_products", "keyword_id")

    /**
     * Shared by userGroupId and keywordId, since both are nullable Int.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "userGroupId")

    private val categoryIdsAdapter: JsonAdapter<List<Int?>?> = moshi.adapter<List<Int?>?>(
            Types.newParameterizedType(
                    MutableList::class.java, Int::class.javaObjectType), emptySet(), "categoryIds")

    private val categoryProductsAdapter: JsonAdapter<List<SurveyCategoryProduct?>?> = moshi.adapter<List<SurveyCategoryProduct?>?>(
            Types.newParameterizedType(
                    MutableList::class.java, SurveyCategoryProduct::class.java), emptySet(),
            "categoryProducts")

    /**
     * Holds the default-argument constructor after the first lookup; volatile so a value stored by
     * one thread is seen by others, though two threads may each look it up before either stores
     * it.
     */
    @Volatile
    private var constructorRef: Constructor<SurveyResult>? = null

    override fun fromJson(reader: JsonReader): SurveyResult {
        reader.beginObject()
        var userGroupId: Int? = null
        var categoryIds: List<Int?>? = null
        var categoryProducts: List<SurveyCategoryProduct?>? = null
        var keywordId: Int? = null
        // Bit n stands for parameter n and starts set, meaning use the default; reading a key
        // clears its bit, even when the JSON value is null.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    userGroupId = this.intAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    categoryIds = this.categoryIdsAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    categoryProducts = this.categoryProductsAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    keywordId = this.intAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, meaning all four keys were present, so no
        // defaults are needed and the plain constructor is used.
        if (mask == -16) {
            return SurveyResult(userGroupId, categoryIds, categoryProducts, keywordId)
        }
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // The synthetic constructor takes the four parameters, an int mask of defaulted
            // positions, and a marker argument.
            localConstructor = SurveyResult::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                                                                               MutableList::class.java,
                                                                               MutableList::class.java,
                                                                               Int::class.javaObjectType, Int::class.java,
                                                                               DefaultConstructorMarker::class.java)
            this.constructorRef = localConstructor
        }
        // Worked example: only user_group_id and keyword_id seen gives -1 with bits 0 and 3
        // cleared, which is -10; bits 1 and 2 stay set, so categoryIds and categoryProducts take
        // their defaults. The trailing null fills the marker slot.
        return localConstructor.newInstance(userGroupId, categoryIds, categoryProducts, keywordId, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: SurveyResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_group_id")
        this.intAdapter.toJson(writer, value_.userGroupId)
        writer.name("category_ids")
        this.categoryIdsAdapter.toJson(writer, value_.categoryIds)
        writer.name("category_products")
        this.categoryProductsAdapter.toJson(writer, value_.categoryProducts)
        writer.name("keyword_id")
        this.intAdapter.toJson(writer, value_.keywordId)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(34).append("GeneratedJsonAdapter(SurveyResult)").toString()
    }
}
