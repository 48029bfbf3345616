/*
 * Error content for a Coil SubcomposeAsyncImage that draws the fixed R.drawable.placeholder
 * through placeholderImage, ignoring the scope and error state it receives.
 */
package app.bulletlist

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import kr.zalnobex.me.idus.R

class ErrorPlaceholderDrawable : @Composable (SubcomposeAsyncImageScope, AsyncImagePainter.State.Error) -> Unit {
    @Composable
    override fun invoke(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Error) {
        placeholderImage(R.drawable.placeholder, "error placeholder")
    }
}
