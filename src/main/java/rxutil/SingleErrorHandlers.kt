package rxutil

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.api.model.base.Items

/**
 * Shared fallback of the feed tab's parallel page requests: a failed request resumes with an empty
 * page (no items, no cursor), so one failing source does not fail the whole zip.
 */
object SingleErrorHandlers {
    @JvmStatic
    fun <T> errorResumeFunction(): Function<Throwable, SingleSource<Items<T>>> =
        Function { Single.just(Items<T>(null, null)) }
}
