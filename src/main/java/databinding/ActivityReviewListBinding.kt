package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import app.binding2.ReviewItemBinding
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.review.viewmodel.ProductReviewViewModel
import com.google.android.material.appbar.AppBarLayout
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/activity_review_list (product review list: summary header in the app bar above the reviews).
 */
class ActivityReviewListBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val appbar: AppBarLayout = checkNotNull(root.findViewById<AppBarLayout>(R.id.appbar))

    /** The included summary header, bound through its own layout tag. */
    val layoutHeader: ReviewItemBinding =
        checkNotNull(DataBindingUtil.bind<ReviewItemBinding>(checkNotNull(root.findViewById<View>(R.id.layout_header))))

    val rvReview: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.rv_review))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var viewModel: ProductReviewViewModel? = null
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
            is ProductReviewViewModel -> viewModel = value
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
        fun inflate(inflater: LayoutInflater): ActivityReviewListBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityReviewListBinding {
            val root = inflater.inflate(R.layout.activity_review_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityReviewListBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityReviewListBinding = ActivityReviewListBinding(view)
    }
}
