package dorvezo

import account.find.FindAccountEventLogger
import app.delegate.MultiDelegate
import app.util.holder.ObjectHolder
import app.event3.BaseEventViewModel
import io.reactivex.disposables.a_2
import kr.zalnobex.me.idus.presentation.login.ValidStringProvider

class DorveZoViewModel(
    val logService: FindAccountEventLogger,
    private val stringProvider: ValidStringProvider,
    private val useCase: MultiDelegate,
) : BaseEventViewModel() {

    /**
     * The holder starts with the value 11.
     */
    internal val loadingTracker = ObjectHolder(11)
    internal val disposables = a_2()

    /**
     * Calls the base observer setup first, then attaches the logger to this view model.
     */
    override fun observeEvents() {
        super.observeEvents()
        logService.attach(this)
    }

    /**
     * Only the logger is supplied by the factory; the string provider and use case are not
     * parameters of create.
     */
    fun interface Factory {
        fun create(logService: FindAccountEventLogger): DorveZoViewModel
    }
}
