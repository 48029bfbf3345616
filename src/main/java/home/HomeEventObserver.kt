package home

import androidx.lifecycle.Observer
import app.result5.UiEvent
import app.util3.ConsumableEvent
import kr.jalveren.clazz.online.client.ui.detail.views.DetailActivity
import kr.jalveren.clazz.online.client.ui.main.views.MainFragment

/** Answers the taps of the online class home's cards: a class card opens the class's detail. */
class HomeEventObserver(private val fragment: MainFragment) : Observer<ConsumableEvent<UiEvent>?> {
    override fun onChanged(value: ConsumableEvent<UiEvent>?) {
        when (val event = value?.getContentIfNotHandled()) {
            is HomeItemEvent.ClassClick -> {
                val context = fragment.context ?: return
                context.startActivity(DetailActivity.DetailIntentFactory.createIntent(context, event.classId))
            }
            else -> Unit
        }
    }
}
