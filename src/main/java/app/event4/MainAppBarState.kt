/*
 * Wraps one AppbarStateListener.State value, and equality follows that state alone.
 */
package app.event4

import kr.zalnobex.me.idus.common.util.AppbarStateListener

data class MainAppBarState(
    val state: AppbarStateListener.State
)
