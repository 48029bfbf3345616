package failover

import app.event3.EntityEventListener

/**
 * The fail-over view shown when no limited coupon event runs: its title and description, the
 * label of its button and the link the button opens; [model] receives the screen's events.
 */
class FailOverInfo(
    val title: String,
    val description: String,
    val buttonText: String,
    val linkUrl: String,
    val model: EntityEventListener
)
