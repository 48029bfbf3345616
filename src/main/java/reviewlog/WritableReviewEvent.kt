package reviewlog

import logevent.LogEvent

/**
 * Log events of the writable-review list, turned into records by WritableReviewLogService.
 */
sealed class WritableReviewEvent : LogEvent {
    /** The product [productUuid] of a writable review was tapped. */
    class ProductClicked(val productUuid: String?) : WritableReviewEvent()

    /** Register was tapped for product [productUuid], which earns [estimatedPoint] points. */
    class RegisterClicked(val productUuid: String?, val estimatedPoint: Int) : WritableReviewEvent()
}
