package mapper

import androidx.lifecycle.LifecycleOwner
import kr.jalveren.iduscommon.manager.LoginChangeObserver

/**
 * The screens' login state watch under this name (the VIP club join screen calls it): [callback] runs once right away
 * with the current state, and again with the new state when the user signed in or out while the screen was in the
 * background ([LoginChangeObserver]).
 */
object FilterItemMapper {

    @JvmStatic
    fun observeLoginState(owner: LifecycleOwner, callback: (isLogin: Boolean) -> Unit): LoginChangeObserver =
        LoginChangeObserver(owner, callback).also { callback(LoginChangeObserver.isLoggedIn()) }
}
