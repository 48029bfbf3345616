/*
 * Binds a points-and-coupon layout to a GiftPointsState. Its views are mapped into 19 slots, some
 * passed to TagEditorBinding and the rest kept here. setData sets dirty bit 0x2, invalidateAll
 * sets 0x4, and a change to the state's allPointsApplied observable (registered as local field 0)
 * sets 0x1; each then asks for a rebind. executeBindings takes and clears those bits under the
 * lock, then recomputes text, visibility and click listeners for whatever changed. Three cached
 * listener objects hold the current state and forward clicks to it.
 */
package app.binding2

import android.text.SpannedString
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import app.editor.EditorActionHandler
import app.gift2.GiftPointsState
import app.giftevent.GiftCheckoutEvent
import com.nex3z.flowlayout.FlowLayout
import kr.zalnobex.me.idus.R
import app.model.bindVisibility
import app.model.ViewBindingsKt.setBadges
import app.model.setThrottledClickListenerWithDelay
import textutils.TextBindingAdapter

/**
 * Each slot is cast to the superclass's expected view type, so the slot order must match the
 * layout or construction throws ClassCastException.
 */
public class PointCouponBinding private constructor(
    component: DataBindingComponent,
    views: Array<View>,
    os: Array<Any?>,
) : TagEditorBinding(
    component,
    views[0],
    os[3] as FlowLayout,
    os[10] as LinearLayoutCompat,
    os[8] as AppCompatTextView,
    os[11] as AppCompatTextView,
    os[17] as AppCompatTextView,
    os[14] as LinearLayoutCompat,
    os[16] as AppCompatTextView,
    os[15] as AppCompatEditText,
    os[13] as AppCompatTextView,
    os[12] as LinearLayoutCompat
) {

    /**
     * mapBindings fills a 19-entry array from the inflated root views, which the private
     * constructor then indexes.
     */
    public constructor(component: DataBindingComponent, views: Array<View>) :
        this(component, views, ViewDataBinding.mapBindings(component, views, 19, null, null))

    /**
     * Listener caches created on the first bind with a non-null state and reused afterwards, so
     * later binds only swap the state they point to.
     */
    var clearCouponAction: ClearCouponAction? = null
    var pointDialogAction: PointDialogAction? = null
    var applyCouponAction: ApplyCouponAction? = null
    /**
     * Starts with every bit set, but init's invalidateAll immediately overwrites it with 0x4.
     */
    var mDirtyFlags = -0x1L
    /**
     * Views below are kept only in this class; slots 0 and 1 are cleared in init but not kept.
     */
    val pointAmount: AppCompatTextView = os[18] as AppCompatTextView
    val pointButton: LinearLayoutCompat = os[2] as LinearLayoutCompat
    val pointInput: AppCompatTextView = os[4] as AppCompatTextView
    val pointSubtitle: AppCompatTextView = os[5] as AppCompatTextView
    val pointSummary: AppCompatTextView = os[6] as AppCompatTextView
    val pointTitle: LinearLayoutCompat = os[7] as LinearLayoutCompat
    val priceLayout: AppCompatTextView = os[9] as AppCompatTextView

    /**
     * Clears the tag on each mapped view and tags the root views with this binding, then schedules
     * the first full bind through invalidateAll.
     */
    init {
        mboundView0.tag = null
        couponDescription.tag = null
        description.tag = null
        discount.tag = null
        (os[0] as LinearLayoutCompat).tag = null
        (os[1] as LinearLayoutCompat).tag = null
        pointAmount.tag = null
        pointButton.tag = null
        pointInput.tag = null
        pointSubtitle.tag = null
        pointSummary.tag = null
        pointTitle.tag = null
        priceLayout.tag = null
        priceSubtitle.tag = null
        priceSummary.tag = null
        summary.tag = null
        title.tag = null
        tvChangeCoupon.tag = null
        viewCoupon.tag = null
        this.setRootTag(views)
        invalidateAll()
    }
    
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }
    
    /**
     * fieldId 0 is the data binding "all properties" id, so only a whole-object change marks bit
     * 0x1 and returns true to request a rebind; any other id is ignored.
     */
    private fun onChangeData(allPointsApplied: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }
    /**
     * Local field 0 is the allPointsApplied observable registered in executeBindings through
     * updateRegistration(0, …).
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeData(`object` as ObservableBoolean?, fieldId)
            }
        }
        return false
    }
    
    /**
     * Property id 115 is the same id that setVariable routes here.
     */
    public override fun setData(Data: GiftPointsState?) {
        this.data = Data
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(115)
        super.requestRebind()
    }
    
    override fun executeBindings() {
        // Snapshot and reset under the lock, so a change arriving while views are written sets
        // fresh bits and triggers another pass instead of being lost.
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val state = data
        // True for a new state (0x2) or invalidateAll (0x4); a flag of only 0x1, meaning just
        // allPointsApplied changed, leaves it false and skips the state-derived work.
        val stateChanged = dirtyFlags and 0x6L != 0L
        var clearListener: ClearCouponAction? = null
        var pointDialogListener: PointDialogAction? = null
        var applyCouponListener: ApplyCouponAction? = null
        var summaryText: String? = null
        var descriptionText: SpannedString? = null
        var pointsEnabled = false
        var couponApplied = false
        var pointLabel: String? = null
        var canUsePoints = false
        var hint: String? = null
        var unitPoints = 0
        var pointAmountText: String? = null
        var hasUnitPoints = false
        var couponNotApplied = false
        var hasBadges = false
        var showPointSubtitle = false
        var useAllText: String? = null
        // Both stay null unless the state changed, so the point source views are only read from a
        // fresh state.
        val textWatcher = if (stateChanged) state?.textWatcher else null
        val pointSource = if (stateChanged) state?.pointSource else null
        val hasPointSource = pointSource != null
        val badges = pointSource?.source
        val pointInputText = pointSource?.cache
        val pointSubtitleText = pointSource?.metadataBuilder
        val pointSummaryText = pointSource?.parser
        if (dirtyFlags and 0x7L != 0L) {
            if (stateChanged) {
                if (state != null) {
                    // State fields are copied only for a non-null state; with a null state the
                    // defaults above remain, for example unitPoints 0.
                    clearListener = clearCouponAction ?: ClearCouponAction().also { clearCouponAction = it }
                    clearListener.value = state
                    summaryText = state.summary
                    descriptionText = state.descriptionText
                    pointsEnabled = state.pointsEnabled
                    pointDialogListener = pointDialogAction ?: PointDialogAction().also { pointDialogAction = it }
                    pointDialogListener.value = state
                    couponApplied = state.couponApplied
                    applyCouponListener = applyCouponAction ?: ApplyCouponAction().also { applyCouponAction = it }
                    applyCouponListener.value = state
                    pointLabel = state.pointLabel
                    canUsePoints = state.canUsePoints
                    hint = state.hint
                    unitPoints = state.unitPoints
                }
                // 0x10: coupon applied, 0x8: coupon not applied
                dirtyFlags = if (couponApplied) dirtyFlags or 0x10L else dirtyFlags or 0x8L
                couponNotApplied = !couponApplied
                // Example: unitPoints 0, including the null-state default, hides priceSummary,
                // while 5 shows it and formats 5 into pointAmount.
                hasUnitPoints = unitPoints > 0
                pointAmountText = String.format(pointAmount.resources.getString(R.string.format_point), unitPoints)
                // A null badge list counts as size 0 and hides mboundView0.
                hasBadges = (badges?.size ?: 0) > 0
                showPointSubtitle = !(pointSubtitleText?.isEmpty() ?: false)
            }
            // Re-registered on every pass with bits in 0x7, so replacing the state moves the
            // change listener to the new state's observable.
            val allPointsObservable = state?.allPointsApplied
            updateRegistration(0, allPointsObservable)
            val allPointsApplied = allPointsObservable?.get() ?: false
            dirtyFlags = dirtyFlags or if (allPointsApplied) 0x40L else 0x20L
            // The summary label follows allPointsApplied and is refreshed even when only that
            // observable changed.
            useAllText = summary.resources.getString(
                if (allPointsApplied) R.string.id_pointDiscountAllBtn else R.string.use_all
            )
        }
        // The typed input is read only on the coupon-not-applied branch (bit 0x8).
        val inputText = if (dirtyFlags and 0x8L != 0L && state != null) state.inputText else null
        // Bit 0x10 is set only when a coupon is applied, so minPoints (0 for a null state) is
        // formatted only then.
        var pointInputValue: String? = if (dirtyFlags and 0x10L != 0L) {
            String.format(title.resources.getString(R.string.format_space_point), state?.minPoints ?: 0)
        } else {
            null
        }
        // While a coupon is applied the title shows the formatted minPoints; otherwise it shows
        // the typed input.
        if (stateChanged) {
            if (!couponApplied) {
                pointInputValue = inputText
            }
        } else {
            pointInputValue = null
        }
        // Every state-derived view is written only when the state changed or all bindings were
        // invalidated.
        if (stateChanged) {
            setBadges(mboundView0, badges)
            bindVisibility(mboundView0, hasBadges)
            // A zero delay is passed to the throttled click helper; couponDescription clicks run
            // ApplyCouponAction.
            setThrottledClickListenerWithDelay(0L, couponDescription, applyCouponListener)
            TextBindingAdapter.setText(description, pointLabel)
            TextBindingAdapter.setText(discount, descriptionText)
            TextBindingAdapter.setText(pointAmount, pointAmountText)
            bindVisibility(pointButton, hasPointSource)
            TextBindingAdapter.setText(pointInput, pointInputText)
            TextBindingAdapter.setText(pointSubtitle, pointSubtitleText)
            bindVisibility(pointSubtitle, showPointSubtitle)
            TextBindingAdapter.setText(pointSummary, pointSummaryText)
            bindVisibility(pointTitle, canUsePoints)
            TextBindingAdapter.setText(priceLayout, hint)
            bindVisibility(priceSubtitle, couponApplied)
            setThrottledClickListenerWithDelay(0L, priceSubtitle, pointDialogListener)
            bindVisibility(priceSummary, hasUnitPoints)
            // summary is shown and title enabled only while no coupon is applied; summary clicks
            // run ClearCouponAction.
            bindVisibility(summary, couponNotApplied)
            setThrottledClickListenerWithDelay(0L, summary, clearListener)
            title.isEnabled = couponNotApplied
            TextBindingAdapter.setText(title, pointInputValue)
            // A new EditorActionHandler wrapping the current textWatcher is attached on each state
            // change.
            title.setOnEditorActionListener(EditorActionHandler(1, textWatcher))
            TextBindingAdapter.setText(tvChangeCoupon, summaryText)
            bindVisibility(viewCoupon, pointsEnabled)
        }
        // Runs for any of the three bits, so toggling allPointsApplied alone still updates this
        // label.
        if (dirtyFlags and 0x7L != 0L) {
            TextBindingAdapter.setText(summary, useAllText)
        }
    }
    /**
     * Replaces any pending bits with 0x4, which already forces the full state-derived pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }
    // Listener Stub Implementations
    public class ClearCouponAction : Function0<Unit> {
        /**
         * Assigned in executeBindings before the listener is attached to a view.
         */
        lateinit var value: GiftPointsState
        override fun invoke() {
            value.validatePoints()
        }
    }
    public class PointDialogAction : Function0<Unit> {
        lateinit var value: GiftPointsState
        override fun invoke() {
            value.listener.dispatch(GiftCheckoutEvent.PointDialogRequested(0))
        }
    }
    /**
     * Dispatches the coupon list request with the current selection only when coupons is
     * non-empty; an empty list sends no event.
     */
    public class ApplyCouponAction : Function0<Unit> {
        lateinit var value: GiftPointsState
        override fun invoke() {
            value.run {
                coupons.also {
                    if (it.isNotEmpty()) {
                        listener.dispatch(GiftCheckoutEvent.CouponListRequested(it, selectedCoupon))
                    }
                }
            }
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setData(value as GiftPointsState?)
            else -> return false
        }
        // Reached only for id 115.
        return true
    }
}
