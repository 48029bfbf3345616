package app.image.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/** Places nothing and takes its size from the constraints. */
internal object EmptyLayoutPolicy : MeasurePolicy {
  /**
   * Children are neither measured nor placed; the size is maxWidth by maxHeight of the incoming
   * constraints.
   */
  override fun MeasureScope.measure(
    measurables: List<Measurable>,
    constraints: Constraints,
  ) = layout(constraints.maxWidth, constraints.maxHeight) {}
}
