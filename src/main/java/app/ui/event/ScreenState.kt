/*
 * A sealed set of screen states; this file declares only Idle.
 */
package app.ui.event

import viewstate.ViewEntity

sealed class ScreenState : ViewEntity() {
    object Idle : ScreenState()
}
