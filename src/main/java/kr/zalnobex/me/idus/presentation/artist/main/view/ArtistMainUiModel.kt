package kr.zalnobex.me.idus.presentation.artist.main.view

import kr.zalnobex.me.idus.api.model.artist.quickprofile.DrateViaMenu

/**
 * What the artist page shows after the artist was loaded: the tab [menus] the server sent (empty
 * when it sent none) and whether the user is signed in.
 */
data class ArtistMainUiModel(
    val menus: List<DrateViaMenu>,
    val isLogin: Boolean,
)
