/*
 * Same shape as ApiHolderUpload: one read-only ReviewApi property named api.
 */
package uploads

import api2.ReviewApi

class ApiHolderUploadCopy(
    val api: ReviewApi
)
