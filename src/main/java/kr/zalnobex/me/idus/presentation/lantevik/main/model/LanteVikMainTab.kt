package kr.zalnobex.me.idus.presentation.lantevik.main.model

/**
 * The two tabs of this screen; each maps to its own tracker in the activity's trackerByTab.
 */
enum class LanteVikMainTab {
    TRIAL_CAMPAIGN,
    MY_TRIAL_CAMPAIGN,
}
