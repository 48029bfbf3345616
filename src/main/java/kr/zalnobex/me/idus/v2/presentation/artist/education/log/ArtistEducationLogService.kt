/*
 * Sends Kinesis events for the artist class list page, tied to the fragment's lifecycle through
 * the base service. isCreateLogEnabled and isResumeLogEnabled both return false through
 * isAutoLoggingEnabled. logOnResume still builds a RESUME event whenever the base class calls it.
 * logEvent handles item clicks and favorite clicks and tags each event with the artist UUID. Other
 * events send nothing.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.education.log

import education.ArtistEducationEvent
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.jalveren.iduscommon.v2.ui.enums.ActiveType
import kr.zalnobex.me.idus.v2.api.model.enums.SearchDataType
import kr.zalnobex.me.idus.v2.presentation.artist.education.view.ArtistEducationFragment
import logging.LogEvent
import session.UserSession

/**
 * 작가 공방 강의 화면의 카이네시스 로그 처리를 위한 로그 서비스
 */
class ArtistEducationLogService(
    lifecycleOwner: ArtistEducationFragment,
    private val artistUuid: String
) :
    AbsLifeCycleAwareLogService(lifecycleOwner) {

    val loggingEnabled: Boolean = true
    /**
     * This is the one value that both the create check and the resume check below return.
     */
    fun isAutoLoggingEnabled(): Boolean = false

    override fun isCreateLogEnabled(): Boolean = isAutoLoggingEnabled()

    override fun isResumeLogEnabled(): Boolean = isAutoLoggingEnabled()

    override fun logOnResume() {
        // Sends only the page, RESUME and artist_uuid, with no object name or type.
        EventTracker.track(
            pageName = PageName.artist_class_list,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.artist_uuid to artistUuid
            )
        )
    }

    override fun logEvent(event: LogEvent) {
        when (event) {
            // 공방 피드 아이템
            is ArtistEducationEvent.ItemClick -> {
                // A LECTURE item logs as edu_on_class_id and an EDU item as edu_off_class_id, with
                // the id string as the object name. Any other type logs no click.
                when (event.education.type) {
                    SearchDataType.LECTURE -> {
                        EventTracker.track(
                            pageName = PageName.artist_class_list,
                            eventName = EventName.CLICK,
                            objectName = event.education.id.toString(),
                            objectType = ObjectType.edu_on_class_id,
                            stringProps = mapOf(
                                PropertyKey.artist_uuid to artistUuid
                            )
                        )
                    }
                    SearchDataType.EDU -> {
                        EventTracker.track(
                            pageName = PageName.artist_class_list,
                            eventName = EventName.CLICK,
                            objectName = event.education.id.toString(),
                            objectType = ObjectType.edu_off_class_id,
                            stringProps = mapOf(
                                PropertyKey.artist_uuid to artistUuid
                            )
                        )
                    }
                    else -> {}
                }
            }

            // 즐겨찾기 버튼
            is ArtistEducationEvent.FavoriteClick -> {
                // Holds at most one numeric id, keyed by class kind. For other types it stays
                // empty and is still sent as numberProps.
                val objectIds = linkedMapOf<PropertyKey, Any?>()
                when (event.item.education.type) {
                    SearchDataType.LECTURE -> objectIds[PropertyKey.edu_on_class_id] = event.item.education.id
                    SearchDataType.EDU -> objectIds[PropertyKey.edu_off_class_id] = event.item.education.id
                    else -> {}
                }

                val userInfo: UserInfo? = UserSession.getInstance().userInfo
                val userId = userInfo?.uuid
                // A missing user, an empty uuid or the one fixed uuid compared here all count as a
                // guest. Any exception during the check also counts as a guest.
                val isGuest = try {
                    userId == null || "" == userId || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                } catch (e: Exception) {
                    true
                }

                // 비회원은 action 값을 보내지 않고, 회원은 현재 즐겨찾기 상태의 반대 값을 보냄
                val action = if (!isGuest) {
                    (if (event.item.favoriteState.isFavorite) ActiveType.off else ActiveType.on).name
                } else {
                    null
                }

                // For example, a member clicking a LECTURE whose isFavorite is true sends action
                // "off", artist_uuid, and the class id under edu_on_class_id. A guest sends a null
                // action.
                EventTracker.track(
                    pageName = PageName.artist_class_list,
                    eventName = EventName.CLICK,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.add_to_favorite.name,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to artistUuid,
                        PropertyKey.action to action
                    ),
                    numberProps = objectIds
                )
            }

            else -> {}
        }
    }

    interface Factory
}
