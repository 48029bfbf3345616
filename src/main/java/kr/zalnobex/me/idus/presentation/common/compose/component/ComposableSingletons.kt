package kr.zalnobex.me.idus.presentation.common.compose.component

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda
import kr.zalnobex.me.idus.R

// Composable singleton drawing the tooltip's 16dp information icon.
@JvmField
internal val tooltipInfoIcon: ComposableLambdaImpl = ComposableLambdaImpl(139031050, false, object : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // The icon is skipped only when the flags masked with 0xb equal exactly 2 and composer.skipping
        // is true; a value of 3 or 10 always draws it.
        if ((changedArg as Number).toInt() and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val icon: @Composable () -> Unit = {
                Icon(painterResource(2131230946), stringResource(R.string.content_description_information), Modifier.size(16.dp), colorResource(2131099887))
            }
            // A composable lambda is compiled to a (Composer, Int) -> Unit function.
            @Suppress("UNCHECKED_CAST")
            (icon as (Composer, Int) -> Unit).invoke(composer, 0)
        }
        // Returns Unit because the Function2 contract needs a value.
        return Unit
    }
})
