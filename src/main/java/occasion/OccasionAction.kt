package occasion

import app.result5.BaseState

/**
 * States app.dispatch8.PointViewModel posts with onEntityAdded for its screen.
 */
sealed class OccasionAction : BaseState() {
    /** A guest tapped a product's heart: the screen asks for sign-in. */
    object RequireLogin : OccasionAction()

    /** The list was cleared for a new keyword or search; the screen drops its old rows. */
    object ResetList : OccasionAction()
}
