/*
 * Binds a bundle discount item to a card row. A model set through setModel or setVariable marks a
 * dirty bit and requests a rebind; executeBindings later reads the model once and pushes its
 * title, subtitle, badges, product images and a singular or plural "more" label into the views.
 * Dirty state lives in dirtyFlags and is guarded by the binding's own lock: 0b01 means the model
 * changed and 0b10 means everything must be rebound. One reusable BundleMoreAction is attached as
 * the root's throttled click handler, and when invoked it reports either a product-open or a
 * bundle-open event to the model's listener.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.badge2.BadgeItem
import app.model.ViewBindingsKt.setBadges
import app.model.setThrottledClickListenerWithDelay
import bundle.BundleDiscountItem
import bundleevent.BundleEvent
import bundleproduct.BundleProduct
import com.nex3z.flowlayout.FlowLayout
import drawables.DrawableUtils
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.images.SplitSquareImageView
import textdrawable.TextViewDrawables
import textutils.TextBindingAdapter

/**
 * Slots 1 to 3 go to the base class constructor. Slot 0 is the root, slots 4 and 5 are held here,
 * and slot 6 is the card located through sViewsWithIds.
 */
class BundleItemBinding private constructor(
        bindingComponent: DataBindingComponent?,
        rootView: View,
        bindings: Array<Any?>
) : FlowTagsBinding3(
        rootView,
        bindings[3] as AppCompatTextView,
        bindings[2] as AppCompatTextView,
        bindingComponent,
        bindings[1] as FlowLayout
) {
    /**
     * Cached click handler. It is created on the first bind that has a model and then reused;
     * later binds only swap its model.
     */
    var action: BundleMoreAction? = null

    /**
     * Starts with every bit set, but init immediately replaces that with the full-rebind bit
     * through invalidateAll.
     */
    var dirtyFlags: Long = -1
    val mboundView0: ConstraintLayout
    val mboundView4: SplitSquareImageView
    val mboundView5: AppCompatTextView

    /**
     * mapBindings walks rootView and fills seven slots. Through sViewsWithIds it places the card
     * with id cv_single_bundle at slot 6.
     */
    constructor(bindingComponent: DataBindingComponent?, rootView: View) : this(
            bindingComponent,
            rootView,
            ViewDataBinding.mapBindings(bindingComponent, rootView, 7, null, sViewsWithIds)
    )

    init {
        bindings[6] as CardView?
        badgeLayout.setTag(null)
        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null)
        mboundView4 = bindings[4] as SplitSquareImageView
        mboundView4.setTag(null)
        mboundView5 = bindings[5] as AppCompatTextView
        mboundView5.setTag(null)
        subtitleView.setTag(null)
        titleView.setTag(null)
        setRootTag(rootView)
        // Schedules the first full bind, so the model-independent arrow drawable is applied even
        // before any model is set.
        invalidateAll()
    }

    /**
     * Reports pending work whenever any dirty bit is set; the read takes the same lock the writers
     * use.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setModel(model: BundleDiscountItem?) {
        this.model = model
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0b01L
        }
        // BR id of the bound variable
        notifyPropertyChanged(115)
        requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because the full-rebind bit alone already satisfies the
            // 0b11 mask that gates every model-driven view update.
            dirtyFlags = 0b10L
        }
        requestRebind()
    }

    /**
     * This layout registers no observable fields, so change callbacks are never consumed.
     */
    public override fun onFieldChange(localFieldId: Int, changed: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Flags are copied and cleared in one locked step, so a change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val model = this.model
        val modelDirty = dirtyFlags and 0b11L
        var modelCount = 0
        var modelItems: List<BundleProduct>? = null
        var modelBadges: List<BadgeItem>? = null
        var moreAction: BundleMoreAction? = null
        var moreText: String? = null
        var modelTitle: CharSequence? = null
        var modelSubtitle: CharSequence? = null
        // A model change and a full rebind both recompute every value. With a null model all
        // values stay null and modelCount stays 0.
        if (modelDirty != 0L) {
            if (model != null) {
                modelItems = model.items
                moreAction = action
                if (moreAction == null) {
                    // Keeping the action across binds means the root's click listener target stays
                    // the same instance.
                    moreAction = BundleMoreAction()
                    action = moreAction
                }
                // The model is assigned before the action is attached, which
                // BundleMoreAction.invoke relies on.
                moreAction.model = model
                modelTitle = model.title
                modelCount = model.count
                modelBadges = model.badges
                modelSubtitle = model.subtitle
            }
            // Example: count 3 gives true and the plural label, while count 1, or 0 from a null
            // model, gives the singular label.
            val hasMultiple = modelCount > 1
            if (modelDirty != 0L) {
                dirtyFlags = dirtyFlags or (if (hasMultiple) 0b1000L else 0b100L)
            }
            moreText = mboundView5.resources.getString(
                    if (hasMultiple) R.string.artist_bundle_more_multiple else R.string.artist_bundle_more_single
            )
        }
        if ((dirtyFlags and 0b11L) != 0L) {
            // With a null model the badges are null, the root gets a null click handler, the image
            // view gets an empty list with count 0, and all three texts are set to null.
            setBadges(badgeLayout, modelBadges)
            setThrottledClickListenerWithDelay(0L, mboundView0, moreAction)
            mboundView4.setViewPercentage(0.74F)
            mboundView4.setItems(modelItems ?: emptyList(), modelCount)
            TextBindingAdapter.setTextValue(mboundView5, moreText)
            TextBindingAdapter.setTextValue(subtitleView, modelSubtitle)
            TextBindingAdapter.setTextValue(titleView, modelTitle)
        }
        // Only a full rebind sets the subtitle's arrow drawable, since it does not depend on the
        // model; model-only updates leave it in place.
        if ((dirtyFlags and 0b10L) != 0L) {
            TextViewDrawables.setTextDrawable(
                    subtitleView,
                    DrawableUtils.getDrawable(subtitleView.context, R.drawable.arrow_right_p5),
                    18
            )
        }
    }

    /**
     * Click handler called by the throttled listener. Its model must already be set, otherwise the
     * non-null assertion throws.
     */
    class BundleMoreAction : () -> Any? {
        var model: BundleDiscountItem? = null

        override fun invoke(): Any? {
            val model = this.model!!
            val position = model.position
            val bundleId = model.bundleId
            val eventListener = model.eventListener
            val count = model.count
            val items = model.items
            // Only a bundle with exactly one product, in both the list and the count, opens that
            // product directly. For example, one listed item with count 4 still opens the bundle,
            // passing position and count.
            if (items.size == 1 && count == 1) {
                val productUuid = items[0].productUuid
                eventListener.onEntityUpdated(BundleEvent.OpenProduct(productUuid, position, bundleId))
            } else {
                eventListener.onEntityUpdated(BundleEvent.OpenBundle(bundleId, position, count))
            }
            return null
        }
    }

    companion object {
        /**
         * Marks the card by id for mapBindings, so it lands in slot 6 although it has no binding
         * expression.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.cv_single_bundle, 6)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setModel(value as BundleDiscountItem?)
            else -> return false
        }
        return true
    }
}
