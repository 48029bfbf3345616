/*
 * Lists the two trial campaign tabs in their display order, each with its title string resource.
 */
package kr.zalnobex.me.idus.presentation.lantevik.main.model

import androidx.annotation.StringRes
import kr.zalnobex.me.idus.R

enum class LanteVikMainTab(@StringRes val titleRes: Int) {
    TRIAL_CAMPAIGN(R.string.trial_campaign_tab_available),
    MY_TRIAL_CAMPAIGN(R.string.trial_campaign_tab_my_activity),
}
