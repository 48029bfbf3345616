/*
 * Converts LanbeTec to and from JSON with Moshi's streaming reader and writer. fromJson reads the
 * object's keys once, matching each against a fixed option list by position, and decodes its value
 * with one of the per-type adapters built at construction. toJson writes every key back in that
 * same order. The option list, the when branches and the constructor call must stay aligned by
 * index.
 */
package kr.zalnobex.me.idus.api.model.artist

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kr.zalnobex.me.idus.api.model.product.Badge
import kr.zalnobex.me.idus.api.model.review.ReviewTag

/**
 * The Moshi instance is used only to fetch the delegate adapters below and is not kept as a
 * property.
 */
class LanbeTecJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LanbeTec>() {

    /**
     * Positions here are the when indices in fromJson: "uuid" is 0, "rate" is 9 and "review_tag"
     * is 22. Inserting or reordering a key shifts every later branch.
     */
    private val jsonOptions: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "s_useruuid",
        "review_uuid",
        "writeruuid",
        "orderuuid",
        "artistuuid",
        "productuuid",
        "editstate",
        "removestate",
        "rate",
        "contents",
        "images",
        "created",
        "modified",
        "product_image",
        "productname",
        "name",
        "artistname",
        "userpicture",
        "options",
        "option",
        "badges",
        "review_tag"
    )

    /**
     * One String adapter serves all thirteen string fields. The "uuid" label only names the
     * lookup, and the empty set means no qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Requests the boxed java.lang.Integer rather than the primitive, so the adapter type is the
     * nullable Int?. It serves both editstate and removestate.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.java, emptySet(), "_editState")

    /**
     * javaObjectType selects the boxed java.lang.Float, for the same reason as the Integer
     * adapter.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "rate")

    /**
     * Generic element types are erased at runtime, so List<Picture> is built with
     * Types.newParameterizedType. This lets Moshi supply a list adapter that decodes each element
     * as Picture.
     */
    private val pictureListAdapter: JsonAdapter<List<Picture>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Picture::class.java),
        emptySet(),
        "contentsImages"
    )

    /**
     * Boxed Long adapter shared by created and modified.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(java.lang.Long::class.java, emptySet(), "created")

    private val pictureAdapter: JsonAdapter<Picture?> = moshi.adapter(Picture::class.java, emptySet(), "userImage")

    /**
     * Nested parameterized type for a list of string lists, such as [["a","b"],["c"]].
     */
    private val stringListListAdapter: JsonAdapter<List<List<String>>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, String::class.java)),
        emptySet(),
        "options"
    )

    private val badgeListAdapter: JsonAdapter<List<Badge>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Badge::class.java),
        emptySet(),
        "badges"
    )

    private val reviewTagAdapter: JsonAdapter<ReviewTag?> = moshi.adapter(ReviewTag::class.java, emptySet(), "reviewTag")

    /**
     * Every local starts null and stays null when its key is absent. Because all constructor
     * parameters are nullable, no key is required and nothing is checked after the loop.
     */
    override fun fromJson(reader: JsonReader): LanbeTec {
        // Fails unless the next token opens an object.
        reader.beginObject()

        var uuid: String? = null
        var userUuid: String? = null
        var reviewUuid: String? = null
        var writerUuid: String? = null
        var orderUuid: String? = null
        var artistUuid: String? = null
        var productUuid: String? = null
        var editState: Int? = null
        var removeState: Int? = null
        var rate: Float? = null
        var contents: String? = null
        var contentsImages: List<Picture>? = null
        var created: Long? = null
        var modified: Long? = null
        var productImage: String? = null
        var productName: String? = null
        var name: String? = null
        var artistName: String? = null
        var userImage: Picture? = null
        var options: List<List<String>>? = null
        var option: String? = null
        var badges: List<Badge>? = null
        var review_tag: ReviewTag? = null

        while (reader.hasNext()) {
            // selectName consumes the next key and returns its option index, or returns -1 without
            // consuming it. A key that appears twice keeps its last value.
            when (reader.selectName(jsonOptions)) {
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    continue
                }
                1 -> userUuid = stringAdapter.fromJson(reader)

                2 -> reviewUuid = stringAdapter.fromJson(reader)

                3 -> writerUuid = stringAdapter.fromJson(reader)

                4 -> orderUuid = stringAdapter.fromJson(reader)

                5 -> artistUuid = stringAdapter.fromJson(reader)

                6 -> productUuid = stringAdapter.fromJson(reader)

                7 -> editState = integerAdapter.fromJson(reader)

                8 -> removeState = integerAdapter.fromJson(reader)

                9 -> rate = floatAdapter.fromJson(reader)

                10 -> contents = stringAdapter.fromJson(reader)

                11 -> contentsImages = pictureListAdapter.fromJson(reader)

                12 -> created = longAdapter.fromJson(reader)

                13 -> modified = longAdapter.fromJson(reader)

                14 -> productImage = stringAdapter.fromJson(reader)

                15 -> productName = stringAdapter.fromJson(reader)

                16 -> name = stringAdapter.fromJson(reader)

                17 -> artistName = stringAdapter.fromJson(reader)

                18 -> userImage = pictureAdapter.fromJson(reader)

                19 -> options = stringListListAdapter.fromJson(reader)

                20 -> option = stringAdapter.fromJson(reader)

                21 -> badges = badgeListAdapter.fromJson(reader)

                22 -> review_tag = reviewTagAdapter.fromJson(reader)

                -1 -> { // key가 match 되지 않으면 skip
                    // selectName leaves an unknown name unread, so it is skipped first. The whole
                    // value is then dropped, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Reached only after hasNext reports no more keys; consumes the closing brace.
        reader.endObject()

        // Local names differ in two places: userUuid fills s_uuid and review_tag fills reviewTag.
        return LanbeTec(
            uuid = uuid,
            s_uuid = userUuid,
            reviewUuid = reviewUuid,
            writerUuid = writerUuid,
            orderUuid = orderUuid,
            artistUuid = artistUuid,
            productUuid = productUuid,
            _editState = editState,
            _removeState = removeState,
            rate = rate,
            contents = contents,
            contentsImages = contentsImages,
            created = created,
            modified = modified,
            productImage = productImage,
            productName = productName,
            name = name,
            artistName = artistName,
            userImage = userImage,
            options = options,
            option = option,
            badges = badges,
            reviewTag = review_tag
        )
    }

    override fun toJson(writer: JsonWriter, value: LanbeTec?) {
        // A null record throws instead of being written as JSON null.
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()

        // name returns the writer, and the also block then writes the value, so each key is
        // directly followed by its value. Keys come out in jsonOptions order, and a null field is
        // still passed to its adapter.
        writer.name("uuid").also { stringAdapter.toJson(writer, value.uuid) }
        writer.name("s_useruuid").also { stringAdapter.toJson(writer, value.s_uuid) }
        writer.name("review_uuid").also { stringAdapter.toJson(writer, value.reviewUuid) }
        writer.name("writeruuid").also { stringAdapter.toJson(writer, value.writerUuid) }
        writer.name("orderuuid").also { stringAdapter.toJson(writer, value.orderUuid) }
        writer.name("artistuuid").also { stringAdapter.toJson(writer, value.artistUuid) }
        writer.name("productuuid").also { stringAdapter.toJson(writer, value.productUuid) }
        writer.name("editstate").also { integerAdapter.toJson(writer, value._editState) }
        writer.name("removestate").also { integerAdapter.toJson(writer, value._removeState) }
        writer.name("rate").also { floatAdapter.toJson(writer, value.rate) }
        writer.name("contents").also { stringAdapter.toJson(writer, value.contents) }
        writer.name("images").also { pictureListAdapter.toJson(writer, value.contentsImages) }
        writer.name("created").also { longAdapter.toJson(writer, value.created) }
        writer.name("modified").also { longAdapter.toJson(writer, value.modified) }
        writer.name("product_image").also { stringAdapter.toJson(writer, value.productImage) }
        writer.name("productname").also { stringAdapter.toJson(writer, value.productName) }
        writer.name("name").also { stringAdapter.toJson(writer, value.name) }
        writer.name("artistname").also { stringAdapter.toJson(writer, value.artistName) }
        writer.name("userpicture").also { pictureAdapter.toJson(writer, value.userImage) }
        writer.name("options").also { stringListListAdapter.toJson(writer, value.options) }
        writer.name("option").also { stringAdapter.toJson(writer, value.option) }
        writer.name("badges").also { badgeListAdapter.toJson(writer, value.badges) }
        writer.name("review_tag").also { reviewTagAdapter.toJson(writer, value.reviewTag) }

        writer.endObject()
    }

    override fun toString(): String {
        // Yields the label GeneratedJsonAdapter(LanbeTec) for logs and debugging.
        return "GeneratedJsonAdapter(${"LanbeTec"})"
    }
}
