/*
 * While a Coil SubcomposeAsyncImage is loading, draws the drawable resource passed to the
 * constructor through placeholderImage, labelled "loading placeholder"; the scope and loading
 * state go unused.
 */
package app.bulletlist

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

class LoadingPlaceholder(@DrawableRes private val resId: Int) :
        @Composable (SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading) -> Unit {
    @Composable
    override fun invoke(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Loading) {
        placeholderImage(resId, "loading placeholder")
    }
}
