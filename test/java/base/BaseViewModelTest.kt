package base

import android.os.Looper
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.util3.ConsumableEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    private class ScreenViewModel : BaseViewModel() {
        var releaseCount = 0

        override fun release() {
            releaseCount++
            super.release()
        }
    }

    private fun collect(target: MutableList<Any>) = Observer<ConsumableEvent<Any>> { event ->
        event.getContentIfNotHandled()?.let { target.add(it) }
    }

    @Test
    fun anEventIsHandledOnceEvenByAnObserverThatAttachesLater() {
        val viewModel = ScreenViewModel()
        val first = ArrayList<Any>()
        viewModel.viewEvents.observeForever(collect(first))

        viewModel.sendEvent("open")

        // A recreated view observes again and is handed the last event, already handled.
        val second = ArrayList<Any>()
        viewModel.viewEvents.observeForever(collect(second))
        assertEquals(listOf("open"), first)
        assertTrue(second.isEmpty())
    }

    @Test
    fun eventsPublishedOffTheMainThreadArriveInOrderOnTheMainThread() {
        val viewModel = ScreenViewModel()
        val received = ArrayList<Any>()
        viewModel.viewEvents.observeForever(collect(received))

        val worker = Thread {
            viewModel.postEvent("a")
            viewModel.emit("b")
            viewModel.navigate("c")
        }
        worker.start()
        worker.join()
        assertTrue(received.isEmpty())

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a", "b", "c"), received)
    }

    @Test
    fun actionsAndEventsTravelApart() {
        val viewModel = ScreenViewModel()
        val events = ArrayList<Any>()
        val actions = ArrayList<Any>()
        viewModel.viewEvents.observeForever(collect(events))
        viewModel.viewActions.observeForever(collect(actions))

        viewModel.sendAction("reload")
        viewModel.postAction("close")
        viewModel.emitEvent("toast")

        assertEquals(listOf("reload", "close"), actions)
        assertEquals(listOf("toast"), events)
    }

    @Test
    fun aNewObserverGetsTheLatestState() {
        val viewModel = ScreenViewModel()
        viewModel.postState("loading")
        viewModel.emitState("loaded")

        val states = ArrayList<Any>()
        viewModel.stateUpdates.observeForever { states.add(it) }

        assertEquals(listOf("loaded"), states)
    }

    @Test
    fun errorsCarryTheDialogFlagAndANullErrorIsDropped() {
        val viewModel = ScreenViewModel()
        val errors = ArrayList<Pair<Throwable, Boolean>>()
        viewModel.errorEvents.observeForever { event -> event.getContentIfNotHandled()?.let { errors.add(it) } }
        val failure = IllegalStateException("offline")

        viewModel.handleError(null, showDialog = true)
        viewModel.handleError(failure)
        viewModel.showError(failure, true)

        assertEquals(listOf(failure to false, failure to true), errors)
    }

    @Test
    fun lifecycleHooksTrackTheView() {
        val viewModel = ScreenViewModel()
        viewModel.initialize()
        viewModel.onStart()
        viewModel.onResume()
        assertTrue(viewModel.isEntered && viewModel.isStarted && viewModel.isResumed)

        viewModel.onStop()
        assertTrue(!viewModel.isStarted && !viewModel.isResumed)
    }

    @Test
    fun clearingTheStoreReleasesTheViewModelOnce() {
        val viewModel = ScreenViewModel()
        val store = ViewModelStore()
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        }
        ViewModelProvider(store, factory).get(ScreenViewModel::class.java)

        store.clear()

        assertEquals(1, viewModel.releaseCount)
    }
}
