/*
 * Draws the drawable resource given to the constructor as the error content of a Coil
 * SubcomposeAsyncImage, through placeholderImage labelled "error placeholder"; the scope and error
 * state go unused.
 */
package app.bulletlist

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

class ErrorPlaceholder(@DrawableRes private val resId: Int) :
        @Composable (SubcomposeAsyncImageScope, AsyncImagePainter.State.Error) -> Unit {
    @Composable
    override fun invoke(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Error) {
        placeholderImage(resId, "error placeholder")
    }
}
