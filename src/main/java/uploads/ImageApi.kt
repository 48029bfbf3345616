/*
 * Wraps one ImageUploadApi in a read-only property named api.
 */
package uploads

import app.network.api.ImageUploadApi

class ImageApi(
    val api: ImageUploadApi
)
