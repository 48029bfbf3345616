/*
 * A contract for anything that can hand out an image loader.
 */
package app.imageloader

import coil.ImageLoader

interface ImageLoaderProvider {
    val imageLoader: ImageLoader
}
