package app.image.result

/**
 * The result of fetching an image: either a decoded [DrawableResult] or a [SourceResult] whose
 * source still has to be decoded.
 */
sealed class ImageResult
