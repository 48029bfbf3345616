package app.imageloader

import coil.b_2

object ImageLoaderHolder {
    /**
     * Nullable and mutable; readers must handle null until something assigns it.
     */
    @JvmField
    var imageLoader: b_2? = null
}
