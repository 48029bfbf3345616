package app.logging2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.event3.BaseEventViewModel
import app.result5.BaseEvent
import app.result5.UiEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The screens' loggers (108 subclasses): page logs follow the screen's lifecycle, and each logged event is handled once. */
@RunWith(RobolectricTestRunner::class)
class BaseLogObserverTest {

    private class Screen : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    private class Logger(owner: LifecycleOwner, private val manual: Boolean = false) : BaseLogObserver(owner) {
        val logs = ArrayList<String>()
        override val isManualTracking: Boolean get() = manual
        override fun onCreateWork() { logs += "view" }
        override fun onResumeWork() { logs += "resume" }
        override fun onResumeExtra() { logs += "extra" }
        override fun onEvent(event: UiEvent) { logs += "event:$event" }
        override fun onBaseEvent(event: BaseEvent) { logs += "removed:$event" }
    }

    private class Click : UiEvent() { override fun toString() = "click" }
    private class Gone : BaseEvent() { override fun toString() = "gone" }

    @Test
    fun pageLogsFollowTheLifecycleAndEventsReachTheLoggerOnce() {
        val viewModel = object : BaseEventViewModel() {}
        val screen = Screen()
        val logger = Logger(screen)
        logger.observeLogs(viewModel)

        screen.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        viewModel.onEntityUpdated(Click())
        viewModel.onEntityRemoved(Gone())
        assertEquals(listOf("view", "resume", "extra", "event:click", "removed:gone"), logger.logs)

        // A recreated screen's logger attaches to the same view model: the event already logged is not logged again.
        val again = Screen()
        val recreated = Logger(again)
        recreated.observeLogs(viewModel)
        again.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        assertEquals(listOf("view", "resume", "extra"), recreated.logs)
    }

    @Test
    fun aScreenThatTracksItselfSkipsThePageLogsButNotTheExtraResumeWork() {
        val screen = Screen()
        val logger = Logger(screen, manual = true)
        logger.observeLogs(object : BaseEventViewModel() {})

        screen.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        assertEquals(listOf("extra"), logger.logs)
    }
}
