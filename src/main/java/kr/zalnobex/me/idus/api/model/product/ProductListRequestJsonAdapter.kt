/*
 * Reads and writes ProductListRequest as a JSON object with snake_case keys. fromJson matches each
 * name against options, decodes the value with a per-type adapter, and clears one bit of a mask
 * for each key it sees. If every key appeared, it calls the plain constructor. Otherwise it calls
 * the default-arguments constructor, which fills in defaults for the bits still set; that
 * constructor is found once by reflection and cached. toJson writes all fourteen keys in the same
 * order as options.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import json.JsonWriter2
import json.Types

import jsoninternal.Util

class ProductListRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ProductListRequest>() {
    /**
     * A name's position here is the index that selectName returns, and fromJson clears the
     * matching bit, so index i clears bit i; reordering this list means changing the when branches
     * and masks too.
     */
    val options: JsonReader.Options = JsonReader.Options.of("from",
            "discount_filter_type", "filters", "sort", "search_word", "display_category_id",
            "artist_uuid", "showroom_id", "showroom_keyword_id", "theme_id", "target_id",
            "shuffle_seed", "page", "page_size")

    /**
     * One String adapter serves every string field; the name passed is just the first property
     * that uses it.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "from")

    /**
     * A parameterized type makes Moshi decode filters as a map from string keys to string lists,
     * e.g. {"color":["red","blue"]}.
     */
    val nullableMapOfStringNullableListOfStringAdapter:
            JsonAdapter<Map<String, List<String>>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "filters")

    /**
     * javaObjectType asks for the boxed Integer, so a JSON null can be held, which primitive int
     * could not.
     */
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "displayCategoryId")

    @Volatile
    var constructorRef: Constructor<ProductListRequest>? = null

    override fun fromJson(reader: JsonReader): ProductListRequest {
        reader.beginObject()
        var from: String? = null
        var discountFilterType: String? = null
        var filters: Map<String, List<String>>? = null
        var sort: String? = null
        var searchWord: String? = null
        var displayCategoryId: Int? = null
        var artistUuid: String? = null
        var showroomId: Int? = null
        var showroomKeywordId: Int? = null
        var themeId: Int? = null
        var targetId: Int? = null
        var shuffleSeed: String? = null
        var page: Int? = null
        var pageSize: Int? = null
        // Starts with all 32 bits set; a set bit among the low fourteen means that parameter takes
        // its default. A key given as an explicit JSON null still clears its bit, so null is
        // passed instead of the default, which is also null here.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    from = stringAdapter.fromJson(reader)
                    // 0xfffffffe has only bit 0 clear, which marks "from" as supplied; each later
                    // branch clears the next bit, up to bit 13 for page_size.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    discountFilterType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    filters = nullableMapOfStringNullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    sort = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    searchWord = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    displayCategoryId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    artistUuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    showroomId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    showroomKeywordId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    themeId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    targetId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    shuffleSeed = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    page = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    pageSize = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // skipValue consumes the unknown key's value so that the next hasNext or
                    // selectName starts at the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffc000 has every bit set except bits 0 to 13, which happens only when all fourteen
        // keys appeared. For example, JSON holding only "page" leaves the mask at 0xffffefff,
        // fails this test, and goes through the reflective path.
        if (mask0 == 0xffffc000.toInt()) {
            return ProductListRequest(
                    from,
                    discountFilterType,
                    filters,
                    sort,
                    searchWord,
                    displayCategoryId,
                    artistUuid,
                    showroomId,
                    showroomKeywordId,
                    themeId,
                    targetId,
                    shuffleSeed,
                    page,
                    pageSize
            )
        }
        // The synthetic constructor takes the fourteen properties, then the mask as a primitive
        // int, then a marker parameter; on a cache miss it is looked up and stored.
        val localConstructor: Constructor<ProductListRequest> = this.constructorRef ?:
                ProductListRequest::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Map::class.java, String::class.java, String::class.java,
                        Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Arguments must follow declaration order; the mask chooses which of them are replaced by
        // defaults, and the marker slot gets null.
        return localConstructor.newInstance(
                from,
                discountFilterType,
                filters,
                sort,
                searchWord,
                displayCategoryId,
                artistUuid,
                showroomId,
                showroomKeywordId,
                themeId,
                targetId,
                shuffleSeed,
                page,
                pageSize,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter2, value: ProductListRequest?) {
        // A null value throws instead of writing JSON null, so nullable use requires the
        // nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key name is written even when its property is null; how a null value then appears
        // is up to the writer and the value adapter.
        writer.beginObject()
        writer.name("from")
        stringAdapter.toJson(writer, value.from)
        writer.name("discount_filter_type")
        stringAdapter.toJson(writer, value.discountFilterType)
        writer.name("filters")
        nullableMapOfStringNullableListOfStringAdapter.toJson(writer, value.filters)
        writer.name("sort")
        stringAdapter.toJson(writer, value.sort)
        writer.name("search_word")
        stringAdapter.toJson(writer, value.searchWord)
        writer.name("display_category_id")
        nullableIntAdapter.toJson(writer, value.displayCategoryId)
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value.artistUuid)
        writer.name("showroom_id")
        nullableIntAdapter.toJson(writer, value.showroomId)
        writer.name("showroom_keyword_id")
        nullableIntAdapter.toJson(writer, value.showroomKeywordId)
        writer.name("theme_id")
        nullableIntAdapter.toJson(writer, value.themeId)
        writer.name("target_id")
        nullableIntAdapter.toJson(writer, value.targetId)
        writer.name("shuffle_seed")
        stringAdapter.toJson(writer, value.shuffleSeed)
        writer.name("page")
        nullableIntAdapter.toJson(writer, value.page)
        writer.name("page_size")
        nullableIntAdapter.toJson(writer, value.pageSize)
        writer.endObject()
    }

    /**
     * The capacity 40 is exactly the length of "GeneratedJsonAdapter(ProductListRequest)".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ProductListRequest").append(')')
    }
}
