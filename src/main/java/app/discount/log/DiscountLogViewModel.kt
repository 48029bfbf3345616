/*
 * Logs analytics for the discount page. Lifecycle callbacks log view and resume, UI events log
 * clicks, and five lazily built ArrayListLogManager instances collect product impressions for the
 * hot deal, special price, interest, membership and discount sections. onBaseEvent passes each
 * product event's position to the matching manager's cacheAt. The public set and log methods
 * replace a manager's items together with a prebuilt impression event, and onPause flushes all
 * five managers. filterValue and discountType are read when each log is sent, so callers must set
 * them before the events they should describe.
 */
package app.discount.log

import analytics.KinesisEvent
import analytics.logEvent
import androidx.lifecycle.LifecycleOwner
import app.result5.BaseEvent
import app.events.UiEvent
import app.impression.ArrayListLogManager
import app.logging2.BaseLogObserver
import app.product.ui.ProductEvent
import app.sale.event.ProductItem2
import app.sale.event.SaleEvent
import app.sale.handler.BestDealProductItemViewModel
import app.sale.handler.BradaRoProductItemViewModel
import app.sale.handler.DiscountProductItemViewModel
import app.sale.handler.MembershipDiscountProductItemViewModel
import app.sale.handler.PersonalSaleProductItemViewModel
import app.util3.getAnalyticsFlag
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import org.json.JSONObject

