/*
 * Sends analytics events for an artist's product list page to KinesisLogger: clicks on products,
 * favorites, filter items and search submits, plus resume, view and list-impression events. Every
 * event carries the artist uuid, deeplink uri and the current searchWord and filter values. Those
 * two values are read at the moment each event is logged, so callers must update them before the
 * matching event arrives. The base class is tied to the lifecycle owner and consults the two
 * enable flags, and the companion builds per-product JSON payloads with 1-based list positions.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.product.log

import androidx.lifecycle.LifecycleOwner
import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.jalveren.iduscommon.v2.ui.enums.ActiveType
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import ok.LogEvent
import org.json.JSONObject
import filterevent.FilterEvent
import search.SearchEvent
import favorite.FavoriteEvents
import tj.UserSession
import app.util3.orFalse

/**
 * The constructor's lifecycleOwner is used both by the base class and by the lazily built
 * impression logger, and extra is stored but never read here.
 */
class ArtistProductLogService(
    lifecycleOwner: LifecycleOwner,
    val artistUuid: String,
    val deeplinkUri: String?,
    private val extra: String?) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    /**
     * searchWord and filter are mutable state set from outside and copied into every click
     * payload, with orEmpty turning null into "".
     */
    var searchWord: String? = null
    var filter: String? = null

    /**
     * Built on first access only, so the impression event template captures searchWord as it is at
     * that moment. Because null is passed as the filter, the template's filter property is always
     * "".
     */
    val impressionLogger: ListImpressionLogger by lazy {
        ListImpressionLogger(lifecycleOwner.lifecycle, createImpressionEvent(null))
    }
    private val resumeLogEnabled: Boolean = true

    // 클릭 이벤트 로깅
    override fun logEvent(event: LogEvent) {
        // Event types not listed here fall through without logging anything.
        when (event) {
            is FavoriteEvents.ProductClick -> {
                val target = event.target
                val product = target.product
                KinesisLogger.d(
                    pageName = PageName.artist_product_list,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.product_uuid,
                    objectName = product.uuid,
                    numberProps = mapOf(PropertyKey.position to target.position + 1),
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to artistUuid,
                        PropertyKey.search_word to searchWord.orEmpty(),
                        PropertyKey.filter to filter.orEmpty(),
                        PropertyKey.deeplink_uri to deeplinkUri,
                        PropertyKey.product_log_detail to product.logProperty
                    )
                )
            }
            is FavoriteEvents.FavoriteClick -> {
                // If no shared session exists yet, one is created and stored as
                // UserSession.instance so later callers reuse it.
                val userSession = UserSession.instance ?: UserSession().apply {
                    UserSession.instance = this
                }
                val userUuid = userSession.userInfo?.uuid
                // 비로그인 또는 게스트 계정이면 action 없이 로깅
                val isGuest = try {
                    // A null or empty user uuid, or a uuid equal to the fixed constant, sets
                    // isGuest. Any exception during the check also counts as guest.
                    if (userUuid != null && "" != userUuid) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                val target = event.target
                // Guests get a null action. Otherwise isFavorite false logs off and true logs on,
                // based on the flag's value when this click is handled.
                val action = if (!isGuest) {
                    if (!target.isFavorite.get()) ActiveType.off.name else ActiveType.on.name
                } else null
                val product = target.product
                KinesisLogger.d(
                    pageName = PageName.artist_product_list,
                    eventName = EventName.CLICK,
                    objectName = Object.add_to_favorite.name,
                    numberProps = mapOf(PropertyKey.position to target.position + 1),
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to artistUuid,
                        PropertyKey.search_word to searchWord.orEmpty(),
                        PropertyKey.filter to filter.orEmpty(),
                        PropertyKey.action to action,
                        PropertyKey.product_uuid to product.uuid,
                        PropertyKey.deeplink_uri to deeplinkUri,
                        PropertyKey.product_log_detail to product.logProperty
                    )
                )
            }
            is FilterEvent.ItemClick -> {
                KinesisLogger.d(
                    pageName = PageName.artist_product_list,
                    section = Section.list_navigation,
                    eventName = EventName.CLICK,
                    objectName = event.item?.label.orEmpty(),
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to artistUuid,
                        PropertyKey.search_word to searchWord.orEmpty(),
                        PropertyKey.filter to filter.orEmpty(),
                        PropertyKey.deeplink_uri to deeplinkUri
                    )
                )
            }
            is SearchEvent.Submit -> { // search any word
                // The search word comes from the searchWord property, not from the event, so it
                // must be assigned before the Submit event is logged.
                KinesisLogger.d(
                    pageName = PageName.artist_product_list,
                    eventName = EventName.CLICK,
                    objectType = ObjectType.search_word,
                    objectName = searchWord.orEmpty(),
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to artistUuid,
                        PropertyKey.search_word to searchWord.orEmpty(),
                        PropertyKey.filter to filter.orEmpty(),
                        PropertyKey.deeplink_uri to deeplinkUri,
                    )
                )
            }
        }
    }

    /**
     * Unlike the click events, searchWord is passed here as is and may be null.
     */
    override fun logOnResume() {
        KinesisLogger.d(
            pageName = PageName.artist_product_list,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.artist_uuid to artistUuid,
                PropertyKey.search_word to searchWord,
            )
        )
    }

    override fun isResumeLogEnabled(): Boolean {
        return resumeLogEnabled
    }

    override fun isCreateLogEnabled(): Boolean {
        return false
    }

    /**
     * This builds one IMPRESSION event template from the current field values; the filter
     * parameter shadows the filter field.
     */
    private fun createImpressionEvent(filter: String?): KinesisEvent {
        return KinesisEvent.Builder().apply {
            view(PageName.artist_product_list)
            type(EventName.IMPRESSION)
            property(PropertyKey.artist_uuid, artistUuid)
            property(PropertyKey.search_word, searchWord)
            property(PropertyKey.filter, filter.orEmpty())
            property(PropertyKey.deeplink_uri, deeplinkUri)
        }.build()
    }

    fun logView() {
        KinesisLogger.d(
            pageName = PageName.artist_product_list,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.artist_uuid to artistUuid,
                PropertyKey.search_word to searchWord,
            )
        )
    }

    companion object {
        /**
         * For list items [a, b, c] with offset 20, the positions are 21, 22 and 23, each paired
         * with its product uuid and log detail.
         */
        fun buildProductLogs(
            list: List<ProductsResponse>,
            offset: Int,
            isProductLogDetailEnable: Boolean?
        ): ArrayList<JSONObject> {
            return ArrayList<JSONObject>().apply {
                // When detail logging is enabled, a leading entry with position 0 is added before
                // the product entries, so the list holds one more element than the input.
                if (isProductLogDetailEnable.orFalse()) add(JSONObject().apply {
                    put(PropertyKey.position.name, 0)
                })
                addAll(list.mapIndexed { index, product ->
                    JSONObject().apply {
                        put(PropertyKey.position.name, offset + index + 1)
                        put(PropertyKey.product_uuid.name, product.uuid)
                        put(PropertyKey.product_log_detail.name, product.logProperty)
                    }
                })
            }
        }
    }

    interface Marker
}
