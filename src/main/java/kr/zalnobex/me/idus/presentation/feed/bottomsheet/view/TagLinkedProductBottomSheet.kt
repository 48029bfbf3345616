/*
 * Shows a bottom sheet dialog with a list of tag-linked products, built from the view model it is
 * given. The binding is inflated and linked to the view model while the fields are set up, so the
 * expand-or-hide callback is in place before the init block runs. The init block then sets the
 * content view, makes the dialog cancelable, adds a list divider and fills the adapter.
 */
package kr.zalnobex.me.idus.presentation.feed.bottomsheet.view

import app.ui.list2.SimpleListAdapter
import android.content.Context
import com.google.android.gms.internal.ads.rb2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding2.ScrollListBinding
import decoration.InsetDividerItemDecoration
import anniversary.DialogShowListener
import app.ui.magazine.DimensionUtils
import home.discovery.DiscoveryAdapterFactory
import kr.zalnobex.me.idus.R

class TagLinkedProductBottomSheet(
    context: Context,
    viewModel: rb2,
) : BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {

    private var expanded: Boolean = false
    private val binding: ScrollListBinding =
        ScrollListBinding.inflate(layoutInflater)
            .apply {
                // The lambda set here hides the sheet when expanded is true and expands it
                // otherwise; it reads expanded each time it runs, not once.
                viewModel.d = {
                    behavior.state = if (expanded) {
                        BottomSheetBehavior.STATE_HIDDEN
                    } else {
                        BottomSheetBehavior.STATE_EXPANDED
                    }
                }
                model = viewModel
            }

    init {
        val tagAdapter: SimpleListAdapter<Any> = DiscoveryAdapterFactory(7)
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.statusBarColor = android.graphics.Color.TRANSPARENT

        setOnShowListener(DialogShowListener(1, this))

        binding.list.apply {
            adapter = tagAdapter
            // This guard keeps a second divider from being stacked if decorations are already
            // present.
            if (itemDecorationCount == 0) {
                val drawable = this.context.getDrawable(R.drawable.divider_f5f5f5_1dp)
                // If the drawable cannot be loaded, the list is shown with no divider and nothing
                // fails.
                if (drawable != null) {
                    // The divider is inset by 15dp, so with a density of 3 the inset comes to
                    // 45px.
                    addItemDecoration(
                        InsetDividerItemDecoration(
                            this.context,
                            DimensionUtils.dpToPx(this.context, 15),
                            drawable
                        )
                    )
                }
            }
        }
        // The items are added only after the adapter has been attached to the list.
        tagAdapter.addItems(viewModel.b)
    }
}
