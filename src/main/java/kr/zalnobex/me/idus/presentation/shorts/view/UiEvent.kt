package kr.zalnobex.me.idus.presentation.shorts.view

/**
 * The screens that the shorts player opens or closes (ShortsPlayerLiveData.uiEventLiveData),
 * handled by ShortsPlayerActivity.onUiEvent.
 */
sealed class UiEvent {
    /** Closes the player (its back button). */
    object FinishCurrentPage : UiEvent()

    /** Opens the profile of the artist (creator) [uuid]. */
    data class OpenUserPage(val uuid: String) : UiEvent()

    /** Opens the shop home of the artist [uuid]. */
    data class OpenShop(val uuid: String) : UiEvent()

    /** The shown clips are gone: the screen forgets the loaded details and the shown clip. */
    object ForceDelete : UiEvent()
}
