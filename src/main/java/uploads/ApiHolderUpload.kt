/*
 * Wraps one ReviewApi so it can be handed over as one value.
 */
package uploads

import api2.ReviewApi

class ApiHolderUpload(
    val api: ReviewApi
)
