package kr.zalnobex.me.idus.presentation.shorts.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kr.zalnobex.me.idus.presentation.shorts.view.Effect
import kr.zalnobex.me.idus.presentation.shorts.view.UiEvent
import livedata.SingleLiveEvent
import videostate.VideoState

/**
 * The shorts player's streams for its screen (ShortsPlayerViewModel.liveData): the playback state of
 * the clip on the selected page, the effects the screen applies, and the screens it opens or closes.
 * Effects and ui events are delivered once.
 */
class ShortsPlayerLiveData(
    videoStates: Flow<Map<Long, VideoState>>,
    selectedVideoId: Flow<Long?>,
) {
    /** Playback state of the selected clip's player, while it has one. */
    val stateLiveData: LiveData<VideoState> =
        combine(videoStates, selectedVideoId) { states, videoId -> videoId?.let { states[it] } }
            .filterNotNull()
            .asLiveData()

    val eventLiveData = SingleLiveEvent<Effect>()

    val uiEventLiveData = SingleLiveEvent<UiEvent>()
}
