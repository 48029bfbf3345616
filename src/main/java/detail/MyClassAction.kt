package detail

import action.ClickAction

/** Clicks of the online class detail for a class the user already holds. */
sealed class MyClassAction : ClickAction {
    /** Opens the user's own class (by its play id). */
    object GoToMyClass : MyClassAction()

    /** Opens the purchase option sheet. */
    object ShowOptions : MyClassAction()
}
