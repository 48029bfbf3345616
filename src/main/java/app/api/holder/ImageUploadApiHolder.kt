package app.api.holder

import app.network.api.ImageUploadApi

/**
 * Holds the image upload API that StringProviderSwitch builds.
 */
class ImageUploadApiHolder(val api: ImageUploadApi)
