package kr.zalnobex.me.idus.v2.presentation.common.feed.empathy

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import kr.jalveren.iduscommon.v2.api.enums.ContentType
import sale.bus.EventBus
import yj.EmpathyEvent

/**
 * Holds one running empathy request (its [disposable]) and the [subject] its failures go to, as
 * (error, needLogin) pairs. The add and remove response handlers end the request and, on failure,
 * post the reverted empathy state with [postEmpathyEvent].
 */
class EmpathyEventWithCallback(val subject: Subject<Pair<Throwable, Boolean>>) {

    lateinit var disposable: Disposable

    companion object {
        /** Tells every feed on the bus that the item at position now has the given empathy state. */
        @JvmStatic
        fun postEmpathyEvent(position: Int, contentId: String, contentType: ContentType, isEmpathy: Boolean) {
            EventBus.post(EmpathyEvent(position, contentId, contentType, isEmpathy))
        }
    }
}
