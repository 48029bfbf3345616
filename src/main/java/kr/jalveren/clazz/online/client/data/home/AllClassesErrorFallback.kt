package kr.jalveren.clazz.online.client.data.home

import io.reactivex.o_2
import kr.jalveren.clazz.online.client.api.model.Clazz
import kr.jalveren.iduscommon.v2.api.model.ItemsNumber

/**
 * Swallows any error and emits an empty page with a null second field, so the home screen still
 * gets a value instead of failing.
 */
object AllClassesErrorFallback : (Throwable) -> o_2<ItemsNumber<Clazz, Int>> {
    override fun invoke(throwable: Throwable): o_2<ItemsNumber<Clazz, Int>> {
        return o_2.d(
            ItemsNumber(
                emptyList(),
                null
            )
        )
    }
}
