package qualavik

/**
 * Sent by the time-deal order detail's view model (OrderDetailViewModel.requestRefund) once the order was refunded:
 * OrderQualaVikDetailActivity returns OK to its caller and closes.
 */
object SetResultOk
