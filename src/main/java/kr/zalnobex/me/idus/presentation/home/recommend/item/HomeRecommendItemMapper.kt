/*
 * Turns the home recommendation responses (category best, gift box, keyword recommend and
 * undiscovered) into section objects that hold header and product view items, chip items and
 * impression log data. Each mapper builds its product items from response.products in order and
 * stores their infos into the caller's HomeSectionState, which is mutated. Each mapper then puts
 * the products into the items list ahead of the header. Every item is stamped with state.position
 * as its section index. The first three mappers also build one JSON log entry per product for
 * ListImpressionData. Null lists become empty, and most null strings become "".
 */
package kr.zalnobex.me.idus.presentation.home.recommend.item

import price.toProductPrice
import keywordproduct.KeywordHeaderItem
import keywordproduct.KeywordProductItem
import event.EventNotifier
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as ImpressionLogger
import productinfo.CategoryBestProductInfo
import productinfo.GiftBoxProductInfo
import productinfo.ProductItemData
import category.shop2.ItemCalculator
import app.home.action.ListImpressionData
import undiscovered.UndiscoveredSection
import undiscoveredproduct.UndiscoveredProductItem
import miretec.HomeMireTecSection
import category.CategoryItem
import app.util3.toBooleanOrFalse
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.main.HomeMireTecResponse
import kr.zalnobex.me.idus.api.model.main.HomeGiftBoxResponse
import kr.zalnobex.me.idus.api.model.main.HomeUndiscoveredResponse
import kr.zalnobex.me.idus.api.model.main.KeywordRecommendResponse
import kr.zalnobex.me.idus.api.model.main.Product
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import kv.HomeSectionState
import categorybestitem.MireTecHeaderItem
import categorybestitem.MireTecProductItem
import resource.StringProvider
import org.json.JSONObject
import giftbox.GiftBoxSection
import giftboxkeyword.KeywordItem
import giftboxitem.GiftBoxHeaderItem
import giftboxitem.GiftBoxProductItem
import keywordrecommend.KeywordRecommendSection
import keywordchip.KeywordChipItem
import helper.JsonObjects

/**
 * 홈 추천 응답 모델 → ViewItem 변환 mapper.
 *
 * 각 섹션 변환 함수는 응답 모델과 리스너를 받아 [HomeSectionState] 와 헤더/상품 ViewItem을 채운 섹션을 반환한다.
 */
object HomeRecommendItemMapper {

    /**
     * Shared by the keyword recommend mapper, which keeps the defaults (viewType 2, spanSize 8),
     * and the undiscovered mapper, which passes spanSize 4. A null uuid, name or brand becomes "".
     * The image URL is passed through unchanged. isFree goes through toBooleanOrFalse, so a null
     * flag reads as false.
     */
    @JvmStatic
    fun toProductItemData(
        product: Product,
        viewType: Int = 2,
        spanSize: Int = 8,
    ): ProductItemData = ProductItemData(
        viewType = viewType,
        spanSize = spanSize,
        productUuid = product.uuid.orEmpty(),
        productName = product.name.orEmpty(),
        productBrand = product.brandName.orEmpty(),
        productImageUrl = product.imageUrl,
        isIdusFree = product.isFree.toBooleanOrFalse(),
    )

