/*
 * Zero-argument callback that dismisses the notice sheet it was built with.
 */
package kr.zalnobex.me.idus.presentation.artist.main.notice

internal class DismissAction(
    private val receiver: CyreNixBottomSheet
) : () -> Unit {
    override fun invoke() {
        receiver.dismiss()
    }
}
