package storyaction

import app.result5.BaseState

/**
 * One-off actions of the artist story list (artist.story.PrineLorViewModel), posted through
 * onEntityAdded on its entity state channel.
 */
sealed class ArtistStoryAction : BaseState() {
    /**
     * Posted from LifecycleView.onResume, which ContentLikePresenter calls when a like cannot be
     * sent for the current user (no signed-in user).
     */
    object Refresh : ArtistStoryAction()
}
