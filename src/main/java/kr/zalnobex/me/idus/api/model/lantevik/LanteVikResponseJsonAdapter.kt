/*
 * Converts between the JSON object for a campaign and LanteVikResponse, one key per property. The
 * constructor builds one child adapter per value type from the given Moshi instance. fromJson and
 * toJson both route each field through those children, so a nested list, policy or badge is
 * handled by whatever adapter Moshi supplies for that type. fromJson collects values into locals
 * while walking the keys and builds the object only after endObject. The options list, the when
 * branches and the writes in toJson all follow the same key order.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi adapter for LanteVikResponse; every field is optional, and an absent key leaves its
 * local at null.
 */
class LanteVikResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LanteVikResponse>() {
    /**
     * A key's position in this list is the index selectName returns. Index 15 is
     * description_table, for example, and must stay paired with branch 15 in fromJson. Adding a
     * key means appending it here and adding a branch with the new index.
     */
    private val options: Options = Options.of(
        "id",
        "status",
        "artist_id",
        "artist_name",
        "title",
        "image_url",
        "related_product_id",
        "related_product_uuid",
        "start_at",
        "end_at",
        "announce_at",
        "announce_date",
        "option_description",
        "required_description",
        "recruit_count",
        "description_table",
        "campaign_policy",
        "created_at",
        "updated_at",
        "thumbnail_badge"
    )

