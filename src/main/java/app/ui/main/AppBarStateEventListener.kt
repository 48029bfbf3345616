/*
 * Re-posts each app bar state change as a MainAppBarState event on EventBus, so subscribers learn
 * the state without holding the AppBarLayout.
 */
package app.ui.main

import com.google.android.material.appbar.AppBarLayout
import sale.bus.EventBus
import app.event4.MainAppBarState
import kr.zalnobex.me.idus.common.util.AppbarStateListener

class AppBarStateEventListener : AppbarStateListener() {
    override fun onStateChanged(layout: AppBarLayout, state: AppbarStateListener.State) {
        EventBus.post(MainAppBarState(state))
    }
}
