package app.detail.event

import app.result5.UiEvent

/**
 * The tap on a rolling stamp banner card (the generated ImpressionCardBinding emits it with the shown
 * banner's id and landing url).
 */
data class StampBanner(val bannerId: String?, val landingUrl: String?) : UiEvent()
