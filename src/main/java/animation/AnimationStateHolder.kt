package animation

import androidx.compose.runtime.State
import vectors.DbQueries

class AnimationStateHolder<T, V : AnimationVector>(
  val converter: VectorConverter<T, V>,
  initialValue: T,
  initialVelocity: V? = null,
  var lastFrameTimeNanos: Long = Long.MIN_VALUE,
  var finishedTimeNanos: Long = Long.MIN_VALUE,
  var isRunning: Boolean = false,
) : State<T> {

  val valueState = androidx.compose.runtime.g_2.e(initialValue)
  /**
   * Without an initial velocity, the initial value is converted and reset, giving a zero velocity
   * of the same dimension.
   */
  var velocityVector: V = initialVelocity?.let { DbQueries.copy(it) }
    ?: converter.toVector().invoke(initialValue).apply { reset() }

  override val value: T
    get() = valueState.value
  /**
   * Converted from the vector on every read, so it always reflects the current velocityVector.
   */
  val velocity: T
    get() = converter.fromVector().invoke(velocityVector)

  override fun toString(): String {
    return "AnimationState(" +
      "value=${valueState.value}, " +
      "velocity=$velocity, " +
      "isRunning=$isRunning, " +
      "lastFrameTimeNanos=$lastFrameTimeNanos, " +
      "finishedTimeNanos=$finishedTimeNanos)"
  }
}