    @JvmStatic
    fun mapMireTec(
        response: HomeMireTecResponse,
        state: HomeSectionState,
        itemCalculator: ItemCalculator,
        listImpressionLogger: ImpressionLogger,
        stringProvider: StringProvider,
        eventNotifier: EventNotifier,
    ): HomeMireTecSection {
        // Only the first category with isSelected == true counts. If none is selected or
        // categories is null this is null, and every use below falls back to "" via orEmpty.
        val selectedCategoryName = response.categories?.firstOrNull { it.isSelected == true }?.name
        val items = mutableListOf<Any>()
        // position is the 0-based index of each product, whereas the log entries use index + 1.
        // String templates turn a null ranking, logPage or logSection into the text "null" rather
        // than "".
        val productItems = response.products
            .orEmpty()
            .mapIndexed { index, product ->
                MireTecProductItem(
                    info = CategoryBestProductInfo(
                        uuid = product.uuid.orEmpty(),
                        ranking = "${product.ranking}",
                        name = product.name.orEmpty(),
                        description = product.description.orEmpty(),
                        price = product.price.toProductPrice(),
                        category = selectedCategoryName.orEmpty(),
                        isFree = product.isFree.toBooleanOrFalse(),
                        logDetail = product.logDetail.orEmpty(),
                    ),
                    position = index,
                    sectionIndex = state.position,
                    eventNotifier = eventNotifier,
                    logPage = "${response.logPage}",
                    logSection = "${response.logSection}",
                )
            }

        state.products = productItems.map { it.info }
        // state.products is built from the same productItems as the view list, so its entries line up
        // one-to-one and in order with the product items.
        items.addAll(productItems)

        // Added after the products, so the header is the last entry of items and product item i
        // stays at index i.
        val headerItem = MireTecHeaderItem(
            itemCalculator.headerSpan,
            state.position,
            eventNotifier,
            response.title.orEmpty(),
            "${response.logPage}",
            "${response.logSection}",
            selectedCategoryName.orEmpty(),
        )
        items.add(headerItem)

        // Each info line is put into the category_best_info_field format, one line per entry. Two
        // entries give two newline-separated lines, and a null or empty list gives "".
        val infoTitle = response.info.orEmpty()
            .map { stringProvider.getString(R.string.category_best_info_field).format(it) }
            .joinToString("\n")

        // Category chips carry their 0-based index and their own selection flag, independent of
        // which category was picked for the products above.
        val categoryItems = response.categories
            .orEmpty()
            .mapIndexed { index, category ->
                CategoryItem(
                    index,
                    category.name.orEmpty(),
                    category.subtitle.orEmpty(),
                    category.isSelected.toBooleanOrFalse(),
                    state.position,
                    "${response.logPage}",
                    "${response.logSection}",
                    category.url.orEmpty(),
                    eventNotifier,
                )
            }

        // The result has one entry per product, in the same order as productItems, so entry i
        // describes product item i.
        val logDatas = getMireTecLogDatas(response)
        return HomeMireTecSection(
            state,
            response.title.orEmpty(),
            infoTitle,
            categoryItems,
            items,
            ListImpressionData(listImpressionLogger, logDatas, null, false),
            state.position,
            "${response.logPage}",
            "${response.logSection}",
            selectedCategoryName.orEmpty(),
            eventNotifier,
        )
    }

    /**
     * Builds each entry from index + 1 with the key "position", then adds the product uuid. With
     * org.json, putting a null uuid leaves the key out. product_log_detail is added only when the
     * detail is non-null.
     */
    private fun getMireTecLogDatas(response: HomeMireTecResponse): List<JSONObject?> =
        response.products.orEmpty().mapIndexed { index, product ->
            JsonObjects.create(index + 1, "position").apply {
                put("product_uuid", product.uuid)
                product.logDetail?.let { logDetail ->
                    put("product_log_detail", logDetail)
                }
            }
        }

