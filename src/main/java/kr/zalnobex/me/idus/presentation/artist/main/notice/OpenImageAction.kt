/*
 * Zero-argument callback that opens the notice image in ImagesDetailActivity.
 */
package kr.zalnobex.me.idus.presentation.artist.main.notice

import android.content.Intent
import kr.zalnobex.me.idus.presentation.common.image.view.ImagesDetailActivity

internal class OpenImageAction(
    private val receiver: CyreNixBottomSheet
) : () -> Unit {
    override fun invoke() {
        // With no image URL the tap does nothing.
        if (receiver.imageUrl.isNotEmpty()) {
            val context = receiver.requireContext()
            val intent = Intent(context, ImagesDetailActivity::class.java)
            intent.putExtra("key_index", 0)
            // The viewer gets a one-element array, so index 0 selects the only image.
            intent.putExtra("key_images", arrayOf(receiver.imageUrl))
            context.startActivity(intent)
        }
    }
}
