/*
 * Converts the top-level response between JSON and ZalnoTraMireTecResponse. The constructor
 * fetches one delegate adapter per field type from Moshi, building java.util.List parameterized
 * types for the four list fields, and reuses those delegates on every call. fromJson reads keys in
 * any order, matches them by index against options and skips unknown ones. toJson writes all seven
 * keys in the fixed options order under the same snake_case names, so fromJson can read its output
 * back.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

class ZalnoTraMireTecResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ZalnoTraMireTecResponse?>() {
    /**
     * Order is significant: selectName returns the position here, and fromJson's branches 0 to 6
     * assume title comes first and has_next last.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "information",
        "occasion",
        "categories",
        "quick_filter",
        "products",
        "has_next"
    )

    private val stringAdapter: JsonAdapter<String?>

    private val decoratedStringListAdapter: JsonAdapter<List<DecoratedString>?>

    private val occasionAdapter: JsonAdapter<ZalnoTraMireTecOccasion?>

    private val categoryListAdapter: JsonAdapter<List<ZalnoTraMireTecCategory>?>

    private val quickFilterListAdapter: JsonAdapter<List<ZalnoTraMireTecQuickFilter>?>

    private val productsListAdapter: JsonAdapter<List<ProductsResponse>?>

    private val booleanAdapter: JsonAdapter<Boolean?>

    init {
        this.stringAdapter = moshi.adapter<String?>(
            String::class.java,
            emptySet<Annotation>(), "title"
        )
        // MutableList::class.java resolves to java.util.List, so this builds List<DecoratedString>
        // for Moshi's lookup; Kotlin's List and MutableList share that Java class.
        val informationType = Types.newParameterizedType(
            MutableList::class.java,
            DecoratedString::class.java
        )
        this.decoratedStringListAdapter =
            moshi.adapter<List<DecoratedString>?>(informationType, emptySet<Annotation>(), "information")
        this.occasionAdapter =
            moshi.adapter<ZalnoTraMireTecOccasion?>(
                ZalnoTraMireTecOccasion::class.java,
                emptySet<Annotation>(),
                "occasion"
            )
        val categoryListType = Types.newParameterizedType(
            MutableList::class.java,
            ZalnoTraMireTecCategory::class.java
        )
        this.categoryListAdapter =
            moshi.adapter<List<ZalnoTraMireTecCategory>?>(categoryListType, emptySet<Annotation>(), "categories")
        val quickFilterListType = Types.newParameterizedType(
            MutableList::class.java,
            ZalnoTraMireTecQuickFilter::class.java
        )
        // This label and the "hasNext" one below name the Kotlin properties rather than the JSON
        // keys. The keys actually read come only from options, so these labels do not change
        // parsing.
        this.quickFilterListAdapter =
            moshi.adapter<List<ZalnoTraMireTecQuickFilter>?>(
                quickFilterListType,
                emptySet<Annotation>(),
                "quickFilter"
            )
        val productsListType = Types.newParameterizedType(
            MutableList::class.java,
            ProductsResponse::class.java
        )
        this.productsListAdapter =
            moshi.adapter<List<ProductsResponse>?>(productsListType, emptySet<Annotation>(), "products")
        this.booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet<Annotation>(), "hasNext")
    }

    override fun fromJson(reader: JsonReader): ZalnoTraMireTecResponse {
        // All seven start null: a key missing from the JSON leaves its property null, and a
        // repeated key keeps the last value read.
        var title: String? = null
        var information: List<DecoratedString>? = null
        var occasion: ZalnoTraMireTecOccasion? = null
        var categoryList: List<ZalnoTraMireTecCategory>? = null
        var quickFilterList: List<ZalnoTraMireTecQuickFilter>? = null
        var productsList: List<ProductsResponse>? = null
        var hasNext: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // For an unknown key, consume the name and the value so the loop resumes at
                    // the next key; continue goes straight back to hasNext.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                0 -> title = this.stringAdapter.fromJson(reader)
                // Each branch hands the whole nested value to its delegate, so a list or object is
                // fully consumed before the next key is examined.
                1 -> information = this.decoratedStringListAdapter.fromJson(reader)
                2 -> occasion = this.occasionAdapter.fromJson(reader)
                3 -> categoryList = this.categoryListAdapter.fromJson(reader)
                4 -> quickFilterList = this.quickFilterListAdapter.fromJson(reader)
                5 -> productsList = this.productsListAdapter.fromJson(reader)
                6 -> hasNext = this.booleanAdapter.fromJson(reader)
                else -> {}
            }
        }
        reader.endObject()
        // The snake_case keys quick_filter and has_next land in quickFilter and hasNext here; the
        // other properties share their key's name.
        return ZalnoTraMireTecResponse(
            title = title,
            information = information,
            occasion = occasion,
            categories = categoryList,
            quickFilter = quickFilterList,
            products = productsList,
            hasNext = hasNext
        )
    }

    override fun toJson(writer: JsonWriter2, value_: ZalnoTraMireTecResponse?) {
        // Null is rejected, with a hint to use nullSafe instead of writing a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("information")
        this.decoratedStringListAdapter.toJson(writer, value_.information)
        writer.name("occasion")
        this.occasionAdapter.toJson(writer, value_.occasion)
        writer.name("categories")
        this.categoryListAdapter.toJson(writer, value_.categories)
        // Written under the snake_case name from options, not the property name, so fromJson can
        // read this output back.
        writer.name("quick_filter")
        this.quickFilterListAdapter.toJson(writer, value_.quickFilter)
        writer.name("products")
        this.productsListAdapter.toJson(writer, value_.products)
        writer.name("has_next")
        this.booleanAdapter.toJson(writer, value_.hasNext)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ZalnoTraMireTecResponse)"
    }
}
