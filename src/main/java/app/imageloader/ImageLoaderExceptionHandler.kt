/*
 * A coroutine exception handler that holds an image loader; it registers under the
 * CoroutineExceptionHandler key, so a scope using it routes uncaught failures here.
 */
package app.imageloader

import coil.ImageLoader
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ImageLoaderExceptionHandler(val imageLoader: ImageLoader) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Exceptions are swallowed without being reported.
    }
}
