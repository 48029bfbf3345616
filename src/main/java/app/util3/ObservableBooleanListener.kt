package app.util3

import androidx.databinding.ObservableBoolean

/**
 * Runs [listener] with the flag's new value each time it changes (app.presentation.state2.ObservableStateHolder uses it to follow
 * its visibility flag). It registers through [onBooleanChanged], so the listener is not called for the value the flag
 * already holds.
 */
fun ObservableBoolean.addChangeListener(listener: (Boolean) -> Unit) = onBooleanChanged { listener(get()) }