    @JvmStatic
    fun mapGiftBox(
        response: HomeGiftBoxResponse,
        state: HomeSectionState,
        itemCalculator: ItemCalculator,
        listImpressionLogger: ImpressionLogger,
        eventNotifier: EventNotifier,
    ): GiftBoxSection {
        // The first selected keyword supplies both name and description. With no selection both
        // are "" for every product, the header and the section.
        val selectedKeyword = response.keywords?.firstOrNull { it.isSelected == true }
        val selectedKeywordName = selectedKeyword?.name.orEmpty()
        val selectedKeywordDescription = selectedKeyword?.description.orEmpty()
        val items = mutableListOf<Any>()
        // Price comes from priceText as given, unlike the category best mapper, which converts
        // price with toProductPrice. ranking and sequence are rendered with string templates.
        val productItems = response.products
            .orEmpty()
            .mapIndexed { index, product ->
                GiftBoxProductItem(
                    GiftBoxProductInfo(
                        uuid = product.uuid.orEmpty(),
                        keyword = selectedKeywordName,
                        description = selectedKeywordDescription,
                        ranking = "${product.ranking}",
                        sequence = "${product.sequence}",
                        brand = product.brandName.orEmpty(),
                        price = product.priceText,
                        isFree = product.isFree.toBooleanOrFalse(),
                        logDetail = product.logDetail.orEmpty(),
                    ),
                    index,
                    state.position,
                    eventNotifier,
                )
            }

        state.products = productItems.map { it.info }
        items.addAll(productItems)

        val headerItem = GiftBoxHeaderItem(
            itemCalculator.headerSpan,
            state.position,
            eventNotifier,
            response.title.orEmpty(),
            selectedKeywordName,
            selectedKeywordDescription,
            response.subtitle.orEmpty(),
        )

        // As in the category best section, the header follows all product items in items.
        items.add(headerItem)

        // Keyword chips keep their 0-based order and their own isSelected flag.
        val keywordItems = response.keywords
            .orEmpty()
            .mapIndexed { index, keyword ->
                KeywordItem(
                    index,
                    state.position,
                    eventNotifier,
                    keyword.name.orEmpty(),
                    keyword.description.orEmpty(),
                    keyword.isSelected.toBooleanOrFalse(),
                )
            }

        val logDatas = getGiftBoxLogDatas(response)
        return GiftBoxSection(
            state,
            response.title.orEmpty(),
            keywordItems,
            items,
            ListImpressionData(listImpressionLogger, logDatas, null, false),
            state.position,
            selectedKeywordName,
            selectedKeywordDescription,
            response.subtitle.orEmpty(),
            eventNotifier,
        )
    }

    /**
     * Same shape as the category best log data: 1-based position, uuid, and log detail only when
     * present.
     */
    private fun getGiftBoxLogDatas(response: HomeGiftBoxResponse): List<JSONObject?> =
        response.products.orEmpty().mapIndexed { index, result ->
            JsonObjects.create(index + 1, "position").apply {
                put("product_uuid", result.uuid)
                result.logDetail?.let { logDetail ->
                    put("product_log_detail", logDetail)
                }
            }
        }

