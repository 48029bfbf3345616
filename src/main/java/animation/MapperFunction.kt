/*
 * Returns one fixed result per numeric kind set at construction: a Single of a new MainMessage,
 * Unit, or the data of an Item cast to a response type. The EventSource constructor ignores its
 * argument and fixes kind 17.
 */
package animation

import event.stream.EventSource
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistQuickProfile
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.main.MainMessage
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse

class MapperFunction(@JvmField val type: Int) : (Any?) -> Any? {

    constructor(source: EventSource) : this(17)

    override fun invoke(obj: Any?): Any? {
        return when (type) {
            // Kinds 0, 2, 5-10, 12, 14-16 are not handled: nothing builds them (only kind 4 is built).
            1 -> io.reactivex.Single.just(MainMessage())
            3 -> Unit
            4 -> Unit
            11 -> Unit
            13 -> Unit
            17 -> Unit
            18 -> (obj as Item<*>).data as WeldaTroResponse
            else -> (obj as Item<*>).data as ArtistQuickProfile
        }
    }
}
