/*
 * Holds the step list and the index of the active step for drawing the bar.
 */
package delivery.progress

data class DeliveryProgressState(
    val steps: ArrayList<DeliveryProgressStep>,
    val currentStepIndex: Int,
)
