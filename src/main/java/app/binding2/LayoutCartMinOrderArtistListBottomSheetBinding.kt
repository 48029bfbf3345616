package app.binding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/layout_cart_min_order_artist_list_bottom_sheet: a close icon above the list of
 * artists whose minimum order amount is not met.
 */
class LayoutCartMinOrderArtistListBottomSheetBinding private constructor(private val rootView: View) : ViewBinding {
    val imageView: AppCompatImageView = checkNotNull(rootView.findViewById(R.id.image_view))
    val recyclerView: RecyclerView = checkNotNull(rootView.findViewById(R.id.recycler_view))

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutCartMinOrderArtistListBottomSheetBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutCartMinOrderArtistListBottomSheetBinding {
            val root = inflater.inflate(R.layout.layout_cart_min_order_artist_list_bottom_sheet, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutCartMinOrderArtistListBottomSheetBinding(root)
        }

        @JvmStatic
        fun bind(view: View): LayoutCartMinOrderArtistListBottomSheetBinding = LayoutCartMinOrderArtistListBottomSheetBinding(view)
    }
}
