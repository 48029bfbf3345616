/*
 * A marker interface with no members; DEFAULT is a shared empty implementation.
 */
package app.imageloader

interface ImageLoaderListener {
    companion object {
        val DEFAULT: ImageLoaderListener = object : ImageLoaderListener {}
    }
}
