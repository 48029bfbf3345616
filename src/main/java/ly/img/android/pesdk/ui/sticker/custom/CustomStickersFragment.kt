/*
 * Base fragment for custom sticker panels. Its selection listener is a no-op until replaced, and
 * panel closing does nothing unless overridden.
 */
package ly.img.android.pesdk.ui.sticker.custom

import androidx.fragment.app.Fragment
import ly.img.android.pesdk.backend.decoder.ImageSource

abstract class CustomStickersFragment : Fragment() {
    var stickerSelectedListener: CustomStickerSelectedListener = object: CustomStickerSelectedListener {
        override fun onStickerSelected(stickerSource: ImageSource) {}
    }

    open fun onStickerPanelClosed() {}
}
