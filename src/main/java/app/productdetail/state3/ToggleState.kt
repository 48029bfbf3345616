/*
 * Defines a UI event whose one subclass carries an on/off flag.
 */
package app.productdetail.state3

import app.result5.UiEvent

sealed class ToggleState: UiEvent() {

    class Enabled(val enabled: Boolean) : ToggleState()
}
