/*
 * A global mutable slot for one image loader, null until assigned.
 */
package app.imageloader

import coil.ImageLoader

object ImageLoaderHolder {
    @JvmField
    var imageLoader: ImageLoader? = null
}
