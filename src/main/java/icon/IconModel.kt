package icon

import app.event3.BaseEventViewModel

/**
 * One story icon of the artist story strip (the generated SingleImageBinding2 / StoryCardBinding read it): its image,
 * title and layout flags (the first icon gets a wider leading margin; the title row shows only with [showTitle]).
 * A tap posts story.StoryEvent.Click(id, title) to [eventNotifier]. The product detail's artist row
 * (detail.PriviLiaModel) carries it; its builder passes the artist uuid, the story, both flags and the screen's view model.
 */
class IconModel(
    @JvmField val id: String,
    @JvmField val title: String?,
    @JvmField val imageUrl: String?,
    @JvmField val isFirst: Boolean,
    @JvmField val showTitle: Boolean,
    @JvmField val eventNotifier: BaseEventViewModel,
)
