package kr.zalnobex.me.idus.v2.presentation.artist.follow.view

/**
 * Adapts the dialog's dismiss to a plain no-argument callback, so it can be passed where a () ->
 * Unit is expected.
 */
private class ArtistUnfollowDialogDismiss(
    private val dialog: ArtistUnfollowDialog
) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}
