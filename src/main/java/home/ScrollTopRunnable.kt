package home

import kr.jalveren.clazz.online.client.ui.main.views.MainFragment

/** Scrolls the online class home's list to its top again once the list was laid out after a sign-in change. */
class ScrollTopRunnable(private val fragment: MainFragment) : Runnable {
    override fun run() {
        fragment.binding.rvAllclass.scrollToPosition(0)
    }
}
