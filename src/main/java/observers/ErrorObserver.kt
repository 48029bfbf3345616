package observers

import androidx.lifecycle.Observer
import app.dialog3.ErrorDialogs
import app.result5.ArtistFollowAction
import app.util3.ConsumableEvent
import kr.zalnobex.me.idus.v2.presentation.cart.option.view.OptionSelectorActivity

/**
 * The option selector's failures (OptionSelectorViewModel.state.error: the error and whether it is shown as a
 * dialog): each is shown once through the app's error dialogs.
 */
class ErrorObserver(private val activity: OptionSelectorActivity) : Observer<ConsumableEvent<Pair<Throwable, Boolean>>> {

    override fun onChanged(value: ConsumableEvent<Pair<Throwable, Boolean>>) {
        val (error, showDialog) = value.getContentIfNotHandled() ?: return
        ErrorDialogs.showError(activity, ArtistFollowAction(error, showDialog))
    }
}
