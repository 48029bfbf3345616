package app.rotary

import app.input.RotaryInput

/**
 * Marker type; it adds nothing to RotaryInput.
 */
interface RotaryScrollEventSource : RotaryInput
