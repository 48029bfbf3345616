package alarmcompletion

/**
 * The value a finished request that turned a class-open alarm off answers with, so that it reads
 * like the answer of the request that turns the alarm on.
 */
class AlarmCompletion {
    override fun toString(): String = "AlarmCompletion"
}
