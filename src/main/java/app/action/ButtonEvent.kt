package app.action

/**
 * Taps of a bound action button: the generated ActionButtonBinding dispatches [Click] to its ButtonData model
 * (BaseEventViewModel.dispatch, i.e. the model's viewActions), where the screen reacts to it.
 */
sealed class ButtonEvent {
    /** The button was tapped. */
    object Click : ButtonEvent()
}
