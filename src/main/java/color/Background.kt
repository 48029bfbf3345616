package color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import kr.zalnobex.me.idus.R

/**
 * The background of the trial campaign lists (AvailableTrialScreen): the gray_f5 that the
 * my-activity tab's list (MyTrialActivityListContent) and the apply screen's bands are drawn on.
 */
val Background: Color
    @Composable get() = colorResource(R.color.gray_f5)
