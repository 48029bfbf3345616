package color

import androidx.compose.runtime.State

/**
 * Resolves a [ColorRequest] into an observable colour value.
 */
fun interface ColorResolver {
    fun resolve(request: ColorRequest): State<Any?>
}
