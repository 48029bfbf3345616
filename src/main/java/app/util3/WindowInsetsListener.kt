package app.util3

import android.view.View
import app.view.iterator.r_2
import app.view.iterator.s0_2

class WindowInsetsListener(
    private val listener: (topMargin: Int?, bottomMargin: Int?) -> Unit
) : r_2 {

    override fun d(v: View, insets: s0_2): s0_2 {
        // inset type 1 is the status bars, 2 the navigation bars
        val statusBar = insets.a.g(1)
        val navigation = insets.a.g(2)
        // Passes the status-bar top inset and the navigation-bar bottom inset.
        listener(statusBar.b, navigation.d)
        return s0_2.b
    }

    fun registerListener() {

        // The lock keeps concurrent registrations from overwriting each other's list update.
        synchronized(v2.i_2.c) {
            v2.i_2.h = kotlin.collections.a_2.A0(this.listener, v2.i_2.h as List<*>)
        }
    }
}
