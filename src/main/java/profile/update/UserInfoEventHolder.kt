package profile.update

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.util3.ConsumableEvent

/**
 * The user info screen's three streams of [UserInfoAction] (ProfileUpdateViewModel.eventHolder, observed by
 * UserInfoActivity), read from [sources] while any of them is observed. Each event is read once; its action goes to
 * the stream of its group, once, to one observer: one that re-attaches after a configuration change does not
 * receive it again.
 */
class UserInfoEventHolder(sources: List<Source>) {

    /**
     * A stream of one-shot [events] and the function that reads an event as an action (null: not one for this
     * screen). With [takes], an event read as an action is taken (an event another observer took is skipped);
     * without, it is only read (the rows' taps, which the screen's log service takes first).
     */
    class Source(
        val events: LiveData<out ConsumableEvent<out Any>>,
        val takes: Boolean,
        val read: (Any) -> UserInfoAction?,
    )

    /** Reads the sources; active while any stream is observed. */
    private val reader = MediatorLiveData<Unit>()

    private val views = ActionStream<UserInfoAction.ViewEvent>(reader)

    private val navigations = ActionStream<UserInfoAction.NavigationEvent>(reader)

    private val actions = ActionStream<UserInfoAction.ActionEvent>(reader)

    val viewEvent: LiveData<UserInfoAction.ViewEvent> get() = views

    val navigationEvent: LiveData<UserInfoAction.NavigationEvent> get() = navigations

    val actionEvent: LiveData<UserInfoAction.ActionEvent> get() = actions

    init {
        for (source in sources) {
            reader.addSource(source.events) { event ->
                val action = event?.content?.let(source.read) ?: return@addSource
                if (source.takes && event.getContentIfNotHandled() == null) return@addSource
                when (action) {
                    is UserInfoAction.ViewEvent -> views.deliver(action)
                    is UserInfoAction.NavigationEvent -> navigations.deliver(action)
                    is UserInfoAction.ActionEvent -> actions.deliver(action)
                }
            }
        }
    }

    private class ActionStream<T : UserInfoAction>(reader: LiveData<Unit>) : MediatorLiveData<T>() {

        /** Set when an action arrives, cleared when an observer has received it. */
        private var pending = false

        init {
            addSource(reader) {}
        }

        fun deliver(action: T) {
            pending = true
            value = action
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner) { action ->
                if (pending) {
                    pending = false
                    observer.onChanged(action)
                }
            }
        }
    }
}
