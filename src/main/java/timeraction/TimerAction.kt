package timeraction

import timersource.TimerSource

/**
 * Tick callback of a count-down: receives the seconds left and tells [source] once they reach 0.
 * [kind] names the call site.
 */
class TimerAction(@JvmField val kind: Int, @JvmField val source: TimerSource) : (Long) -> Unit {
    override fun invoke(secondsLeft: Long) {
        if (secondsLeft == 0L) {
            source.onTimerFinished()
        }
    }
}
