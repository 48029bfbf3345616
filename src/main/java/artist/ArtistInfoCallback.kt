package artist

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.message.MessageArtistInfoResponse
import kr.zalnobex.me.idus.legacy.message.MessageListActivity

/**
 * Result of the message room's artist info request (MessageListActivity.onCreate): the artist
 * shown at the top of the room gives the title its name and the adapter the profile image of the
 * artist's message rows, which are then redrawn (the other copy of this screen,
 * kr.zalnobex.me.idus.activity.MessageListActivity, stores the artist info in its adapter and
 * sets the title from it the same way). A failure (a Throwable) changes nothing, as there.
 * [kind] is the builder's case number (4, the message room).
 */
class ArtistInfoCallback(
    private val kind: Int,
    private val activity: MessageListActivity
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val info = (result as? Item<*>)?.item as? MessageArtistInfoResponse ?: return
        activity.titleText.text = info.name.orEmpty()
        activity.messageAdapter.profileImageUrl = info.profileImageUrl
        activity.messageAdapter.notifyDataSetChanged()
    }
}
