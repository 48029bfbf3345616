package kr.zalnobex.me.idus.presentation.shorts.view

import app.binding2.FragmentPagerBinding
import app.player.AutoPlaybackController
import app.ui.ShortsPlayerAdapter

/**
 * What the shorts player screen does for its overlay and its clips (ShortsPlayerLiveData.eventLiveData
 * and the overlay's onEffect); ShortsPlayerActivity.onEffect has each effect [process] itself with the
 * screen's parts.
 */
sealed class Effect {

    abstract fun process(
        binding: FragmentPagerBinding,
        adapter: ShortsPlayerAdapter,
        activity: ShortsPlayerActivity,
        idusNavigator: IdusNavigator,
        videoTransitionManager: AutoPlaybackController,
    )

    /** The retry button of a failed load: the pager loads its clips again. */
    object Refresh : Effect() {
        override fun process(
            binding: FragmentPagerBinding,
            adapter: ShortsPlayerAdapter,
            activity: ShortsPlayerActivity,
            idusNavigator: IdusNavigator,
            videoTransitionManager: AutoPlaybackController,
        ) {
            adapter.refresh()
        }
    }

    /** A product card of the clip was tapped: the clips stop and the product opens. */
    data class OpenProduct(val productUuid: String) : Effect() {
        override fun process(
            binding: FragmentPagerBinding,
            adapter: ShortsPlayerAdapter,
            activity: ShortsPlayerActivity,
            idusNavigator: IdusNavigator,
            videoTransitionManager: AutoPlaybackController,
        ) {
            videoTransitionManager.onVideoFinish()
            idusNavigator.goProductDetail(activity, productUuid)
        }
    }

    /** A hashtag of the clip's description was tapped: the clips stop and the search for it opens. */
    data class SearchHashtag(val hashtag: String) : Effect() {
        override fun process(
            binding: FragmentPagerBinding,
            adapter: ShortsPlayerAdapter,
            activity: ShortsPlayerActivity,
            idusNavigator: IdusNavigator,
            videoTransitionManager: AutoPlaybackController,
        ) {
            videoTransitionManager.onVideoFinish()
            idusNavigator.goSearch(activity, hashtag.removePrefix("#"))
        }
    }
}
