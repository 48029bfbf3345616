package app.artist.profile

import app.artist.product.ArtistLegacyApiHolder
import app.event3.BaseEventViewModel
import artist.profile.ArtistProfileResumeEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.presentation.artist.profile.view.ArtistProfileStringProvider

class ArtistProfileViewModel @AssistedInject constructor(
    @Assisted("artistId") val artistId: String,
    @Assisted("artistNickname") val artistNickname: String?,
    @Assisted logService: ArtistProfileResumeEvent,
    val stringProvider: ArtistProfileStringProvider,
    private val profileUseCase: ArtistLegacyApiHolder,
) : BaseEventViewModel() {
    var artistName: String? = null

    val uiState = LoadingState(0)
    private val disposables = CompositeDisposable()

    val productItems = mutableListOf<Any>()
    val reviewItems = mutableListOf<Any>()

    init {
        // Registers this view model as the lifecycle the resume logger follows.
        logService.attach(this)
    }

    override fun onCleared() {
        // Ends every subscription kept in disposables; anything added after this is disposed at
        // once.
        disposables.dispose()
    }

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("artistId") artistId: String,
            @Assisted("artistNickname") artistNickname: String?,
            logService: ArtistProfileResumeEvent,
        ): ArtistProfileViewModel
    }
}
