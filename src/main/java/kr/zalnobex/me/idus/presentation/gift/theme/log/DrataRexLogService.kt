/*
 * Sends the gift theme screen's analytics events through KinesisLogger: view, resume, product and
 * favorite clicks, quick filter picks and the shop entry. Every event carries the theme id and the
 * occasion id given at construction. The price range and theme keyword are mutable fields set from
 * outside, and buildFilterQuery folds them into each click's filter value. Impressions are handled
 * separately: a lazily built JsonListHolder holds one log object per product, and an
 * ImpressionWatcher marks the objects of visible cards as seen while the list scrolls or the
 * screen resumes.
 */
package kr.zalnobex.me.idus.presentation.gift.theme.log

import user.session.UserSession as UserInfoManager

import themeproduct.ProductListItem

import themeaction.ThemeEvent

import lifecycle.json.JsonListHolder

import logservice.BaseLogService

import product.ProductEvent

import logevent.LogEvent as ScreenLogEvent

import androidx.lifecycle.LifecycleOwner

import app.util3.getAnalyticsFlag

import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section

import org.json.JSONObject
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import app.impression.ImpressionIndexFinder
import app.util3.getBoundsInWindow
import app.util3.isMostlyVisible

/**
 * The occasion, theme and target ids are fixed for the service's lifetime; any of them may be
 * null, and a null value is passed into the property maps as is.
 */
