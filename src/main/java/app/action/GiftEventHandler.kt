package app.action

import app.bus.event.GiftItemsReceivedEvent
import app.feed.home.HomeFeedViewModel

/**
 * Home list handler of changed gift items ([kind] is the shrinker's case number, 29): the
 * anniversary sections are reloaded on the next resume.
 */
class GiftEventHandler(private val kind: Int, private val viewModel: HomeFeedViewModel) : (GiftItemsReceivedEvent) -> Unit {
    override fun invoke(event: GiftItemsReceivedEvent) {
        viewModel.needsAnniversaryRefresh = true
    }
}
