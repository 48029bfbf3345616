/*
 * Converts Education objects to and from a flat JSON object, one key per property. fromJson reads
 * keys in any order and matches each against options by index into a local variable. It builds the
 * Education only after endObject. toJson writes all fourteen keys in the same order as options.
 * The typed adapters are looked up once, in the constructor, and shared between fields of the same
 * type. Only id is required; any other key that is left out stays null.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kh.m_2

import kr.zalnobex.me.idus.v2.api.model.enums.SearchDataType

import com.squareup.moshi.internal.Util

class EducationJsonAdapter(moshi: Moshi): JsonAdapter<Education>() {
    /**
     * The order of keys here fixes the index that selectName returns, and every numbered branch in
     * fromJson depends on it, so adding or reordering a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "edu_title",
        "artist_id", "artist_name", "thumb_url", "category_id", "category_name", "is_favorite",
        "review", "region", "is_freepass", "freepass_label")

    /**
     * This adapter is looked up with the primitive int type, unlike integerAdapter, because id is
     * a non-null Int on Education.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, kotlin.collections.emptySet(), "id")

    private val searchDataTypeAdapter: JsonAdapter<SearchDataType?> = moshi.adapter(SearchDataType::class.java, kotlin.collections.emptySet(), "type")

    /**
     * This one string adapter serves title, edu_title, artist_name, thumb_url, category_name and
     * freepass_label.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "onlineTitle")

    /**
     * This is the boxed Int adapter, shared by artist_id and category_id, which are both nullable
     * on Education.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, kotlin.collections.emptySet(), "artistId")

    /**
     * Shared by is_favorite and is_freepass.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "isFavorite")

    private val reviewInformationAdapter: JsonAdapter<ReviewInformation?> =
        moshi.adapter(ReviewInformation::class.java, kotlin.collections.emptySet(), "review")

    private val offlineRegionAdapter: JsonAdapter<OfflineRegion?> =
        moshi.adapter(OfflineRegion::class.java, kotlin.collections.emptySet(), "region")

    /**
     * Each known key is kept in a local, so key order in the JSON does not matter and a repeated
     * key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Education {
        reader.beginObject()
        var id: Int? = null
        var type: SearchDataType? = null
        var onlineTitle: String? = null
        var offlineTitle: String? = null
        var artistId: Int? = null
        var artistName: String? = null
        var thumbUrl: String? = null
        var categoryId: Int? = null
        var categoryName: String? = null
        var isFavorite: Boolean? = null
        var review: ReviewInformation? = null
        var region: OfflineRegion? = null
        var isFreePass: Boolean? = null
        var freePassLabel: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // When a key is not in options, its name and its whole value, nested or not,
                    // are skipped, so extra keys never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // This check covers a null coming back from the int adapter; an id that is
                    // absent is caught only after the loop.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> type = searchDataTypeAdapter.fromJson(reader)
                2 -> onlineTitle = stringAdapter.fromJson(reader)
                3 -> offlineTitle = stringAdapter.fromJson(reader)
                4 -> artistId = integerAdapter.fromJson(reader)
                5 -> artistName = stringAdapter.fromJson(reader)
                6 -> thumbUrl = stringAdapter.fromJson(reader)
                7 -> categoryId = integerAdapter.fromJson(reader)
                8 -> categoryName = stringAdapter.fromJson(reader)
                9 -> isFavorite = booleanAdapter.fromJson(reader)
                10 -> review = reviewInformationAdapter.fromJson(reader)
                11 -> region = offlineRegionAdapter.fromJson(reader)
                12 -> isFreePass = booleanAdapter.fromJson(reader)
                13 -> freePassLabel = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // This is reached when no id key appeared at all: for example, {"title":"A"} throws here
        // because the loop never set id.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }

        // The local thumbUrl becomes the image property; every other local goes to the property
        // with the same name.
        return Education(
            id = id,
            type = type,
            onlineTitle = onlineTitle,
            offlineTitle = offlineTitle,
            artistId = artistId,
            artistName = artistName,
            image = thumbUrl,
            categoryId = categoryId,
            categoryName = categoryName,
            isFavorite = isFavorite,
            review = review,
            region = region,
            isFreePass = isFreePass,
            freePassLabel = freePassLabel
        )
    }

    override fun toJson(writer: m_2, value_: Education?) {
        // A null value is rejected rather than written as JSON null; a caller that wants JSON null
        // must wrap the adapter with nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written, including those whose value is null, which are handed to their
        // field adapter as null.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("type")
        searchDataTypeAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.onlineTitle)
        writer.name("edu_title")
        stringAdapter.toJson(writer, value_.offlineTitle)
        writer.name("artist_id")
        integerAdapter.toJson(writer, value_.artistId)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value_.artistName)
        writer.name("thumb_url")
        stringAdapter.toJson(writer, value_.image)
        writer.name("category_id")
        integerAdapter.toJson(writer, value_.categoryId)
        writer.name("category_name")
        stringAdapter.toJson(writer, value_.categoryName)
        writer.name("is_favorite")
        booleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("review")
        reviewInformationAdapter.toJson(writer, value_.review)
        writer.name("region")
        offlineRegionAdapter.toJson(writer, value_.region)
        writer.name("is_freepass")
        booleanAdapter.toJson(writer, value_.isFreePass)
        writer.name("freepass_label")
        stringAdapter.toJson(writer, value_.freePassLabel)
        writer.endObject()
    }

    /**
     * Fixed label naming the adapted type; it includes no field values.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Education)"
}
