package kr.zalnobex.me.idus.presentation.common.compose.component

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import kr.zalnobex.me.idus.R

/** The loading progress of the common components. */
object Loading {

    /** A circular progress indicator filled to progress (0 to 1); a null modifier means none. */
    @Composable
    fun showLoadingProgress(modifier: Modifier?, progress: Float) {
        CircularProgressIndicator(
            progress = { progress },
            modifier = modifier ?: Modifier,
            color = colorResource(R.color.gray_333)
        )
    }

    /** Restart form of showLoadingProgress, called with the caller's composer and changed flags. */
    @JvmName("restartLoadingProgress")
    fun showLoadingProgress(modifier: Modifier?, progress: Float, composer: Composer, changedFlags: Int) {
        val content: @Composable () -> Unit = { showLoadingProgress(modifier, progress) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changedFlags)
    }
}