class DrataRexLogService(
    lifecycleOwner: LifecycleOwner,
    val occasionId: Long?,
    val themeId: String?,
    val targetId: String?
) : BaseLogService(lifecycleOwner) {

    private val impressionEnabled = true
    private val resumeEnabled = true

    /**
     * Built only on first access, tied to the owner's lifecycle, with a gift_theme IMPRESSION
     * event as the base every cached object is logged under.
     */
    val impressionLogger: Lazy<JsonListHolder> = lazy {
        JsonListHolder(
            lifecycleOwner.lifecycle,
            LogEvent.Builder().apply {
                page(PageName.gift_theme)
                event(EventName.IMPRESSION)
            }.build()
        )
    }

    /** The product list's impression watcher: records the [impressionLogger] objects of the cards that show. */
    val lazyLogger: Lazy<ImpressionWatcher> = lazy { ImpressionWatcher(lifecycleOwner, impressionLogger) }

    /**
     * Set by the screen whenever the price filter changes; null means no bound and leaves that
     * term out of the filter query.
     */
    var minPrice: Long? = null
    var maxPrice: Long? = null
    /**
     * Sent as theme_keyword with every click event except view and resume.
     */
    var themeKeyword: String? = null

    override fun isResumeLogEnabled() = resumeEnabled
    fun isImpressionEnabled() = impressionEnabled

    override fun logView() {
        KinesisLogger.log(
            pageName = PageName.gift_theme,
            eventName = EventName.VIEW,
            stringProps = mapOf(PropertyKey.gift_theme_id to themeId),
            numberProps = mapOf(PropertyKey.gift_occasion_id to occasionId)
        )
    }

    override fun logResume() {
        KinesisLogger.log(
            pageName = PageName.gift_theme,
            eventName = EventName.RESUME,
            stringProps = mapOf(PropertyKey.gift_theme_id to themeId),
            numberProps = mapOf(PropertyKey.gift_occasion_id to occasionId)
        )
    }

    /**
     * Event types other than the four matched here are ignored and log nothing.
     */
    override fun logEvent(action: ScreenLogEvent) {
        when (action) {
            is ProductEvent.ProductClickEvent -> {
                // Position is logged plus one, so the item at position 0 is logged as 1.
                KinesisLogger.log(
                    pageName = PageName.gift_theme,
                    eventName = EventName.CLICK,
                    objectName = action.item.product.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.gift_theme_id to themeId,
                        PropertyKey.theme_keyword to themeKeyword,
                        PropertyKey.filter to buildFilterQuery(minPrice, maxPrice, targetId)
                    ),
                    numberProps = mutableMapOf(
                        PropertyKey.gift_occasion_id to occasionId,
                        PropertyKey.position to action.item.position + 1
                    )
                )
            }

            is ProductEvent.FavoriteClickEvent -> {
                // Reuses the shared session instance, creating and storing one if none exists yet.
                val manager = UserInfoManager.instance
                    ?: UserInfoManager().also { UserInfoManager.instance = it }
                val userUuid = manager.loadUserInfo()?.uuid
                // No user when the id is missing, empty or the fixed default id
                val isGuest = try {
                    // Any exception while checking the id also counts as a guest.
                    if (userUuid != null && "" != userUuid) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                // Guests log a null action; signed-in users log the negated stock availability
                // passed through getAnalyticsFlag.
                val favoriteAction = if (!isGuest) (!action.item.stock.isAvailable).getAnalyticsFlag() else null
                KinesisLogger.log(
                    pageName = PageName.gift_theme,
                    eventName = EventName.CLICK,
                    objectName = "add_to_favorite",
                    stringProps = mapOf(
                        PropertyKey.product_uuid to action.item.product.uuid,
                        PropertyKey.action to favoriteAction,
                        PropertyKey.product_log_detail to action.item.product.logProperty,
                        PropertyKey.gift_theme_id to themeId,
                        PropertyKey.theme_keyword to themeKeyword,
                        PropertyKey.filter to buildFilterQuery(minPrice, maxPrice, targetId)
                    ),
                    numberProps = mutableMapOf(
                        PropertyKey.gift_occasion_id to occasionId,
                        PropertyKey.position to action.item.position + 1
                    )
                )
            }

            is ThemeEvent.FilterSelected -> {
                // Inside this block min and max mean the filter's values, not this service's
                // minPrice and maxPrice; themeId, themeKeyword and targetId still come from the
                // service.
                with(action.item) {
                    // The object name holds only the picked filter's price terms, while the filter
                    // property also adds the target id, e.g. min 10000 and max 30000 give
                    // "price_gte=10000&price_lte=30000" as the name.
                    KinesisLogger.log(
                        pageName = PageName.gift_theme,
                        eventName = EventName.CLICK,
                        section = Section.list_navigation,
                        objectName = buildFilterQuery(this.min, this.max, null),
                        objectType = ObjectType.quick_filter,
                        stringProps = mapOf(
                            PropertyKey.gift_theme_id to themeId,
                            PropertyKey.theme_keyword to themeKeyword,
                            PropertyKey.action to selected.get().getAnalyticsFlag(),
                            PropertyKey.filter to buildFilterQuery(action.item.min, this.max, targetId)
                        ),
                        numberProps = mutableMapOf(
                            PropertyKey.gift_occasion_id to occasionId
                        )
                    )
                }
            }

            is ThemeEvent.ShopEvent -> {
                KinesisLogger.log(
                    pageName = PageName.gift_theme,
                    eventName = EventName.CLICK,
                    objectName = "gift_shop",
                    stringProps = mapOf(
                        PropertyKey.gift_theme_id to themeId,
                        PropertyKey.theme_keyword to themeKeyword
                    ),
                    numberProps = mutableMapOf(
                        PropertyKey.gift_occasion_id to occasionId
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Joins the present terms with "&" in fixed order (min, max, target). For example, min
         * 10000, no max and target "t1" give "price_gte=10000&target_id=t1"; all null gives an
         * empty string.
         */
        fun buildFilterQuery(minPrice: Long?, maxPrice: Long?, targetId: String?): String {
            val list = listOfNotNull(
                minPrice?.let { "price_gte=$it" },
                maxPrice?.let { "price_lte=$it" },
                targetId?.let { "target_id=$it" }
            )
            return list.joinToString("&")
        }

        /**
         * The service argument is not read; each list item becomes one JSON object, in list order.
         */
        fun buildProductLogs(
            service: DrataRexLogService,
            list: List<ProductListItem>
        ): ArrayList<JSONObject> =
            list.mapTo(ArrayList(list.size)) {
                JSONObject().apply {
                    put("product_uuid", it.productItem.product.uuid)
                    // Same one-based position as the click events, so impressions and clicks line
                    // up.
                    put("position", it.productItem.position + 1)
                    put("product_log_detail", it.productItem.product.logProperty)
                }
            }
    }

    /**
     * Watches the gift theme's product list for [logs] (the log service's impression holder, whose items the view model
     * fills with one log object per product): each product card mostly visible in the attached list, inside
     * [anchorView]'s bounds when one is set, records its object once ([JsonListHolder.cacheAt]; the holder flushes on
     * pause). The card's view holder tells which object it shows ([ImpressionIndexFinder]), as the count and banner rows
     * shift the adapter positions. Registers itself with the owner's lifecycle: a resume checks what is visible.
     */
    class ImpressionWatcher(
        owner: LifecycleOwner,
        private val logs: Lazy<JsonListHolder>
    ) : DefaultLifecycleObserver {

        /**
         * Null until attach; checkVisibility does nothing while it is null.
         */
        var recyclerView: RecyclerView? = null

        /** Cards count as seen only inside this view's window bounds (set by the screen). */
        var anchorView: View? = null

        /**
         * Catches scrolling of any ancestor, such as an outer scroll view, which the list's own
         * listener would miss.
         */
        private val treeScrollListener = ViewTreeObserver.OnScrollChangedListener { checkVisibility() }

        private val recyclerScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                checkVisibility()
            }
        }

        init {
            owner.lifecycle.addObserver(this)
        }

        /**
         * Call once the list is laid out; the watcher keeps a reference until onDestroy clears it.
         */
        fun attach(recyclerView: RecyclerView, anchorView: View?) {
            // Detached first, so a repeated attach does not register the listeners twice.
            detach()
            this.recyclerView = recyclerView
            // A null anchor leaves any anchor set earlier in place rather than clearing it.
            anchorView?.let { this.anchorView = it }
            recyclerView.viewTreeObserver.addOnScrollChangedListener(treeScrollListener)
            recyclerView.addOnScrollListener(recyclerScrollListener)
        }

        /**
         * Only unregisters the listeners; the list reference stays until onDestroy.
         */
        fun detach() {
            recyclerView?.let {
                it.viewTreeObserver.removeOnScrollChangedListener(treeScrollListener)
                it.removeOnScrollListener(recyclerScrollListener)
            }
        }

        /**
         * Called on every scroll callback and on resume, so caching the same index again must be
         * harmless; the holder records each object once.
         */
        fun checkVisibility() {
            val rv = recyclerView ?: return
            // Without an anchor, the window's visible display frame serves as the bounds.
            val bounds = anchorView?.getBoundsInWindow() ?: Rect().also { rv.getWindowVisibleDisplayFrame(it) }
            // Reading the value here builds the holder on the first check if nothing has used it
            // yet.
            val holder = logs.value
            for (i in 0 until rv.childCount) {
                val view = rv.getChildAt(i) ?: continue
                // A card counts only when attached and visible to the 0.5 thresholds on both axes
                // inside the bounds.
                if (!view.isAttachedToWindow || !view.isMostlyVisible(0.5f, 0.5f, bounds)) continue
                // Rows whose holder cannot find its object, such as the count or banner rows, are
                // skipped.
                val finder = rv.getChildViewHolder(view) as? ImpressionIndexFinder ?: continue
                val index = finder.findVisiblePosition(holder.items)
                // A negative index means the card's item was not found among the holder's items,
                // so nothing is cached.
                if (index >= 0) holder.cacheAt(index)
            }
        }

        /**
         * Logs what is already on screen when the user comes back, without waiting for a scroll.
         */
        override fun onResume(owner: LifecycleOwner) {
            checkVisibility()
        }

        /**
         * Clears both views so the watcher holds no view references after the owner is gone.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            detach()
            recyclerView = null
            anchorView = null
        }
    }
}
