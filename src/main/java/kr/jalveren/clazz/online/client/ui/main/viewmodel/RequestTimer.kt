package kr.jalveren.clazz.online.client.ui.main.viewmodel

import android.os.Handler
import android.os.Looper

/**
 * Reloads the online class home [REFRESH_INTERVAL_MS] after its last load, so that a home left open shows the
 * classes' current state (a class that opened, new counts). The home restarts it after each load and cancels it
 * when it is cleared.
 */
class RequestTimer(private val viewModel: MainViewModel) : Runnable {
    private val handler = Handler(Looper.getMainLooper())

    fun start() {
        handler.postDelayed(this, REFRESH_INTERVAL_MS)
    }

    fun cancel() {
        handler.removeCallbacks(this)
    }

    override fun run() {
        viewModel.load()
    }

    companion object {
        private const val REFRESH_INTERVAL_MS = 10 * 60 * 1000L
    }
}
