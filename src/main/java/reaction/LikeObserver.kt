package reaction

import favorite.FavoriteResearchChanged
import io.reactivex.functions.BiConsumer
import kr.jalveren.clazz.online.client.api.enums.Status
import sale.bus.EventBus as RxBus

/**
 * Takes the answer of a like switch of the online class [lectureId]: once the server took it, the bus tells every
 * list of the class ([FavoriteResearchChanged] with the class's [status]: a START class's rows also switch the like
 * and its count); a failed switch changes nothing.
 */
class LikeObserver(private val lectureId: Int, private val status: Status?) : BiConsumer<Any?, Throwable?> {
    override fun accept(result: Any?, error: Throwable?) {
        if (error == null) RxBus.post(FavoriteResearchChanged(lectureId, status))
    }
}
