package app.imageloader

import coil.RealImageLoader

/**
 * Supplies a RealImageLoader instance to whoever implements this.
 */
interface ImageLoaderProvider {
    val imageLoader: RealImageLoader
}
