/*
 * Holds one animation's value, velocity and timing as a Compose State. The value sits in snapshot
 * state so reads are observed, and velocity is kept as a vector that is converted back to T on
 * each read.
 */
package animation

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.copy
import androidx.compose.runtime.State

class AnimationStateHolder<T, V : AnimationVector>(
  val converter: TwoWayConverter<T, V>,
  initialValue: T,
  initialVelocity: V? = null,
  var lastFrameTimeNanos: Long = Long.MIN_VALUE,
  var finishedTimeNanos: Long = Long.MIN_VALUE,
  var isRunning: Boolean = false,
) : State<T> {

  val valueState = androidx.compose.runtime.mutableStateOf(initialValue)
  /**
   * Copies a given initial velocity so later changes leave the caller's vector alone; without one,
   * it converts the initial value only to get a vector of the right dimension, then zeroes it.
   */
  var velocityVector: V = initialVelocity?.let { it.copy() }
    ?: converter.convertToVector.invoke(initialValue).apply { reset() }

  override val value: T
    get() = valueState.value
  val velocity: T
    get() = converter.convertFromVector.invoke(velocityVector)

  override fun toString(): String {
    return "AnimationState(" +
      "value=${valueState.value}, " +
      "velocity=$velocity, " +
      "isRunning=$isRunning, " +
      "lastFrameTimeNanos=$lastFrameTimeNanos, " +
      "finishedTimeNanos=$finishedTimeNanos)"
  }
}
