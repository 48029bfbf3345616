package alarmevent

/**
 * Posted on the event bus after an online class's opening alarm was switched, with the new alarm
 * count and checked state, so other screens can show the same alarm alike.
 */
data class AlarmStateChanged(
    val alarmId: Int,
    val alarmCount: Int?,
    val isChecked: Boolean?
)
