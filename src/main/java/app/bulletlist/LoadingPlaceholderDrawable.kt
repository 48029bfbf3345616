/*
 * Loading content for a Coil SubcomposeAsyncImage that draws the fixed R.drawable.placeholder
 * through placeholderImage, ignoring the scope and loading state it receives.
 */
package app.bulletlist

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import kr.zalnobex.me.idus.R

class LoadingPlaceholderDrawable : @Composable (SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading) -> Unit {
    @Composable
    override fun invoke(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Loading) {
        placeholderImage(R.drawable.placeholder, "loading placeholder")
    }
}
