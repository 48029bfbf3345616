package profileimage

import app.event3.EntityEventListener

/**
 * One profile image (ProfileImageBinding, an ImageItemBinding6): its id and url; a tap sends ProfileEvent.AddImage(id)
 * and a double tap ProfileEvent.ViewImage to [eventListener].
 */
class ProfileImageItem(
    @JvmField val id: String,
    @JvmField val imageUrl: String?,
    @JvmField val eventListener: EntityEventListener
)
