package kr.zalnobex.me.idus.v2.presentation.artist.follow.view

import androidx.fragment.app.DialogFragment

/**
 * Adapts the dialog's dismiss to a plain no-argument callback, so it can be passed where a () ->
 * Unit is expected.
 */
private class ArtistUnfollowDialogDismiss(
    // The artist unfollow dialog (shown with DialogUtils.showDialogFragment), typed as its base.
    private val dialog: DialogFragment
) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}
