package network

import io.reactivex.subjects.BehaviorSubject

/**
 * The network status stream; false marks a failed request.
 * app.dispatch.CallbackDispatcher kind 10 pushes false into [statusSubject] when its source errors.
 */
class NetworkStatus {
    @JvmField
    val statusSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
}
