/*
 * Sends analytics for the dormant-account page: a VIEW event on create, a RESUME event on resume,
 * a CLICK named reactivate when a LoginEvent Reload arrives, and a BG event named
 * reactivate_complete from onBackground. The click and background events both tag the login type
 * taken from state's method. Set state before either fires, or the tag is computed from null.
 */
package dormant

import androidx.lifecycle.x_2
import analytics.logEvent
import app.auth.SignUpMethodNames
import app.login.event.LoginEvent as Command
import app.logging2.BaseLogObserver
import inactiveaccount.InactiveAccountItemViewModel as InactiveAccountState
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import ui.UiEvent

class DormantAccountViewModel(
    owner: x_2,
) : BaseLogObserver(owner) {

    /**
     * Assigned from outside this class; while it is null, getMethodKey receives a null method.
     */
    internal var state: InactiveAccountState? = null
    
    override fun isViewTracked(): Boolean = true
    
    override fun isResumeTracked(): Boolean = true

    override fun onEvent(event: UiEvent) {
        // Only Reload is handled; any other UiEvent passes through without logging.
        when (event) {
            is Command.Reload -> {
                logEvent(
                    pageName = PageName.dormant_account,
                    eventName = EventName.CLICK,
                    objectName = "reactivate",
                    stringProps = linkedMapOf(
                        PropertyKey.login_type to SignUpMethodNames.getMethodKey(state?.method),
                    )
                )
            }
        }
    }

    fun onBackground() {
        logEvent(
            pageName = PageName.dormant_account,
            eventName = EventName.BG,
            objectName = "reactivate_complete",
            stringProps = linkedMapOf(
                PropertyKey.login_type to SignUpMethodNames.getMethodKey(state?.method),
            )
        )
    }

    override fun onResumeWork() {
        logEvent(pageName = PageName.dormant_account, eventName = EventName.RESUME)
    }

    override fun onCreateWork() {
        logEvent(pageName = PageName.dormant_account, eventName = EventName.VIEW)
    }

    /**
     * Builds this view model for a given owner.
     */
    fun interface Factory {
        fun create(owner: x_2): DormantAccountViewModel
    }
}
