/*
 * Defines a UI event that carries an artist UUID and a scheme string.
 */
package app.detail.event

import base.UiEvent

data class ClickStampBanner(val artistUuid: String, val scheme: String) : UiEvent()
