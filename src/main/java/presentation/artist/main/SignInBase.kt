package presentation.artist.main

import app.event3.BaseEventViewModel

/**
 * View model with no members beyond those of BaseEventViewModel.
 */
class SignInBase() : BaseEventViewModel() {
}
