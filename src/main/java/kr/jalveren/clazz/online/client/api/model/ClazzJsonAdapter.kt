/*
 * Converts JSON objects to Clazz values and back with Moshi. Each value type gets one delegate
 * adapter, built once from the Moshi passed in. fromJson walks the object's keys, matches each by
 * position against the options table, keeps decoded values in locals and skips unknown keys. Once
 * the object closes, it builds Clazz either by a direct call or through a cached reflective
 * constructor, depending on whether category_code appeared. toJson writes every property back
 * under the same key names, in the table's order. When Clazz gains or loses a property, the
 * options list, the when branches, both construction paths, the constructor signature and toJson
 * must all change together.
 */
package kr.jalveren.clazz.online.client.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kr.jalveren.clazz.online.client.api.enums.LinkerType
import kr.jalveren.clazz.online.client.api.enums.Status
import kr.jalveren.clazz.online.client.api.model.detail.Prep
import kr.jalveren.clazz.online.client.api.model.review.ReviewDetail
import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionItem
import java.lang.reflect.Constructor

/**
 * All delegate adapters are resolved when this adapter is created. If the given Moshi cannot
 * supply one of the listed types, creation fails here rather than at the first parse.
 */
class ClazzJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Clazz>() {
    /**
     * Key names in the exact order the when branches in fromJson expect. selectName returns the
     * position of the matched name, so 'id' is 0 and 'is_price_hide' is 41. Inserting a name
     * shifts every later index, and the branches must shift with it. Matching is exact, and the
     * keys mix snake_case with camelCase ('resolutionThumbUrl', 'linkerType') just as written
     * here.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "artist_uuid",
            "artist_name",
            "artist_image_url",
            "status",
            "title",
            "thumb_url",
            "level_label",
            "has_prep",
            "days",
            "days_label",
            "category_code",
            "category_name",
            "category_id",
            "count_favorite",
            "favorite_id",
            "resolutionThumbUrl",
            "linkerType",
            "due_date",
            "due_date_label",
            "linker",
            "is_preorder",
            "watcher_id",
            "count_watcher",
            "research_id",
            "count_research_target",
            "count_research",
            "preorder_time",
            "checkout_notice",
            "description",
            "review",
            "ticket",
            "play",
            "preps",
            "best_review",
            "is_freepass",
            "freepass_label",
            "subscription_item",
            "freepass",
            "web_view_url_price",
            "thumb_banner",
            "is_price_hide",
        )

    /**
     * Adapter for the primitive int type and the only non-nullable delegate here. It is used for
     * 'id' alone; every other integer key goes through nullableIntAdapter.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "id",
        )

    /**
     * One String adapter serves all sixteen string-valued keys in both directions. 'artistUuid' is
     * only the label passed with the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "artistUuid",
        )

    private val statusAdapter: JsonAdapter<Status?> =
        moshi.adapter(
            Status::class.java,
            emptySet(),
            "status",
        )

    /**
     * Boxed Boolean, so a JSON null stays null. Shared by has_prep, is_preorder, is_freepass and
     * is_price_hide.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "hasPrep",
        )

    /**
     * Boxed Int adapter for the nine optional integer keys, from days through count_research. A
     * JSON null decodes to null here instead of raising an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "days",
        )

    private val linkerTypeAdapter: JsonAdapter<LinkerType?> =
        moshi.adapter(
            LinkerType::class.java,
            emptySet(),
            "linkerType",
        )

    private val linkerAdapter: JsonAdapter<Linker?> =
        moshi.adapter(
            Linker::class.java,
            emptySet(),
            "linker",
        )

    /**
     * Boxed Long, used only for preorder_time.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "preOrderTime",
        )

    private val reviewDataAdapter: JsonAdapter<ReviewData?> =
        moshi.adapter(
            ReviewData::class.java,
            emptySet(),
            "review",
        )

    private val ticketAdapter: JsonAdapter<Ticket?> =
        moshi.adapter(
            Ticket::class.java,
            emptySet(),
            "ticket",
        )

    private val playAdapter: JsonAdapter<Play?> =
        moshi.adapter(
            Play::class.java,
            emptySet(),
            "play",
        )

    /**
     * Built from a parameterized List<Prep> type so Moshi resolves a list adapter that decodes
     * each element with the Prep adapter. The raw List class alone would carry no element type.
     */
    private val prepsAdapter: JsonAdapter<List<Prep>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Prep::class.java,
            ),
            emptySet(),
            "preps",
        )

    private val reviewDetailAdapter: JsonAdapter<ReviewDetail?> =
        moshi.adapter(
            ReviewDetail::class.java,
            emptySet(),
            "bestReview",
        )

    private val subscriptionItemAdapter: JsonAdapter<SubscriptionItem?> =
        moshi.adapter(
            SubscriptionItem::class.java,
            emptySet(),
            "subscriptionItem",
        )

    private val freePassAdapter: JsonAdapter<FreePass?> =
        moshi.adapter(
            FreePass::class.java,
            emptySet(),
            "freePass",
        )

    private val thumbBannerAdapter: JsonAdapter<ThumbBanner?> =
        moshi.adapter(
            ThumbBanner::class.java,
            emptySet(),
            "thumbBanner",
        )

    @Volatile
    private var constructorRef: Constructor<Clazz>? = null

    /**
     * Reads one JSON object into a Clazz in a single pass. Each recognized key decodes into its
     * local, and construction waits until the object is closed, so keys may arrive in any order. A
     * key seen twice keeps its last value. Throws if the reader is not at an object, or if 'id' is
     * absent or null.
     */
    override fun fromJson(reader: JsonReader): Clazz {
        // Default-argument bit mask for the first 32 constructor parameters; a set bit tells
        // Kotlin's synthetic constructor to use that parameter's declared default. It starts at -1
        // (all bits set) and is narrowed only when category_code is read.
        var mask0 = -1
        // Every property starts as null, which is how a key missing from the JSON reaches the
        // constructor. Category code is the exception: its absence is tracked in mask0 instead.
        var id: Int? = null
        var artistUuid: String? = null
        var artistName: String? = null
        var artistImageUrl: String? = null
        var status: Status? = null
        var title: String? = null
        var thumbUrl: String? = null
        var levelLabel: String? = null
        var hasPrep: Boolean? = null
        var days: Int? = null
        var daysLabel: String? = null
        var categoryCode: String? = null
        var categoryName: String? = null
        var categoryId: Int? = null
        var countFavorite: Int? = null
        var favoriteId: Int? = null
        var resolutionThumbUrl: String? = null
        var linkerType: LinkerType? = null
        var dueDate: String? = null
        var dueDateLabel: String? = null
        var linker: Linker? = null
        var isPreorder: Boolean? = null
        var watcherId: Int? = null
        var countWatcher: Int? = null
        var researchId: Int? = null
        var countResearchTarget: Int? = null
        var countResearch: Int? = null
        var preorderTime: Long? = null
        var checkoutNotice: String? = null
        var description: String? = null
        var review: ReviewData? = null
        var ticket: Ticket? = null
        var play: Play? = null
        var preps: List<Prep>? = null
        var bestReview: ReviewDetail? = null
        var isFreepass: Boolean? = null
        var freepassLabel: String? = null
        var subscriptionItem: SubscriptionItem? = null
        var freepass: FreePass? = null
        var comparePriceWebUrl: String? = null
        var thumbBanner: ThumbBanner? = null
        var isInvisiblePrice: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching key in options. For a key not listed,
            // it returns -1 and leaves the name unconsumed.
            when (reader.selectName(options)) {
                // 'id' is the only required key. A JSON null here fails at once with an
                // unexpected-null error naming the property and the JSON path.
                0 ->
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> artistUuid = stringAdapter.fromJson(reader)
                2 -> artistName = stringAdapter.fromJson(reader)
                3 -> artistImageUrl = stringAdapter.fromJson(reader)
                4 -> status = statusAdapter.fromJson(reader)
                5 -> title = stringAdapter.fromJson(reader)
                6 -> thumbUrl = stringAdapter.fromJson(reader)
                7 -> levelLabel = stringAdapter.fromJson(reader)
                8 -> hasPrep = booleanAdapter.fromJson(reader)
                9 -> {
                    days = nullableIntAdapter.fromJson(reader)
                }
                10 -> daysLabel = stringAdapter.fromJson(reader)
                11 -> {
                    categoryCode = stringAdapter.fromJson(reader)
                    // 0xfffff7ff is -1 with bit 11 (value 0x800) cleared, and bit 11 is the
                    // twelfth constructor parameter, categoryCode. Clearing it records that the
                    // key was present. This happens even for a JSON null, so the value read, null
                    // included, replaces the default.
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> categoryName = stringAdapter.fromJson(reader)
                13 -> {
                    categoryId = nullableIntAdapter.fromJson(reader)
                }
                14 -> {
                    countFavorite = nullableIntAdapter.fromJson(reader)
                }
                15 -> {
                    favoriteId = nullableIntAdapter.fromJson(reader)
                }
                16 -> resolutionThumbUrl = stringAdapter.fromJson(reader)
                17 -> linkerType = linkerTypeAdapter.fromJson(reader)
                18 -> dueDate = stringAdapter.fromJson(reader)
                19 -> dueDateLabel = stringAdapter.fromJson(reader)
                20 -> linker = linkerAdapter.fromJson(reader)
                21 -> {
                    isPreorder = booleanAdapter.fromJson(reader)
                }
                22 -> {
                    watcherId = nullableIntAdapter.fromJson(reader)
                }
                23 -> {
                    countWatcher = nullableIntAdapter.fromJson(reader)
                }
                24 -> {
                    researchId = nullableIntAdapter.fromJson(reader)
                }
                25 -> {
                    countResearchTarget = nullableIntAdapter.fromJson(reader)
                }
                26 -> {
                    countResearch = nullableIntAdapter.fromJson(reader)
                }
                27 -> preorderTime = longAdapter.fromJson(reader)
                28 -> checkoutNotice = stringAdapter.fromJson(reader)
                29 -> description = stringAdapter.fromJson(reader)
                30 -> review = reviewDataAdapter.fromJson(reader)
                31 -> ticket = ticketAdapter.fromJson(reader)
                32 -> play = playAdapter.fromJson(reader)
                33 -> preps = prepsAdapter.fromJson(reader)
                34 -> bestReview = reviewDetailAdapter.fromJson(reader)
                35 -> isFreepass = booleanAdapter.fromJson(reader)
                36 -> freepassLabel = stringAdapter.fromJson(reader)
                37 -> subscriptionItem = subscriptionItemAdapter.fromJson(reader)
                38 -> freepass = freePassAdapter.fromJson(reader)
                39 -> comparePriceWebUrl = stringAdapter.fromJson(reader)
                40 -> thumbBanner = thumbBannerAdapter.fromJson(reader)
                41 -> isInvisiblePrice = booleanAdapter.fromJson(reader)
                -1 -> {
                    // skipName is needed because selectName left the unknown name unread.
                    // skipValue then discards the whole value, nested objects and arrays included.
                    // So unknown keys are ignored, unless the reader was set to fail on unknown
                    // names.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for the caller.
        reader.endObject()
        // Equality holds exactly when category_code appeared, which means no parameter needs its
        // default. For example, {"id":1,"category_code":"A"} leaves mask0 at 0xfffff7ff and takes
        // the direct call. {"id":1} leaves -1 and takes the reflective path.
        if (mask0 == 0xfffff7ff.toInt()) {
            // Direct constructor call with every property supplied. The id check runs here, after
            // the whole object has been read, so a missing 'id' is reported as a missing property
            // with the reader's path.
            return Clazz(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                artistUuid = artistUuid,
                artistName = artistName,
                artistImageUrl = artistImageUrl,
                status = status,
                title = title,
                thumbUrl = thumbUrl,
                levelLabel = levelLabel,
                hasPrep = hasPrep,
                days = days,
                daysLabel = daysLabel,
                categoryCode = categoryCode,
                categoryName = categoryName,
                categoryId = categoryId,
                countFavorite = countFavorite,
                favoriteId = favoriteId,
                resolutionThumbUrl = resolutionThumbUrl,
                linkerType = linkerType,
                dueDate = dueDate,
                dueDateLabel = dueDateLabel,
                linker = linker,
                isPreOrder = isPreorder,
                watcherId = watcherId,
                countWatcher = countWatcher,
                researchId = researchId,
                countResearchTarget = countResearchTarget,
                countResearch = countResearch,
                preOrderTime = preorderTime,
                checkoutNotice = checkoutNotice,
                description = description,
                review = review,
                ticket = ticket,
                play = play,
                preps = preps,
                bestReview = bestReview,
                isFreePass = isFreepass,
                freePassLabel = freepassLabel,
                subscriptionItem = subscriptionItem,
                freePass = freepass,
                comparePriceWebUrl = comparePriceWebUrl,
                thumbBanner = thumbBanner,
                isInvisiblePrice = isInvisiblePrice,
            )
        } else {
            // Category code was absent, so its value must come from Clazz's declared default,
            // which only the synthetic constructor applies. Its parameter list is the 42 property
            // types in declaration order, then two Int masks (one per 32 parameters), then the
            // DefaultConstructorMarker. Any mismatch with Clazz's real parameters makes
            // getDeclaredConstructor throw NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Clazz> =
                this.constructorRef ?: Clazz::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Status::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        LinkerType::class.java,
                        String::class.java,
                        String::class.java,
                        Linker::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Long::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        ReviewData::class.java,
                        Ticket::class.java,
                        Play::class.java,
                        List::class.java,
                        ReviewDetail::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        SubscriptionItem::class.java,
                        FreePass::class.java,
                        String::class.java,
                        ThumbBanner::class.java,
                        Boolean::class.javaObjectType,
                        Integer.TYPE,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        // Stored after the first successful lookup, so later objects without
                        // category_code skip the reflective search.
                        this.constructorRef = it
                    }

            // Arguments follow the same order as the parameter types above. mask0 covers
            // parameters 0 to 31, the second mask is passed as -1 for parameters 32 to 41, and
            // null fills the marker slot. A missing 'id' throws before the call. An exception
            // thrown inside Clazz's constructor surfaces wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    artistUuid,
                    artistName,
                    artistImageUrl,
                    status,
                    title,
                    thumbUrl,
                    levelLabel,
                    hasPrep,
                    days,
                    daysLabel,
                    categoryCode,
                    categoryName,
                    categoryId,
                    countFavorite,
                    favoriteId,
                    resolutionThumbUrl,
                    linkerType,
                    dueDate,
                    dueDateLabel,
                    linker,
                    isPreorder,
                    watcherId,
                    countWatcher,
                    researchId,
                    countResearchTarget,
                    countResearch,
                    preorderTime,
                    checkoutNotice,
                    description,
                    review,
                    ticket,
                    play,
                    preps,
                    bestReview,
                    isFreepass,
                    freepassLabel,
                    subscriptionItem,
                    freepass,
                    comparePriceWebUrl,
                    thumbBanner,
                    isInvisiblePrice,
                    mask0,
                    -1,
                    null,
                )
        }
    }

    /**
     * Writes every Clazz property as one JSON object, in the same order and under the same key
     * names as options, so fromJson maps each written value back to the same property. Null
     * properties still pass through their nullable delegates; the writer's own null setting
     * decides whether those keys are emitted.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: Clazz?,
    ) {
        // Rejects a null root value. Callers that may hold null wrap this adapter with nullSafe(),
        // which handles null before it gets here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value_.artistUuid)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value_.artistName)
        writer.name("artist_image_url")
        stringAdapter.toJson(writer, value_.artistImageUrl)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("thumb_url")
        stringAdapter.toJson(writer, value_.thumbUrl)
        writer.name("level_label")
        stringAdapter.toJson(writer, value_.levelLabel)
        writer.name("has_prep")
        booleanAdapter.toJson(writer, value_.hasPrep)
        writer.name("days")
        nullableIntAdapter.toJson(writer, value_.days)
        writer.name("days_label")
        stringAdapter.toJson(writer, value_.daysLabel)
        writer.name("category_code")
        stringAdapter.toJson(writer, value_.categoryCode)
        writer.name("category_name")
        stringAdapter.toJson(writer, value_.categoryName)
        writer.name("category_id")
        nullableIntAdapter.toJson(writer, value_.categoryId)
        writer.name("count_favorite")
        nullableIntAdapter.toJson(writer, value_.countFavorite)
        writer.name("favorite_id")
        nullableIntAdapter.toJson(writer, value_.favoriteId)
        writer.name("resolutionThumbUrl")
        stringAdapter.toJson(writer, value_.resolutionThumbUrl)
        writer.name("linkerType")
        linkerTypeAdapter.toJson(writer, value_.linkerType)
        writer.name("due_date")
        stringAdapter.toJson(writer, value_.dueDate)
        writer.name("due_date_label")
        stringAdapter.toJson(writer, value_.dueDateLabel)
        writer.name("linker")
        linkerAdapter.toJson(writer, value_.linker)
        writer.name("is_preorder")
        booleanAdapter.toJson(writer, value_.isPreOrder)
        writer.name("watcher_id")
        nullableIntAdapter.toJson(writer, value_.watcherId)
        writer.name("count_watcher")
        nullableIntAdapter.toJson(writer, value_.countWatcher)
        writer.name("research_id")
        nullableIntAdapter.toJson(writer, value_.researchId)
        writer.name("count_research_target")
        nullableIntAdapter.toJson(writer, value_.countResearchTarget)
        writer.name("count_research")
        nullableIntAdapter.toJson(writer, value_.countResearch)
        writer.name("preorder_time")
        longAdapter.toJson(writer, value_.preOrderTime)
        writer.name("checkout_notice")
        stringAdapter.toJson(writer, value_.checkoutNotice)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("review")
        reviewDataAdapter.toJson(writer, value_.review)
        writer.name("ticket")
        ticketAdapter.toJson(writer, value_.ticket)
        writer.name("play")
        playAdapter.toJson(writer, value_.play)
        writer.name("preps")
        prepsAdapter.toJson(writer, value_.preps)
        writer.name("best_review")
        reviewDetailAdapter.toJson(writer, value_.bestReview)
        writer.name("is_freepass")
        booleanAdapter.toJson(writer, value_.isFreePass)
        writer.name("freepass_label")
        stringAdapter.toJson(writer, value_.freePassLabel)
        writer.name("subscription_item")
        subscriptionItemAdapter.toJson(writer, value_.subscriptionItem)
        writer.name("freepass")
        freePassAdapter.toJson(writer, value_.freePass)
        // Several key names differ from their property names, such as comparePriceWebUrl under
        // 'web_view_url_price' and isInvisiblePrice under 'is_price_hide'. Renaming a key means
        // changing both this call and the matching entry in options.
        writer.name("web_view_url_price")
        stringAdapter.toJson(writer, value_.comparePriceWebUrl)
        writer.name("thumb_banner")
        thumbBannerAdapter.toJson(writer, value_.thumbBanner)
        writer.name("is_price_hide")
        booleanAdapter.toJson(writer, value_.isInvisiblePrice)
        writer.endObject()
    }

    /**
     * Capacity 27 is the exact length of 'GeneratedJsonAdapter(Clazz)': 21 characters for the
     * prefix with its opening parenthesis, 5 for the name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(27) {
            append("GeneratedJsonAdapter(").append("Clazz").append(')')
        }
}
