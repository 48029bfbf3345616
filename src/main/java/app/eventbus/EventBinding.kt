package app.eventbus

import app.event3.EntityEventListener
import app.ui.artist.ArtistItem

/**
 * EventBinding
 *
 * 이벤트 소스와 콜백, 이벤트 전달자를 하나로 묶는다.
 *
 * - source : 이벤트 발생 주체
 * - callback : 호출될 콜백
 * - eventNotifier : 이벤트 전달자
 */
class EventBinding(
    val source: ArtistItem,
    val callback: () -> Unit,
    val eventNotifier: EntityEventListener
)
