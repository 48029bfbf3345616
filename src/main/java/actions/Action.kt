/*
 * Declares the closed set of Action values, each a BaseState; singletons signal plain outcomes,
 * while ItemsAction, ListAction and SchemeAction carry a payload for whoever observes them.
 */
package actions

import base.BaseState
import app.myinfo.MyInformationProductItem

sealed class Action : BaseState() {

    object RetryAction : Action()

    /**
     * A class rather than an object, so every instance is a separate value compared by identity.
     */
    class ReloadAction : Action()

    object RefreshAction : Action()

    object NoneAction : Action()

    object DismissAction : Action()

    class ItemsAction(val items: ArrayList<*>?) : Action()

    class ListAction(val items: java.util.ArrayList<MyInformationProductItem>?) : Action()

    object ClickTarget : Action()

    object ExitAction : Action()

    class SchemeAction(val scheme: String) : Action()

    /** Opens the screen behind a my-information menu icon once its badge is handled. */
    object GiftAction : Action()

    object GiftCardAction : Action()

    object ReferralAction : Action()

    object NoticeAction : Action()

    object EventAction : Action()
}
