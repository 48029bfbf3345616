package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.review.photo.detail.viewmodel.PhotoReviewDetailViewModel

/**
 * Binding of layout/photo_review_detail_bottom_sheet (photo review detail bottom sheet: one page per review).
 */
class PhotoReviewDetailBottomSheetBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val pager: ViewPager2 = checkNotNull(root.findViewById<ViewPager2>(R.id.pager))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var viewModel: PhotoReviewDetailViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is PhotoReviewDetailViewModel -> viewModel = value
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
        // The layout binds no expressions to the variables; they are held for the screen's callers.
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PhotoReviewDetailBottomSheetBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PhotoReviewDetailBottomSheetBinding {
            val root = inflater.inflate(R.layout.photo_review_detail_bottom_sheet, parent, false)
            if (attachToParent) parent?.addView(root)
            return PhotoReviewDetailBottomSheetBinding(root)
        }

        @JvmStatic
        fun bind(view: View): PhotoReviewDetailBottomSheetBinding = PhotoReviewDetailBottomSheetBinding(view)
    }
}
