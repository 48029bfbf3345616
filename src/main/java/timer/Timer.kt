package timer

import androidx.databinding.ObservableLong
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * A count-down of [durationSeconds] seconds on the main thread: [remainSeconds] counts down once a
 * second after [start], and [onFinish] runs when it reaches 0. A null duration never finishes.
 * [cancel] stops it; [start] again restarts it from the full duration.
 */
class Timer(
    val durationSeconds: Long?,
    val onFinish: (() -> Unit)? = null
) {
    val remainSeconds = ObservableLong(durationSeconds ?: 0L)

    private var disposable: Disposable? = null

    fun start() {
        cancel()
        val duration = durationSeconds ?: return
        remainSeconds.set(duration)
        disposable = Observable.interval(1L, TimeUnit.SECONDS)
            .take(duration)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { tick -> remainSeconds.set(duration - tick - 1) },
                { },
                { onFinish?.invoke() }
            )
    }

    fun cancel() {
        disposable?.dispose()
        disposable = null
    }
}
