package com.google.android.gms.internal.ads

import followconfirm.ArtistMainEffectState
import presentation.artist.main.ArtistMainViewModel

/**
 * Own class (the shrinker put it in this package): the confirm action of the artist page's
 * unfollow dialog. Running it tells the view model that the unfollow was confirmed.
 */
class dn1(private val viewModel: ArtistMainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onEntityUpdated(ArtistMainEffectState)
    }
}
