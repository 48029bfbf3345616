/*
 * Shows a notice (date, title, content and an optional image) as a Compose-rendered bottom sheet,
 * with all values read lazily from the fragment arguments. onCreateDialog opens it fully expanded
 * with the collapsed state skipped, and onStart caps its height at the screen height minus 40 dp.
 * The content gets two callbacks: OpenImageAction shows the image in a full-screen viewer and
 * DismissAction closes the sheet. Arguments must be set before these properties are first read, or
 * requireArguments throws, and a missing key becomes an empty string.
 */
package kr.zalnobex.me.idus.presentation.artist.main.notice

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kr.zalnobex.me.idus.R

class CyreNixBottomSheet : BottomSheetDialogFragment() {

    private val noticeTitle: String by lazy {
        requireArguments().getString("key_title").orEmpty()
    }

    private val noticeContent: String by lazy {
        requireArguments().getString("key_content").orEmpty()
    }

    private val noticeDate: String by lazy {
        requireArguments().getString("key_date").orEmpty()
    }

    /**
     * Internal so OpenImageAction can read it; an empty value means the notice has no image.
     */
    internal val imageUrl: String by lazy {
        requireArguments().getString("key_image_url").orEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment creates a BottomSheetDialog here, so the unchecked cast holds.
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle ends, not when the
            // ComposeView detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CyreNixBottomSheetContent(
                    noticeDate,
                    noticeTitle,
                    noticeContent,
                    imageUrl,
                    OpenImageAction(this@CyreNixBottomSheet),
                    DismissAction(this@CyreNixBottomSheet)
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.let { bottomSheetDialog ->
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                BottomSheetBehavior.from(bottomSheet).apply {
                    // On a 2400 px tall screen at density 3.0 the cap is 2400 - 120 = 2280 px.
                    val height =
                        resources.displayMetrics.heightPixels - (40 * resources.displayMetrics.density).toInt()
                    // Material 1.4 has no maxHeight: the sheet's height is capped when it lays out taller.
                    bottomSheet.addOnLayoutChangeListener { v, _, top, _, bottom, _, _, _, _ -> if (bottom - top > height) v.layoutParams = v.layoutParams.also { it.height = height } }
                }
            }
        }
    }
}
