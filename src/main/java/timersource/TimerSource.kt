package timersource

/** Owner of a count-down: told when the count-down reaches zero. */
interface TimerSource {
    fun onTimerFinished()
}
