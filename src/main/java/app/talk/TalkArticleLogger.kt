/*
 * Turns UI events from the talk article detail screen into analytics click events, each tagged
 * with the article id given at creation. Dagger's assisted factory supplies the lifecycle owner
 * and the article id, and the lifecycle owner goes on to BaseLogObserver, which passes events to
 * onEvent. There the when block takes the first branch whose type matches and logs one event with
 * a fixed page, section and object name. Events of any other type log nothing. The favorite and
 * follow branches first read the current user's uuid from UserSession and skip logging for the
 * users that check excludes.
 */
package app.talk

import analytics.logEvent
import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import app.navigation.DialogCommand
import app.presentation.state.UiState2
import app.product.ui.ProductEvent
import app.session.UserSession
import app.share2.ShareAction
import app.result5.UiEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section

class TalkArticleLogger @AssistedInject constructor(
        @Assisted lifecycleOwner: x_2,
        @Assisted val articleId: String,
) : BaseLogObserver(lifecycleOwner) {
    @AssistedFactory
    interface Factory {
        fun create(lifecycleOwner: x_2, articleId: String): TalkArticleLogger
    }

    override fun onEvent(value: UiEvent) {
        when {
            // A Dialog2 command counts as the "see_all" call-to-action click, with only the
            // article id attached.
            value is DialogCommand.Dialog2 -> {
                logEvent(
                        pageName = PageName.idus_talk_detail,
                        section = Section.cta_section,
                        eventName = EventName.CLICK,
                        objectName = "see_all",
                        stringProps = mapOf(PropertyKey.article_id to articleId)
                )
            }
            value is ProductEvent.ShowDetails -> {
                // The product uuid is sent as the object name itself, with the object type marked
                // as a product uuid.
                val productUuid = value.item.productResponse.uuid
                logEvent(
                        pageName = PageName.idus_talk_detail,
                        section = Section.bottomsheet,
                        eventName = EventName.CLICK,
                        objectName = productUuid,
                        objectType = ObjectType.product_uuid,
                        stringProps = mapOf(PropertyKey.article_id to articleId)
                )
            }
            value is ProductEvent.ItemSelected -> {
                val productUuid = value.item.productResponse.uuid
                // Reads the favorite state from the item's observable: true gives action "off" and
                // false gives "on".
                val selected = value.item.isSelectedObservable.get()
                val userUuid = UserSession.getInstance().userInfo?.uuid
                // Users without a uuid, or with this fixed one, are not logged
                val isAdmin = try {
                    userUuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(userUuid)
                } catch (exception: Exception) {
                    // Any exception in the check counts as excluded, so the event is dropped
                    // rather than logged.
                    true
                }
                if (isAdmin.not()) {
                    logEvent(
                            pageName = PageName.idus_talk_detail,
                            section = Section.bottomsheet,
                            eventName = EventName.CLICK,
                            objectName = "add_to_favorite",
                            stringProps = mapOf(
                                    PropertyKey.article_id to articleId,
                                    PropertyKey.product_uuid to productUuid,
                                    PropertyKey.action to if (selected) "off" else "on"
                            )
                    )
                }
            }
            value is UiState2.Text -> {
                // stringData carries the artist uuid for the artist home click, and no user check
                // is made here.
                val artistUuid = value.stringData
                logEvent(
                        pageName = PageName.idus_talk_detail,
                        section = Section.bottomsheet,
                        eventName = EventName.CLICK,
                        objectName = "artist_home",
                        stringProps = mapOf(
                                PropertyKey.article_id to articleId,
                                PropertyKey.artist_uuid to artistUuid
                        )
                )
            }
            value is UiState2.TextWithFlag -> {
                val artistUuid = value.stringData
                // Unlike the favorite branch, the mapping here is direct: booleanData true gives
                // action "on" and false gives "off".
                val following = value.booleanData
                val userUuid = UserSession.getInstance().userInfo?.uuid
                // Uses the same exclusion as the favorite branch: a null or empty uuid, the fixed
                // uuid, or an exception skips the log.
                val isAdmin = try {
                    userUuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(userUuid)
                } catch (exception: Exception) {
                    true
                }
                if (isAdmin.not()) {
                    logEvent(
                            pageName = PageName.idus_talk_detail,
                            section = Section.bottomsheet,
                            eventName = EventName.CLICK,
                            objectName = "follow_artist",
                            stringProps = mapOf(
                                    PropertyKey.article_id to articleId,
                                    PropertyKey.artist_uuid to artistUuid,
                                    PropertyKey.action to if (following) "on" else "off"
                            )
                    )
                }
            }
            // Share requests are logged from the top navigation section with only the article id.
            value is ShareAction.Requested2 -> {
                logEvent(
                        pageName = PageName.idus_talk_detail,
                        section = Section.top_navigation,
                        eventName = EventName.CLICK,
                        objectName = "share",
                        stringProps = mapOf(PropertyKey.article_id to articleId)
                )
            }
        }
    }

    /**
     * Both flags are fixed to false for this observer.
     */
    override val isExposureEnabled: Boolean = false

    override val isClickEnabled: Boolean = false
}
