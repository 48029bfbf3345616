/*
 * A single-float animation vector. Index 0 maps to value; every other index reads as 0 and ignores
 * writes, so callers expecting more dimensions see the extra components as zero.
 */
package animation

class FloatVector1D(
  var value: Float,
) : AnimationVector() {

  override val dimension: Int = 1

  override fun getComponent(index: Int): Float =
    if (index == 0) value else 0F

  override fun newZeroVector(): AnimationVector = FloatVector1D(0f)
  override fun reset() {
    value = 0F
  }

  override fun setComponent(value: Float, index: Int) {
    if (index == 0) {
      this.value = value
    }
  }


  override fun equals(other: Any?): Boolean =
    other is FloatVector1D && other.value == value

  override fun hashCode(): Int = java.lang.Float.floatToIntBits(value)

  override fun toString(): String = "AnimationVector1D: value = $value"
}