    @JvmStatic
    fun mapKeywordRecommend(
        response: KeywordRecommendResponse,
        state: HomeSectionState,
        itemCalculator: ItemCalculator,
        listImpressionLogger: ImpressionLogger,
        logEvent: LogEvent,
        isLoggedIn: Boolean,
        stringProvider: StringProvider,
        eventNotifier: EventNotifier,
    ): KeywordRecommendSection {
        val items = mutableListOf<Any>()
        // A null isLive reads as false, which selects the home_keywordrecommend channel. The
        // chosen channel is shared by the product items, the header and the section.
        val isLive = response.isLive.toBooleanOrFalse()
        val keyword = response.keywords?.firstOrNull { it.isSelected == true }?.name.orEmpty()
        val channel = if (isLive) KeywordChannel.home_keywordlive else KeywordChannel.home_keywordrecommend

        // Product data uses toProductItemData's defaults, so every item here has viewType 2 and
        // spanSize 8.
        val productItems = response.products
            .orEmpty()
            .mapIndexed { index, product ->
                KeywordProductItem(
                    keyword = keyword,
                    channel = channel,
                    productData = toProductItemData(product),
                    logPage = "${response.logPage}",
                    logSection = "${response.logSection}",
                    position = index,
                    sectionIndex = state.position,
                    eventNotifier = eventNotifier,
                )
            }

        state.products = productItems.map { it.productData }
        items.addAll(productItems)

        // Uses keywordSpan rather than the headerSpan used by the other section headers.
        val headerItem = KeywordHeaderItem(
            itemCalculator.keywordSpan,
            keyword,
            channel,
            state.position,
            "${response.logSection}",
            "${response.logPage}",
            eventNotifier,
        )

        items.add(headerItem)

        val date = response.subtitle.orEmpty()
        // A null or empty subtitle gives "" without formatting. Otherwise the subtitle is inserted
        // into the keyword_date string.
        val formattedDate = if (date.isEmpty()) "" else stringProvider.getString(R.string.keyword_date).format(date)

        val keywordItems = response.keywords
            .orEmpty()
            .map {
                // Chip width is half of itemCalculator.width minus both paddings. For example,
                // width 1080 with paddings 16 and 16 gives 540 - 32 = 508, the same for every
                // chip.
                KeywordChipItem(
                    it.name.orEmpty(),
                    it.isSelected.toBooleanOrFalse(),
                    state.position,
                    "${response.logSection}",
                    "${response.logPage}",
                    (itemCalculator.width / 2) - (itemCalculator.leftPadding + itemCalculator.rightPadding),
                    eventNotifier,
                )
            }

        // Only this section passes a log event, along with !isLoggedIn as the last flag. The other
        // sections pass null and false.
        val logDatas = getKeywordRecommendLogDatas(response)
        return KeywordRecommendSection(
            state,
            keyword, channel, response.title.orEmpty(),
            formattedDate,
            keywordItems, items,
            ListImpressionData(
                listImpressionLogger,
                logDatas,
                logEvent,
                !isLoggedIn,
            ),
            state.position,
            "${response.logSection}",
            "${response.logPage}",
            eventNotifier,
        )
    }

    /**
     * Unlike the other log builders, entries here carry only the 1-based position and the uuid,
     * never a log detail.
     */
    private fun getKeywordRecommendLogDatas(response: KeywordRecommendResponse): List<JSONObject?> =
        response.products.orEmpty().mapIndexed { index, result ->
            JsonObjects.create(index + 1, "position").apply {
                put(
                    "product_uuid",
                    result.uuid,
                )
            }
        }

    @JvmStatic
    fun getUndiscoveredRecommend(
        response: HomeUndiscoveredResponse,
        state: HomeSectionState,
        listImpressionLogger: ImpressionLogger,
        eventNotifier: EventNotifier,
    ): UndiscoveredSection {
        // A null header product gives "". The value is passed to every product item and to the
        // section.
        val headerUuid = response.headerProduct?.uuid.orEmpty()
        val items = mutableListOf<Any>()
        // The remainder and quotient by six give the slot within a group and the group number.
        // Index 13 gives 1 and 2, the second slot of the third group of six, which matches the
        // windowed(6, 6) grouping below.
        val libraryItems = response.products
            .orEmpty()
            .mapIndexed { index, product ->
                UndiscoveredProductItem(
                    index % 6,
                    index / 6,
                    toProductItemData(product, spanSize = 4),
                    state.position,
                    headerUuid,
                    product.imageUrl.orEmpty(),
                    eventNotifier,
                )
            }

        state.products = libraryItems.map { it.productData }
        // windowed(6, 6) drops a trailing partial window (partial windows are excluded by
        // default), so with 14 products only 12 items are added, in two lists of six. Those last
        // two items are still in state.products above, so state.products can hold more entries than the
        // grid shows.
        items.addAll(libraryItems.windowed(6, 6))

        // Each info line is prefixed with "• " and the lines are joined with newlines. A null list
        // gives "" through orEmpty. This section gets the impression logger directly and builds no
        // per-product log data.
        val info = response.info?.joinToString("\n") { "• $it" }
        return UndiscoveredSection(
            eventNotifier,
            listImpressionLogger,
            response.title.orEmpty(),
            info.orEmpty(),
            headerUuid,
            response.subtitle.orEmpty(),
            items,
            state,
        )
    }
}
