/*
 * Holds one ReviewApi in a read-only property named api.
 */
package uploads

import api2.ReviewApi

class ProductApi(
    val api: ReviewApi
)
