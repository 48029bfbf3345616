package ap

import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The count-down of the VIP club promotion on the join screen: [remainSeconds] (the response's remain_promotion, in
 * seconds, as timer.Timer reads it on the product detail) counts down once a second after [start], and each tick
 * writes the seconds left into [remainLiveData] in the form the response gave them (a number as text), down to "0".
 * A null duration never starts. [cancel] stops it.
 */
class PromotionTimer(
    private val remainSeconds: Long?,
    private val remainLiveData: MutableLiveData<String?>?,
) {
    private var disposable: Disposable? = null

    fun start() {
        cancel()
        val duration = remainSeconds ?: return
        disposable = Observable.interval(1L, TimeUnit.SECONDS)
            .take(duration)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { tick -> remainLiveData?.value = (duration - tick - 1).toString() }
    }

    fun cancel() {
        disposable?.dispose()
        disposable = null
    }
}
