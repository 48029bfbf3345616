package kr.zalnobex.me.idus.presentation.lantevik.apply.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kr.zalnobex.me.idus.R
import theme.AppColors

/**
 * Top bar of the trial campaign apply screen: the back arrow, which calls [onBackClick], and the
 * apply title. Its two parts are the compiled lambdas of this bar: the back icon of
 * app/callbacks/SelroNorFunctions kind 0 (ic_arrow_back tinted gray_333) and the title of
 * app/callbacks/SelroNorTextLambda kind 0 (trial_campaign_apply_title in gray_333, [appColors]'s body style).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LanteVikApplyTopBar(appColors: AppColors, onBackClick: () -> Unit) {
    TopAppBar(
        title = {
            Text(
                text = stringResource(R.string.trial_campaign_apply_title),
                color = colorResource(R.color.gray_333),
                style = appColors.bodyStyle
            )
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_back),
                    contentDescription = null,
                    tint = colorResource(R.color.gray_333)
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
    )
}
