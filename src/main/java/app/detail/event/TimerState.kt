/*
 * Holds countdown timer state, which by default is inactive with five seconds left.
 */
package app.detail.event

data class TimerState(
    val remainingSeconds: Int = 5,
    val isActive: Boolean = false,
    val isCompleted: Boolean = false,
)
