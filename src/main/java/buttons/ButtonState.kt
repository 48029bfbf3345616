package buttons

import app.event3.BaseEventViewModel

/**
 * An action button row (ImageViewerBinding / ActionButtonBinding5): the button's [text]; a tap dispatches
 * ButtonEvent.Click([id]) to [eventSink].
 */
class ButtonState(
    @JvmField val id: String?,
    @JvmField val text: String?,
    @JvmField val eventSink: BaseEventViewModel,
)