class DiscountLogViewModel(
    handle: LifecycleOwner
) : BaseLogObserver(handle) {

    /**
     * Starts empty and is read each time a filter, product or discount impression is logged, so
     * the value current at logging time is the one sent.
     */
    var filterValue: String = ""
    /**
     * Read by the ItemSelected and ShowDetails logs and by the discount impression; starts empty.
     */
    var discountType: String = ""

    /**
     * The manager gets capacity 4 and is built only on first access to this property.
     */
    private val bestDealList by bestDealList(4)
    private val bradaRoList by bradaRoList(4)
    private val interestList by personalSaleList()
    private val membershipList by membershipDiscountList()
    /**
     * Exposes the Lazy itself, which discountList delegates to, so both refer to the same manager;
     * reading hotdealTracker does not build it.
     */
    val hotdealTracker = discountList()
    private val discountList by hotdealTracker

    val loggable: Boolean = true

    /**
     * A getter with no backing state that always returns false.
     */
    val isPagingEnabled: Boolean
        get() = false

    override fun onResumeWork() {
        logEvent(
            eventName = EventName.RESUME,
            pageName = PageName.discount
        )
    }

    override fun onCreateWork() {
        logEvent(
            eventName = EventName.VIEW,
            pageName = PageName.discount
        )
    }

    /**
     * Only the five ProductItem2 subtypes are handled, and any other BaseEvent is ignored. The
     * first cacheAt on a section is also what builds that section's lazy manager.
     */
    override fun onBaseEvent(event: BaseEvent) {
        when (event) {
            is ProductItem2.BradaRoProduct -> {
                bradaRoList.cacheAt(event.position)
            }
            is ProductItem2.BestDealProduct -> {
                bestDealList.cacheAt(event.position)
            }
            is ProductItem2.InterestDiscountProduct -> {
                interestList.cacheAt(event.position)
            }
            is ProductItem2.MembershipDiscountProduct -> {
                membershipList.cacheAt(event.position)
            }
            is ProductItem2.DiscountProduct -> {
                discountList.cacheAt(event.position)
            }
        }
    }

    /**
     * Each branch maps one UI event to a CLICK on the discount page; events that are not listed
     * fall to the empty else and are not logged.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            // 카테고리 필터 누르면 ?
            is SaleEvent.CategoryFilterSelect -> {
                // The selected category is sent as the event value with object type discount_type,
                // and filterValue is not attached.
                logEvent(
                    pageName = PageName.discount,
                    section = Section.list_navigation,
                    eventName = EventName.CLICK,
                    eventValue = event.categoryType,
                    objectType = ObjectType.discount_type
                )
            }

            is SaleEvent.FilterButtonClick -> {
                // The filter property is taken from filterValue, not from the event.
                logEvent(
                    pageName = PageName.discount,
                    section = Section.list_navigation,
                    eventName = EventName.CLICK,
                    eventValue = event.logObject,
                    objectType = ObjectType.quick_filter,
                    stringProps = mapOf(PropertyKey.filter to filterValue)
                )
            }

            is SaleEvent.QuickFilterChipClear -> {
                // Clearing a chip is always logged with action off, whatever its previous state.
                logEvent(
                    pageName = PageName.discount,
                    section = Section.list_navigation,
                    eventName = EventName.CLICK,
                    eventValue = event.logObject,
                    objectType = ObjectType.quick_filter,
                    stringProps = mapOf(
                        PropertyKey.filter to filterValue,
                        PropertyKey.action to "off"
                    )
                )
            }

            is SaleEvent.QuickFilterChipClick -> {
                // action follows isSelected: true logs on, false logs off.
                logEvent(
                    pageName = PageName.discount,
                    section = Section.list_navigation,
                    eventName = EventName.CLICK,
                    eventValue = event.logObject,
                    objectType = ObjectType.quick_filter,
                    stringProps = mapOf(
                        PropertyKey.filter to filterValue,
                        PropertyKey.action to if (event.isSelected) "on" else "off"
                    )
                )
            }

            is ProductEvent.ItemSelected -> {
                val item = event.item
                // action is the flag of the negated current value of isSelectedObservable, so a
                // selected item (true) logs the flag for false. position is sent one-based, so
                // item.position 0 logs 1, and a null logProperty is sent as an empty string.
                logEvent(
                    pageName = PageName.discount,
                    section = Section.discount_products,
                    eventName = EventName.CLICK,
                    eventValue = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.discount_type to discountType,
                        PropertyKey.filter to filterValue,
                        PropertyKey.product_uuid to item.productResponse.uuid,
                        PropertyKey.action to (!item.isSelectedObservable.get()).getAnalyticsFlag(),
                        PropertyKey.product_log_detail to (item.productResponse.logProperty ?: "")
                    ),
                    numberProps = mapOf(PropertyKey.position to item.position + 1)
                )
            }

            is SaleEvent.BradaRoFavorite -> {
                // 지금 핫딜 > 즐겨찾기 클릭
                logAddToFavorite(
                    Section.today_hotdeal,
                    event.productUuid,
                    event.isFavorite,
                    event.position,
                    event.unitPosition,
                    mapOf()
                )
            }

            is SaleEvent.BradaRoProduct -> {
                // 지금 핫딜 > 아이템 클릭
                logProductClick(
                    Section.today_hotdeal,
                    event.productUuid,
                    event.logProperty,
                    event.position,
                    event.unitPosition,
                    mapOf()
                )
            }

            is SaleEvent.BradaRoSeeMoreScrollEnd -> {
                // 지금 핫딜 > 스크롤 끝까지
                logSectionEvent(Section.today_hotdeal, LogLabel.scroll_end)
            }

            is SaleEvent.BradaRoSeeMoreBottom -> {
                // 지금 핫딜 > see more
                logSectionEvent(Section.today_hotdeal, LogLabel.bottom)
            }

            is SaleEvent.BestDealFavorite -> {
                // 스페셜 프라이스 > 즐겨찾기 클릭
                logAddToFavorite(
                    Section.special_discount,
                    event.productUuid,
                    event.isFavorite,
                    event.position,
                    event.unitPosition,
                    mapOf(PropertyKey.product_log_detail to event.logProperty)
                )
            }

            is SaleEvent.BestDealProduct -> {
                // 스페셜 프라이스 > 아이템 클릭
                logProductClick(
                    Section.special_discount,
                    event.productUuid,
                    event.logProperty,
                    event.position,
                    event.unitPosition,
                    mapOf()
                )
            }
            is SaleEvent.BestDealSeeMoreScrollEnd -> {
                // 스페셜 프라이스 > 스크롤 끝까지
                logSectionEvent(Section.special_discount, LogLabel.scroll_end)
            }
            is SaleEvent.BestDealSeeMoreHeader -> {
                // 스페셜 프라이스 > see more
                logSectionEvent(Section.special_discount, LogLabel.sub_header)
            }

            is SaleEvent.PersonalSaleFavorite -> {
                // 나의 취향에 맞는 할인 > 즐겨찾기 클릭
                logAddToFavorite(
                    Section.interest_discount,
                    event.productUuid,
                    event.isFavorite,
                    event.position,
                    event.unitPosition,
                    mapOf(
                        PropertyKey.interest_type to event.interestType,
                        PropertyKey.product_log_detail to event.logProperty
                    )
                )
            }
            is SaleEvent.PersonalSaleProduct -> {
                // 나의 취향에 맞는 할인 > 아이템 클릭
                logProductClick(
                    Section.interest_discount,
                    event.productUuid,
                    event.logProperty,
                    event.position,
                    event.unitPosition,
                    mapOf(
                        PropertyKey.interest_type to event.interestType
                    )
                )
            }
            is SaleEvent.PersonalSaleSeeMoreScrollEnd -> {
                // 나의 취향에 맞는 할인 > 스크롤 끝까지
                logSeeAll(Section.interest_discount, LogLabel.scroll_end, mapOf(
                    PropertyKey.interest_type to event.interestType
                ))
            }
            is SaleEvent.PersonalSaleSeeMoreHeader -> {
                // 나의 취향에 맞는 할인 > 타이틀 클릭
                logSeeAll(Section.interest_discount, LogLabel.sub_header, mapOf(
                    PropertyKey.interest_type to event.interestType
                ))
            }
            is SaleEvent.MembershipDiscountFavorite -> {
                // D+ 멤버십 할인 > 즐겨찾기 클릭
                logAddToFavorite(
                    Section.dplus_discount,
                    event.productUuid,
                    event.isFavorite,
                    event.position,
                    event.unitPosition,
                    mapOf(PropertyKey.product_log_detail to event.logProperty)
                )
            }
            is SaleEvent.MembershipDiscountProduct -> {
                // D+ 멤버십 할인 > 아이템 클릭
                logProductClick(
                    Section.dplus_discount,
                    event.productUuid,
                    event.logProperty,
                    event.position,
                    event.unitPosition,
                    mapOf()
                )
            }
            is SaleEvent.MembershipDiscountSeeMoreScrollEnd -> {
                // D+ 멤버십 할인 > 스크롤 끝까지
                logSectionEvent(Section.dplus_discount, LogLabel.scroll_end)
            }
            is SaleEvent.MembershipDiscountSeeMoreHeader -> {
                // D+ 멤버십 할인 > 타이틀 클릭
                logSectionEvent(Section.dplus_discount, LogLabel.sub_header)
            }

            is SaleEvent.MembershipDiscountNudgeBanner -> {
                // D+ 멤버십 할인
                logEvent(
                    pageName = PageName.discount,
                    section = Section.dplus_discount,
                    eventName = EventName.CLICK,
                    eventValue = "dplus_banner"
                )
            }
            is ProductEvent.ShowDetails -> {
                val item = event.item
                // Sends the product uuid as the event value with object type product_uuid, plus
                // the same discount type, filter, log detail and one-based position as
                // ItemSelected.
                logEvent(
                    pageName = PageName.discount,
                    section = Section.discount_products,
                    eventName = EventName.CLICK,
                    eventValue = item.productResponse.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.discount_type to discountType,
                        PropertyKey.filter to filterValue,
                        PropertyKey.product_log_detail to (item.productResponse.logProperty ?: "")
                    ),
                    numberProps = mapOf(PropertyKey.position to item.position + 1)
                )
            }
            else -> {

            }
        }
    }

    /**
     * Sends a see_all click with the given label and no extra properties.
     */
    private fun logSectionEvent(section: Section, label: LogLabel) {
        logSeeAll(section, label, mapOf())
    }

    /**
     * An empty properties map is passed as a null stringProps, so no property map goes out.
     * Non-empty maps are passed unchanged, even though their values are typed Any.
     */
    private fun logSeeAll(section: Section, label: LogLabel, properties: Map<PropertyKey, Any>) {
        logEvent(
            logLabel = label,
            pageName = PageName.discount,
            section = section,
            eventName = EventName.CLICK,
            eventValue = "see_all",
            stringProps = if (properties.isEmpty()) null else properties
        )
    }

    /**
     * product_uuid and action come first, and properties is merged over them with +, so a
     * duplicate key in properties wins. action is the flag of !isFavorite, position is sent
     * one-based and unitPosition unchanged. For example, position 2 with unitPosition 1 logs
     * position 3 and unit_position 1.
     */
    private fun logAddToFavorite(
        section: Section,
        productUuid: String,
        isFavorite: Boolean,
        position: Int, unitPosition: Int,
        properties: Map<PropertyKey, Any>
    ) {
        logEvent(
            pageName = PageName.discount,
            section = section,
            eventName = EventName.CLICK,
            eventValue = "add_to_favorite",
            stringProps = mapOf(
                PropertyKey.product_uuid to productUuid,
                PropertyKey.action to (!isFavorite).getAnalyticsFlag()
            ) + properties,
            numberProps = mapOf(
                PropertyKey.unit_position to unitPosition,
                PropertyKey.position to position + 1
            )
        )
    }

    /**
     * eventValue carries the product uuid under object type product_uuid. logDetail is always sent
     * as product_log_detail, and properties is merged over it the same way as in logAddToFavorite.
     */
    private fun logProductClick(
        section: Section,
        eventValue: String,
        logDetail: String,
        position: Int, unitPosition: Int,
        properties: Map<PropertyKey, Any>
    ) {
        logEvent(
            pageName = PageName.discount,
            section = section,
            eventName = EventName.CLICK,
            eventValue = eventValue,
            objectType = ObjectType.product_uuid,
            stringProps = mapOf(
                PropertyKey.product_log_detail to logDetail
            ) + properties,
            numberProps = mapOf(
                PropertyKey.unit_position to unitPosition,
                PropertyKey.position to position + 1
            )
        )
    }

    // Replaces the cached interest-discount items and sends their impression
    fun logInterestImpression(
        position: Int,
        interestType: String,
        products: List<PersonalSaleProductItemViewModel>
    ) {
        val manager = interestList
        // The rows are built here rather than by the manager's logMapper, each with a one-based
        // position, in the same shape as productJson.
        val list = products.map {
            JSONObject().apply {
                put("product_uuid", it.productUuid)
                put("product_log_detail", it.logProperty)
                put("position", it.position + 1)
            }
        }
        // The impression is built now, so interestType and the unit position are fixed when this
        // call is made. The third argument is a plain false, where the other setters pass
        // skipFlush through.
        manager.replaceItems(
            list,
            buildImpression(
                section = Section.interest_discount,
                unitPosition = position,
                properties = mapOf(PropertyKey.interest_type to interestType)
            ),
            false
        )
    }

    /** Sets the best deal unit's products as its impression list, under [section]. */
    fun setBestSaleImpression(
        products: List<BestDealProductItemViewModel>,
        skipFlush: Boolean,
        section: Section,
        unitPosition: Int
    ) {
        // unitPosition becomes the impression's unit_position, and skipFlush is passed on
        // unchanged.
        bestDealList.replaceItems(products, buildDefaultImpression(section, unitPosition), skipFlush)
    }

    /** Sets the time sale unit's products as its impression list. */
    fun setBradaRoImpression(
        products: List<BradaRoProductItemViewModel>,
        skipFlush: Boolean,
        unitPosition: Int
    ) {
        // Same as setBestSaleImpression, but the section is always today_hotdeal.
        bradaRoList.replaceItems(products, buildDefaultImpression(Section.today_hotdeal, unitPosition), skipFlush)
    }

    /** Impressions seen so far are sent when the screen pauses. */
    override fun onPause() {
        // Reading each delegated property here builds any manager that has not been used yet
        // before it is flushed.
        bestDealList.flush()
        bradaRoList.flush()
        interestList.flush()
        membershipList.flush()
        discountList.flush()
    }

    /**
     * Unlike the other managers, this one has no capacity and no setImpression; in this class its
     * impression event comes only from logInterestImpression.
     */
    private fun personalSaleList() = lazy {
        ArrayListLogManager<PersonalSaleProductItemViewModel>(
            logMapper = {
                val newList = ArrayList<JSONObject>()
                it.forEach { item ->
                    newList.add(JSONObject().apply {
                        // Positions are sent one-based, so an item at position 0 is logged as 1.
                        put("product_uuid", item.productUuid)
                        put("product_log_detail", item.logProperty)
                        put("position", item.position + 1)
                    })
                }
                newList
            }
        )
    }

    /**
     * setImpression replaces the items with a special_discount impression whose unit_position is
     * the position it receives.
     */
    private fun bestDealList(productItemCount: Int) = lazy {
        ArrayListLogManager<BestDealProductItemViewModel>(
            capacity = productItemCount,
            logMapper = { list -> list.map { productJson(it.productUuid, it.logProperty, it.position) } },
            setImpression = { position, item ->
                replaceItems(
                    item,
                    buildDefaultImpression(
                        section = Section.special_discount,
                        position = position
                    )
                )
            }
        )
    }

    /**
     * Built the same way as bestDealList, but its impression is for today_hotdeal.
     */
    private fun bradaRoList(productItemCount: Int) = lazy {
        ArrayListLogManager<BradaRoProductItemViewModel>(
            capacity = productItemCount,
            logMapper = { list -> list.map { productJson(it.productUuid, it.logProperty, it.position) } },
            setImpression = { position, item ->
                replaceItems(
                    item,
                    buildDefaultImpression(
                        section = Section.today_hotdeal,
                        position = position
                    )
                )
            }
        )
    }

    /**
     * The uuid and log detail are read from the nested product response, and a null logProperty is
     * sent as an empty string.
     */
    private fun membershipDiscountList() = lazy {
        ArrayListLogManager<MembershipDiscountProductItemViewModel>(
            logMapper = { list ->
                list.map { productJson(it.product.productResponse.uuid, it.product.productResponse.logProperty ?: "", it.position) }
            },
            setImpression = { position, item ->
                replaceItems(item, buildDefaultImpression(
                    section = Section.dplus_discount,
                    position = position
                ))
            }
        )
    }

    /**
     * The impression reads discountType and filterValue each time setImpression runs, not when the
     * manager is built, and the position argument is not used.
     */
    private fun discountList() = lazy {
        ArrayListLogManager<DiscountProductItemViewModel>(
            logMapper = ::toProductJson,
            setImpression = { position, items ->
                replaceItems(items, buildDiscountImpression(
                    discountType = discountType,
                    filter = filterValue
                ))
            }
        )
    }

    companion object {
        /**
         * Maps each discount product to a productJson row, sending a null log property as an empty
         * string.
         */
        fun toProductJson(list: List<DiscountProductItemViewModel>) =
            list.map {
                productJson(it.product.productResponse.uuid, it.product.productResponse.logProperty ?: "", it.position)
            }

        /** The log object of one product row; [position] is zero-based and logged one-based. */
        private fun productJson(productUuid: String, logProperty: String, position: Int) =
            JSONObject().apply {
                put("product_uuid", productUuid)
                put("product_log_detail", logProperty)
                put("position", position + 1)
            }

        /**
         * Builds an IMPRESSION event on the discount page with the fixed object name
         * discount_products. Unlike buildImpression, it has no unit_position.
         */
        fun buildDiscountImpression(
            discountType: String,
            filter: String
        ): KinesisEvent {
            return KinesisEvent.Builder().apply {
                setPageName(PageName.discount)
                objectName = "discount_products"
                setEventName(EventName.IMPRESSION)
                putString(PropertyKey.discount_type, discountType)
                putString(PropertyKey.filter, filter)
            }.build()
        }

        /**
         * The object name is the section's enum name. Property values are written by type: Strings
         * as strings, Ints as numbers, and anything else as its toString, so a Long 5 is sent as
         * the string 5.
         */
        internal fun buildImpression(
            section: Section,
            unitPosition: Int,
            properties: Map<PropertyKey, Any>
        ): KinesisEvent {
            return KinesisEvent.Builder().apply {
                setPageName(PageName.discount)
                objectName = section.name
                setEventName(EventName.IMPRESSION)
                putNumber(PropertyKey.unit_position, unitPosition)
                properties.forEach { map ->
                    val value = map.value
                    when (value) {
                        is String -> putString(map.key, value)
                        is Int -> putNumber(map.key, value)
                        else -> putString(map.key, value.toString())
                    }
                }
            }.build()
        }

        /**
         * Calls buildImpression with no extra properties, and position is used as unit_position.
         */
        private fun buildDefaultImpression(
            section: Section,
            position: Int
        ): KinesisEvent {
            return buildImpression(
                section = section,
                unitPosition = position,
                properties = mapOf()
            )
        }
    }

    /**
     * Creates the observer for the LifecycleOwner that the constructor hands to BaseLogObserver.
     */
    interface Factory {
        fun create(handle: LifecycleOwner): DiscountLogViewModel
    }
}
