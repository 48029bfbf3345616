/*
 * Wraps an OrderApi2 instance and exposes it read-only through the api property.
 */
package review.holder

import api2.OrderApi2

class ReviewApiWrapper(
    val api: OrderApi2
)