    /**
     * javaObjectType asks for the boxed Integer adapter, which can read JSON null. An id such as
     * 3000000000 does not fit in an Int, so the read throws instead of wrapping.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    /**
     * Only one String adapter is built, and it serves every String property. The "status" name
     * passed here only labels the lookup and does not restrict which fields use it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "status")

    /**
     * Types.newParameterizedType describes List<DescriptionTableItem>, so Moshi supplies a list
     * adapter that reads each array element with the DescriptionTableItem adapter.
     */
    private val nullableListOfDescriptionTableItemAdapter:
        JsonAdapter<List<DescriptionTableItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            DescriptionTableItem::class.java), emptySet(), "descriptionTable")

    /**
     * These lookups run in the constructor, so creating this adapter fails at once if the Moshi
     * instance cannot build an adapter for the policy or badge type.
     */
    private val nullableLanteVikPolicyResponseAdapter:
        JsonAdapter<LanteVikPolicyResponse?> = moshi.adapter(
            LanteVikPolicyResponse::class.java, emptySet(), "campaignPolicy")

    private val nullableLanteVikThumbnailBadgeAdapter:
        JsonAdapter<LanteVikThumbnailBadge?> =
        moshi.adapter(LanteVikThumbnailBadge::class.java, emptySet(), "thumbnailBadge")

    override fun fromJson(reader: JsonReader): LanteVikResponse? {
        var id: Int? = null
        var status: String? = null
        var artistId: Int? = null
        var artistName: String? = null
        var title: String? = null
        var imageUrl: String? = null
        var relatedProductId: Int? = null
        var relatedProductUuid: String? = null
        var startAt: String? = null
        var endAt: String? = null
        var announceAt: String? = null
        var announceDate: String? = null
        var optionDescription: String? = null
        var requiredDescription: String? = null
        var recruitCount: Int? = null
        var descriptionTable: List<DescriptionTableItem>? = null
        var campaignPolicy: LanteVikPolicyResponse? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var thumbnailBadge: LanteVikThumbnailBadge? = null
        // A JSON null or array in this position makes beginObject throw, so the method never
        // returns null.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key needs both its name and its value skipped. Skipping only the
                    // name would leave the next selectName finding a value where it expects a
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that appears twice is read both times, and the later value overwrites the
                // earlier one.
                0 -> id = this.nullableIntAdapter.fromJson(reader)
                1 -> status = this.nullableStringAdapter.fromJson(reader)
                2 -> artistId = this.nullableIntAdapter.fromJson(reader)
                3 -> artistName = this.nullableStringAdapter.fromJson(reader)
                4 -> title = this.nullableStringAdapter.fromJson(reader)
                5 -> imageUrl = this.nullableStringAdapter.fromJson(reader)
                6 -> relatedProductId = this.nullableIntAdapter.fromJson(reader)
                7 -> relatedProductUuid = this.nullableStringAdapter.fromJson(reader)
                8 -> startAt = this.nullableStringAdapter.fromJson(reader)
                9 -> endAt = this.nullableStringAdapter.fromJson(reader)
                10 -> announceAt = this.nullableStringAdapter.fromJson(reader)
                11 -> announceDate = this.nullableStringAdapter.fromJson(reader)
                12 -> optionDescription = this.nullableStringAdapter.fromJson(reader)
                13 -> requiredDescription = this.nullableStringAdapter.fromJson(reader)
                14 -> recruitCount = this.nullableIntAdapter.fromJson(reader)
                // A description_table of [] reads as an empty list, while null or a missing key
                // leaves null, so the two cases stay distinguishable.
                15 -> descriptionTable =
                    this.nullableListOfDescriptionTableItemAdapter.fromJson(reader)
                16 -> campaignPolicy =
                    this.nullableLanteVikPolicyResponseAdapter.fromJson(reader)
                17 -> createdAt = this.nullableStringAdapter.fromJson(reader)
                18 -> updatedAt = this.nullableStringAdapter.fromJson(reader)
                19 -> thumbnailBadge =
                    this.nullableLanteVikThumbnailBadgeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return LanteVikResponse(
            id = id,
            status = status,
            artistId = artistId,
            artistName = artistName,
            title = title,
            imageUrl = imageUrl,
            relatedProductId = relatedProductId,
            relatedProductUuid = relatedProductUuid,
            startAt = startAt,
            endAt = endAt,
            announceAt = announceAt,
            announceDate = announceDate,
            optionDescription = optionDescription,
            requiredDescription = requiredDescription,
            recruitCount = recruitCount,
            descriptionTable = descriptionTable,
            campaignPolicy = campaignPolicy,
            createdAt = createdAt,
            updatedAt = updatedAt,
            thumbnailBadge = thumbnailBadge
        )
    }

    override fun toJson(writer: JsonWriter, value_: LanteVikResponse?) {
        // Only a null value is rejected. Null properties inside a value are written as JSON null
        // by the child adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in the options order, even when its value is null. Whether null
        // pairs reach the output is decided by the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        this.nullableIntAdapter.toJson(writer, value_.id)

        writer.name("status")
        this.nullableStringAdapter.toJson(writer, value_.status)

        writer.name("artist_id")
        this.nullableIntAdapter.toJson(writer, value_.artistId)

        writer.name("artist_name")
        this.nullableStringAdapter.toJson(writer, value_.artistName)

        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)

        writer.name("image_url")
        this.nullableStringAdapter.toJson(writer, value_.imageUrl)

        writer.name("related_product_id")
        this.nullableIntAdapter.toJson(writer, value_.relatedProductId)

        writer.name("related_product_uuid")
        this.nullableStringAdapter.toJson(writer, value_.relatedProductUuid)

        writer.name("start_at")
        this.nullableStringAdapter.toJson(writer, value_.startAt)

        writer.name("end_at")
        this.nullableStringAdapter.toJson(writer, value_.endAt)

        writer.name("announce_at")
        this.nullableStringAdapter.toJson(writer, value_.announceAt)

        writer.name("announce_date")
        this.nullableStringAdapter.toJson(writer, value_.announceDate)

        writer.name("option_description")
        this.nullableStringAdapter.toJson(writer, value_.optionDescription)

        writer.name("required_description")
        this.nullableStringAdapter.toJson(writer, value_.requiredDescription)

        writer.name("recruit_count")
        this.nullableIntAdapter.toJson(writer, value_.recruitCount)

        writer.name("description_table")
        this.nullableListOfDescriptionTableItemAdapter.toJson(writer, value_.descriptionTable)

        writer.name("campaign_policy")
        this.nullableLanteVikPolicyResponseAdapter.toJson(writer, value_.campaignPolicy)

        writer.name("created_at")
        this.nullableStringAdapter.toJson(writer, value_.createdAt)

        writer.name("updated_at")
        this.nullableStringAdapter.toJson(writer, value_.updatedAt)

        writer.name("thumbnail_badge")
        this.nullableLanteVikThumbnailBadgeAdapter.toJson(writer, value_.thumbnailBadge)

        writer.endObject()
    }

    /**
     * Identifies the adapter by its model name when printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"LanteVikResponse"})"
}
