package observer

import app.response.MessageRoomListFragment
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.improvement.room.IdusDatabase
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacyListModel
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageRoomItem

/**
 * A step of a room list page load, chosen by [kind]. Kind 3 (MessageRoomListFragment.loadPage, on the io
 * scheduler): the page's `after` cursor becomes the fragment's afterTime, which the scroll listener pages with
 * (a page without paging keeps the previous cursor), and the rooms are written to the room cache, whose live
 * query (MessageRoomListObserver) then redraws the list; the rooms go on down the chain.
 */
class ResponseMapper(
    private val kind: Int,
    private val target: Any
) : Function<Any, SingleSource<List<MessageRoomItem>>> {

    override fun apply(response: Any): SingleSource<List<MessageRoomItem>> {
        when (kind) {
            3 -> {
                val fragment = target as MessageRoomListFragment
                @Suppress("UNCHECKED_CAST")
                val model = response as LegacyListModel<MessageRoomItem>
                model.paging?.let { fragment.afterTime = it.after }
                val rooms = model.items.orEmpty()
                if (rooms.isNotEmpty()) {
                    IdusDatabase.getDatabase(fragment.requireContext()).messageRoomDao()
                        .insertRooms(rooms.toTypedArray())
                }
                return Single.just(rooms)
            }
            else -> throw IllegalArgumentException("ResponseMapper kind $kind")
        }
    }
}
