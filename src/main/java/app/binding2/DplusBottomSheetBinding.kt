/*
 * Binds a bottom sheet that offers a D+ option before ordering to a DplusBottomSheetViewModel,
 * including three benefit rows, a tooltip and a loading indicator as nested bindings. Observables
 * read from the model are registered in local slots 0 to 3 and 6; a whole-object change there
 * reaches onFieldChange, which sets a bit in dirtyFlags and lets the framework schedule a rebind.
 * executeBindings takes and clears those bits, re-reads only the model parts the bits guard,
 * writes the views, then runs the nested bindings. Click listeners are cached Function0 objects
 * that point back at the model and write into the same observables, so a click changes what the
 * next pass shows. Construction ends with invalidateAll, and setViewModel sets bit 0x200 and
 * requests a rebind.
 */
package app.binding2

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import analytics.logEvent
import app.dplus.bottomsheet.DplusBottomSheetViewModel
import app.callbacks2.ResponseDispatcher
import app.checkout.ResultHandler
import drawables.DrawableUtils
import io.reactivex.internal.operators.single.SingleObserveOn
import join.JoinCallback
import kotlin.Function0
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import payloads.KeyValuePair
import app.binding2.PaymentAction
import paymentevent.PaymentEvent
import app.payment.PaymentOptionItemViewModel
import rxconsumers.RxConsumer
import rxfunctions.RxFunction
import subscription.SubscriptionBenefitItem
import textutils.TextBindingAdapter
import headline.TitleText
import util.isTrue
import app.util3.setTrue
import app.model.setThrottledClickListenerWithDelay
import app.model.ViewBindingsKt as ViewBindings
import app.model.CallbackWrapper

/**
 * Receives the 35-entry view array from mapBindings and hands fixed slots to the base class; these
 * indexes must match sIncludes and sViewsWithIds, e.g. 23 to 25 are the benefit item includes and
 * 34 the bottom_cta frame.
 */
class DplusBottomSheetBinding private constructor(
    bindingComponent: androidx.databinding.DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : BaseDplusBottomSheetBinding(
    bindingComponent,
    view,
    bindings[23] as DualIconLabelBinding?,
    bindings[24] as DualIconLabelBinding?,
    bindings[25] as DualIconLabelBinding?,
    bindings[34] as FrameLayout?,
    bindings[32] as ComposeView?,
    bindings[26] as ActionTextBinding?,
    bindings[2] as AppCompatImageView?,
    bindings[6] as AppCompatImageView?,
    bindings[1] as AppCompatTextView?,
    bindings[3] as AppCompatTextView?,
    bindings[22] as AppCompatImageView?,
    bindings[31] as View?,
    bindings[21] as AppCompatTextView?,
    bindings[9] as AppCompatTextView?,
    bindings[8] as AppCompatTextView?,
    bindings[19] as AppCompatTextView?,
    bindings[18] as AppCompatTextView?,
    bindings[17] as AppCompatTextView?
) {

    /**
     * Maps the inflated tree into 35 slots using the static include and id tables before the
     * primary constructor reads them.
     */
    constructor(bindingComponent: androidx.databinding.DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 35, sIncludes, sViewsWithIds)
    )

    /**
     * Listener objects are kept across passes so each rebind reuses one instance and only repoints
     * its item or viewModel.
     */
    @JvmField
    var mBenefitSelectHandler: BenefitSelectHandler? = null
    @JvmField
    var mDplusEnableAction: DplusEnableAction? = null
    @JvmField
    var mDplusDisableAction: DplusDisableAction? = null
    @JvmField
    var mBenefitRemoveHandler: BenefitRemoveHandler? = null

    @JvmField
    var mPaymentClickAction: PaymentClickAction? = null

    /**
     * Starts with every bit set; init's invalidateAll then overwrites it with 0x400 before any
     * binding pass runs.
     */
    @JvmField
    var dirtyFlags: Long = (-1).toLong()
    /**
     * Nested loading binding from slot 27, the second include declared on the root in the
     * companion.
     */
    @JvmField
    val mLoadingProgress: FlagBinding
    @JvmField
    val mFirstIcon: AppCompatImageView
    @JvmField
    val mSecondIcon: AppCompatImageView
    @JvmField
    val mBenefitsContainer: LinearLayoutCompat
    @JvmField
    val mArrowIcon: AppCompatImageView
    @JvmField
    val mTitleView: AppCompatTextView
    @JvmField
    val mDplusContainer: ConstraintLayout
    @JvmField
    val mAmountView: AppCompatTextView
    @JvmField
    val mPriceView: AppCompatTextView
    @JvmField
    val mDplusBenefitContainer: ConstraintLayout
    @JvmField
    val mActionTextView: AppCompatTextView

    /**
     * Nested bindings are attached so they follow this binding's lifecycle owner and pending-work
     * checks.
     */
    init {
        if (benefitFirst != null) {
            setContainedBinding(benefitFirst)
        }
        if (benefitSecond != null) {
            setContainedBinding(benefitSecond)
        }
        if (benefitThird != null) {
            setContainedBinding(benefitThird)
        }
        if (tooltipContainer != null) {
            setContainedBinding(tooltipContainer)
        }
        // Tags that mapBindings used to find views are cleared so they don't linger on the live
        // views.
        ivBenefitIcon.tag = null
        ivDplusCheck.tag = null
        tvBenefitTitle.tag = null
        tvBenefitSubtitle.tag = null
        ivDplusBadge.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        mLoadingProgress = bindings[27] as FlagBinding
        setContainedBinding(mLoadingProgress)
        (bindings[10] as ConstraintLayout).tag = null
        mFirstIcon = bindings[11] as AppCompatImageView
        mFirstIcon.tag = null
        mSecondIcon = bindings[12] as AppCompatImageView
        mSecondIcon.tag = null
        mBenefitsContainer = bindings[13] as LinearLayoutCompat
        mBenefitsContainer.tag = null
        mArrowIcon = bindings[14] as AppCompatImageView
        mArrowIcon.tag = null
        mTitleView = bindings[15] as AppCompatTextView
        mTitleView.tag = null
        mDplusContainer = bindings[16] as ConstraintLayout
        mDplusContainer.tag = null
        mAmountView = bindings[20] as AppCompatTextView
        mAmountView.tag = null
        mPriceView = bindings[4] as AppCompatTextView
        mPriceView.tag = null
        mDplusBenefitContainer = bindings[5] as ConstraintLayout
        mDplusBenefitContainer.tag = null
        mActionTextView = bindings[7] as AppCompatTextView
        mActionTextView.tag = null
        tvOrderButton.tag = null
        tvDplusPrice.tag = null
        tvDplusDescription.tag = null
        tvSecondBenefit.tag = null
        tvFirstBenefit.tag = null
        tvDplusNotice.tag = null
        // Ties the root view to this binding; invalidateAll then schedules the first full pass.
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Passes the owner down so each nested binding observes with the same lifecycle as the sheet.
     */
    override fun setLifecycleOwner(lifecycleOwner: androidx.lifecycle.LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        benefitFirst.setLifecycleOwner(lifecycleOwner)
        benefitSecond.setLifecycleOwner(lifecycleOwner)
        benefitThird.setLifecycleOwner(lifecycleOwner)
        tooltipContainer.setLifecycleOwner(lifecycleOwner)
        mLoadingProgress.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Bit 0x200 is present in every section mask of executeBindings, so a new model makes the next
     * pass re-read every observable and rebuild the click actions; 115 is the same id that
     * setVariable routes here.
     */
    override fun setViewModel(dplusBottomSheetViewModel: DplusBottomSheetViewModel?) {
        viewModel = dplusBottomSheetViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x200L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Each onChange method accepts only fieldId 0, which the databinding observables report when
     * their whole value is set, and then marks one dirty bit under the same lock executeBindings
     * uses to take the bits.
     */
    fun onChangePaymentInfo(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x20 for local slot 5 when that slot reports a whole-value change.
     */
    fun onChangeCouponInfo(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x10 for local slot 4 when that slot reports a whole-value change.
     */
    fun onChangeDeliveryInfo(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * Reached for slot 2, the selectedOption observable registered in executeBindings; bit 4 makes
     * the next pass rebuild the promotion texts, benefit rows and tints.
     */
    fun onChangeOrderSummary(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
            }
            return true
        }
        return false
    }

    /**
     * Reached for slot 1, the items list; bit 2 makes the next pass re-read the two key labels and
     * their handlers.
     */
    fun onChangeBenefitList(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            return true
        }
        return false
    }

    /**
     * Reached for slot 3; bit 8 refreshes only the order button text.
     */
    fun onChangeButtonText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8L
            }
            return true
        }
        return false
    }

    /**
     * Reached for slot 6, the observable whose value drives mLoadingProgress; bit 0x40 refreshes
     * only that indicator.
     */
    fun onChangeDplusCheck(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    /**
     * Reached for slot 0, the boolean that decides D+ selection styling; bit 1 re-applies
     * backgrounds, badges and bold text.
     */
    fun onChangeDplusEnabled(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    // Dirty bits: 0x1 D+ selection, 0x2 benefit list, 0x4 selected option,
    // 0x8 button text, 0x40 loading, 0x200 view model.
    override fun executeBindings() {
        // Bits are taken and cleared under the lock, so a change that arrives during this pass
        // sets a fresh bit for the next pass instead of being lost.
        var flags: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val model: DplusBottomSheetViewModel? = viewModel
        var firstBenefitVisible = false
        var secondBenefitVisible = false
        var thirdBenefitEnabled = false
        var amountVisible = false
        var titleVisible = false
        var subtitleVisible = false
        var iconVisible = false
        var loading = false
        var buttonText: String? = null
        var subtitle: String? = null
        var title: String? = null
        var subtitleText: CharSequence? = null
        var disableAction: DplusDisableAction? = null
        var dplusBackground: Drawable? = null
        var selectHandler: BenefitSelectHandler? = null
        var enableAction: DplusEnableAction? = null
        var dplusSelected = false
        var firstKey: String? = null
        var secondKey: String? = null
        var titleText: CharSequence? = null
        var iconUrl: String? = null
        var thirdBenefit: SubscriptionBenefitItem? = null
        var secondBenefit: SubscriptionBenefitItem? = null
        var thirdBenefitVisible = false
        var firstBenefit: SubscriptionBenefitItem? = null
        var removeHandler: BenefitRemoveHandler? = null
        var paymentAction: PaymentClickAction? = null
        var secondBenefitEnabled = false
        var noticeText: String? = null
        var priceText: String? = null
        var tooltipText: String? = null
        var amountText: CharSequence? = null
        var description: String? = null
        var benefitsBackground: Drawable? = null
        var dplusUnselected = false
        // Worked example: if only slot 3 changed, flags is 0x8; 0x64f passes, 0x602, 0x604 and
        // 0x600 fail, 0x649 and 0x608 pass, so only the button text is read and written.
        if ((flags and 0x64fL) != 0L) {
            if ((flags and 0x602L) != 0L) {
                val items = model?.items
                // Re-registering on each pass moves the listener to whichever list the model now
                // holds; with no model the registration is given null.
                updateRegistration(1, items)
                var firstItem: KeyValuePair? = null
                var secondItem: KeyValuePair? = null
                if (items != null) {
                    // getFromList returns null for a missing list or an index past the end, so a
                    // list with one entry leaves secondItem, secondKey and removeHandler null.
                    firstItem = ViewDataBinding.getFromList(items, 0)
                    secondItem = ViewDataBinding.getFromList(items, 1)
                }
                if (firstItem != null) {
                    var handler = mBenefitSelectHandler
                    if (handler == null) {
                        handler = BenefitSelectHandler()
                        mBenefitSelectHandler = handler
                    }
                    // The cached handler is repointed rather than replaced, so the listener
                    // already set on the view acts on the current entry.
                    handler.item = firstItem
                    selectHandler = handler
                    firstKey = firstItem.key
                }
                if (secondItem != null) {
                    secondKey = secondItem.key
                    var handler = mBenefitRemoveHandler
                    if (handler == null) {
                        handler = BenefitRemoveHandler()
                        mBenefitRemoveHandler = handler
                    }
                    handler.item = secondItem
                    removeHandler = handler
                }
            }
            val optionFlags = flags and 0x604L
            if (optionFlags != 0L) {
                val selectedOption = model?.selectedOption
                // Registers the selected option in slot 2, so replacing the option with set()
                // marks bit 4 and rebuilds this whole block.
                updateRegistration(2, selectedOption)
                val promotion = selectedOption?.get()
                var titles: com.google.android.gms.internal.ads.lw_2? = null
                var benefits: List<SubscriptionBenefitItem>? = null
                if (promotion != null) {
                    titles = promotion.titles
                    title = promotion.title
                    priceText = promotion.priceText
                    tooltipText = promotion.tooltipText
                    noticeText = promotion.noticeText
                    description = promotion.description
                    subtitle = promotion.subtitle
                    benefits = promotion.benefits
                }
                var amountTitle: TitleText? = null
                var mainTitle: TitleText? = null
                var subTitle: TitleText? = null
                if (titles != null) {
                    amountTitle = titles.d as TitleText?
                    mainTitle = titles.b as TitleText?
                    subTitle = titles.c as TitleText?
                }
                if (benefits != null) {
                    // Up to three benefits are shown; missing positions come back null and hide
                    // their row further down.
                    thirdBenefit = ViewDataBinding.getFromList(benefits, 2)
                    firstBenefit = ViewDataBinding.getFromList(benefits, 0)
                    secondBenefit = ViewDataBinding.getFromList(benefits, 1)
                }
                if (amountTitle != null) {
                    amountText = amountTitle.text as CharSequence?
                }
                titleText = if (mainTitle != null) mainTitle.text as CharSequence? else null
                if (subTitle != null) {
                    subtitleText = subTitle.text as CharSequence?
                    iconUrl = subTitle.imageUrl as String?
                }
                if (thirdBenefit != null) {
                    // Selection decides which branch bit is set below: 0x4000 lets the item's own
                    // tint be used, 0x2000 leaves it to the gray fallback.
                    thirdBenefitEnabled = thirdBenefit.selected
                }
                if (optionFlags != 0L) {
                    flags = if (thirdBenefitEnabled) flags or 0x4000L else flags or 0x2000L
                }
                thirdBenefitVisible = thirdBenefit != null
                firstBenefitVisible = firstBenefit != null
                secondBenefitVisible = secondBenefit != null
                if (secondBenefit != null) {
                    secondBenefitEnabled = secondBenefit.selected
                }
                if ((flags and 0x604L) != 0L) {
                    // Same branch choice for the second benefit: 0x1000 takes its tintColor, 0x800
                    // falls back to gray.
                    flags = if (secondBenefitEnabled) flags or 0x1000L else flags or 0x800L
                }
                // A null text counts as length 0, so e.g. a null amount title and an empty one
                // both hide mPriceView.
                val amountLength = amountText?.length ?: 0
                val titleLength = titleText?.length ?: 0
                val subtitleLength = subtitleText?.length ?: 0
                val iconUrlLength = iconUrl?.length ?: 0
                amountVisible = amountLength > 0
                titleVisible = titleLength > 0
                subtitleVisible = subtitleLength > 0
                iconVisible = iconUrlLength > 0
            }
            // Actions are rebuilt only on a model change or full invalidate, and only with a
            // model; otherwise the three listeners below are given null.
            if ((flags and 0x600L) != 0L && model != null) {
                var enable = mDplusEnableAction
                if (enable == null) {
                    enable = DplusEnableAction()
                    mDplusEnableAction = enable
                }
                enable.viewModel = model
                enableAction = enable
                var disable = mDplusDisableAction
                if (disable == null) {
                    disable = DplusDisableAction()
                    mDplusDisableAction = disable
                }
                disable.viewModel = model
                disableAction = disable
                var payment = mPaymentClickAction
                if (payment == null) {
                    payment = PaymentClickAction()
                    mPaymentClickAction = payment
                }
                payment.viewModel = model
                paymentAction = payment
            }
            if ((flags and 0x649L) != 0L) {
                val pool = model?.pool
                // Slot 0 is read whenever the model or its own bit is dirty; its boolean drives
                // every selection-dependent view in the 0x601 block below.
                val selectionFlags = flags and 0x601L
                if (selectionFlags != 0L) {
                    val dplusChecked = pool?.c as ObservableBoolean?
                    updateRegistration(0, dplusChecked)
                    dplusSelected = dplusChecked?.get() ?: false
                    if (selectionFlags != 0L) {
                        flags = flags or (if (dplusSelected) 327680L else 163840L)
                    }
                    val unselectedBackground: Int
                    // When true, the D+ container gets the dark 2dp outline and the benefits
                    // container the light outline; when false the two swap.
                    if (dplusSelected) {
                        dplusBackground = DrawableUtils.getDrawable(
                            mDplusBenefitContainer.context,
                            R.drawable.rectangle_solid_111111_stroke_2dp_corner_12dp
                        )
                        unselectedBackground = R.drawable.rectangle_solid_white_stroke_e1e1e1_corner_12dp
                    } else {
                        val context = mDplusBenefitContainer.context
                        unselectedBackground = R.drawable.rectangle_solid_white_stroke_e1e1e1_corner_12dp
                        dplusBackground = DrawableUtils.getDrawable(
                            context,
                            R.drawable.rectangle_solid_white_stroke_e1e1e1_corner_12dp
                        )
                    }
                    dplusUnselected = !dplusSelected
                    benefitsBackground = DrawableUtils.getDrawable(
                        mBenefitsContainer.context,
                        if (!dplusSelected) R.drawable.rectangle_solid_111111_stroke_2dp_corner_12dp else unselectedBackground
                    )
                }
                if ((flags and 0x608L) != 0L) {
                    // Registered in slot 3, so DplusEnableAction and DplusDisableAction writing
                    // this field mark bit 8 and update tvOrderButton.
                    val orderText = pool?.d as ObservableField<*>?
                    updateRegistration(3, orderText)
                    buttonText = orderText?.get() as String?
                }
                if ((flags and 0x640L) != 0L) {
                    // Registered in slot 6; PaymentClickAction sets it true while the join request
                    // runs, which marks bit 0x40.
                    val loadingFlag = pool?.b as ObservableBoolean?
                    updateRegistration(6, loadingFlag)
                    loading = loadingFlag?.get() ?: false
                }
            }
        }
        var thirdTint = 0
        // Worked example: a selected third benefit set 0x4000 above, so its tintColor is used
        // here; an unselected one leaves thirdTint at 0 until the gray fallback below.
        if ((flags and 0x4000L) != 0L && thirdBenefit != null) {
            thirdTint = thirdBenefit.tintColor
        }
        var secondTint = 0
        if ((flags and 0x1000L) != 0L && secondBenefit != null) {
            secondTint = secondBenefit.tintColor
        }
        // mFirstIcon follows the second benefit and mSecondIcon the third; a benefit that is not
        // selected gets gray_d9 instead of its own tint.
        val promotionFlags = flags and 0x604L
        if (promotionFlags != 0L) {
            if (!secondBenefitEnabled) {
                secondTint = ViewDataBinding.getColorFromResource(mFirstIcon, R.color.gray_d9)
            }
            if (!thirdBenefitEnabled) {
                thirdTint = ViewDataBinding.getColorFromResource(mSecondIcon, R.color.gray_d9)
            }
        } else {
            secondTint = 0
            thirdTint = 0
        }
        // Items are handed to the nested benefit bindings here, and executeBindingsOn at the end
        // runs their own passes with these values.
        if (promotionFlags != 0L) {
            benefitFirst.setItem(firstBenefit)
            ViewBindings.setVisible(benefitFirst.root, firstBenefitVisible)
            benefitSecond.setItem(secondBenefit)
            ViewBindings.setVisible(benefitSecond.root, secondBenefitVisible)
            benefitThird.setItem(thirdBenefit)
            ViewBindings.setVisible(benefitThird.root, thirdBenefitVisible)
            tooltipContainer.setTooltipText(tooltipText)
            ViewBindings.setVisible(ivBenefitIcon, iconVisible)
            ViewBindings.loadImage(ivBenefitIcon, iconUrl, null, null, null, false)
            TextBindingAdapter.setText(tvBenefitTitle, titleText)
            ViewBindings.setVisible(tvBenefitTitle, titleVisible)
            TextBindingAdapter.setText(tvBenefitSubtitle, subtitleText)
            ViewBindings.setVisible(tvBenefitSubtitle, subtitleVisible)
            ViewBindings.setVisible(mFirstIcon, secondBenefitVisible)
            ViewBindings.setVisible(mSecondIcon, thirdBenefitVisible)
            TextBindingAdapter.setText(mTitleView, title)
            TextBindingAdapter.setText(mPriceView, amountText)
            ViewBindings.setVisible(mPriceView, amountVisible)
            TextBindingAdapter.setText(mActionTextView, subtitle)
            TextBindingAdapter.setText(tvDplusPrice, priceText)
            TextBindingAdapter.setText(tvDplusDescription, description)
            TextBindingAdapter.setText(tvDplusNotice, noticeText)
            // imageTintList is only set on API 21 and above.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                mFirstIcon.imageTintList = ColorStateList.valueOf(secondTint)
                mSecondIcon.imageTintList = ColorStateList.valueOf(thirdTint)
            }
        }
        // dplusSelected and dplusUnselected are opposites, so the arrow and mTitleView bold state
        // move opposite to the check, badge and mActionTextView bold state.
        if ((flags and 0x601L) != 0L) {
            ViewBindings.setVisible(tooltipContainer.e, dplusSelected)
            ivDplusCheck.isSelected = dplusSelected
            ViewBindings.setVisible(ivDplusBadge, dplusSelected)
            mBenefitsContainer.background = benefitsBackground
            mArrowIcon.isSelected = dplusUnselected
            ViewBindings.setBoldText(mTitleView, dplusUnselected, null)
            ViewBindings.setVisible(mDplusContainer, dplusSelected)
            mDplusBenefitContainer.background = dplusBackground
            ViewBindings.setBoldText(mActionTextView, dplusSelected, null)
        }
        if ((flags and 0x640L) != 0L) {
            mLoadingProgress.setLoading(loading)
        }
        // The three click targets: benefits container removes D+, mAmountView starts payment, D+
        // container enables D+; each is throttled with a delay of 0.
        if ((flags and 0x600L) != 0L) {
            setThrottledClickListenerWithDelay(0L, mBenefitsContainer, disableAction)
            setThrottledClickListenerWithDelay(0L, mAmountView, paymentAction)
            setThrottledClickListenerWithDelay(0L, mDplusBenefitContainer, enableAction)
        }
        if ((flags and 0x608L) != 0L) {
            TextBindingAdapter.setText(tvOrderButton, buttonText)
        }
        // Runs whenever the items list or model changes, so labels and handlers stay paired with
        // the same list entry.
        if ((flags and 0x602L) != 0L) {
            ViewBindings.bindText(tvSecondBenefit, secondKey)
            setThrottledClickListenerWithDelay(0L, tvSecondBenefit, removeHandler)
            ViewBindings.bindText(tvFirstBenefit, firstKey)
            setThrottledClickListenerWithDelay(0L, tvFirstBenefit, selectHandler)
        }
        // Nested bindings run last, after this pass has given them their items, tooltip text and
        // loading state.
        executeBindingsOn(benefitFirst)
        executeBindingsOn(benefitSecond)
        executeBindingsOn(benefitThird)
        executeBindingsOn(tooltipContainer)
        executeBindingsOn(mLoadingProgress)
    }

    /**
     * Reports pending work if this binding has dirty bits or any nested binding does, checking
     * this one first under the lock.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (benefitFirst.hasPendingBindings()) {
            return true
        }
        if (benefitSecond.hasPendingBindings()) {
            return true
        }
        if (benefitThird.hasPendingBindings()) {
            return true
        }
        if (tooltipContainer.hasPendingBindings()) {
            return true
        }
        if (mLoadingProgress.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x400 alone is enough because every section mask in
            // executeBindings contains it, so the next pass rewrites all views.
            dirtyFlags = 1024L
        }
        benefitFirst.invalidateAll()
        benefitSecond.invalidateAll()
        benefitThird.invalidateAll()
        tooltipContainer.invalidateAll()
        mLoadingProgress.invalidateAll()
        requestRebind()
    }

    /**
     * Maps a registration slot to its dirty bit; true tells the framework the change matters and a
     * rebind should follow, false ignores it.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeDplusEnabled(fieldId)
            1 -> return onChangeBenefitList(fieldId)
            2 -> return onChangeOrderSummary(fieldId)
            3 -> return onChangeButtonText(fieldId)
            4 -> return onChangeDeliveryInfo(fieldId)
            5 -> return onChangeCouponInfo(fieldId)
            6 -> return onChangeDplusCheck(fieldId)
            7 -> return onChangePaymentInfo(fieldId)
            // Slot 8 sets 0x100 inline, using the same fieldId 0 rule as the other slots.
            8 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x100L
                }
                return true
            }
        }
        return false
    }

    /**
     * Invoked on a click on tvFirstBenefit; item must have been set by executeBindings, otherwise
     * the !! throws.
     */
    class BenefitSelectHandler : Function0<Any?> {
        @JvmField
        var item: KeyValuePair? = null

        override fun invoke(): Any? {
            val benefit = item!!
            // Sends a Message2 action carrying the entry's value through the entry's own meta
            // object.
            benefit.meta.sendAction(PaymentAction.Message2(benefit.value))
            return null
        }
    }

    /**
     * Invoked on a click on tvSecondBenefit with the second list entry; it sends the same Message2
     * action for that entry's value.
     */
    class BenefitRemoveHandler : Function0<Any?> {
        @JvmField
        var item: KeyValuePair? = null

        override fun invoke(): Any? {
            val benefit = item!!
            benefit.meta.sendAction(PaymentAction.Message2(benefit.value))
            return null
        }
    }

    /**
     * Sends a Back event and then writes the two observables this binding watches in slots 0 and
     * 3, so the sheet restyles as selected and the button shows the option's orderButtonText, or
     * null when no option is selected.
     */
    class DplusEnableAction : Function0<Any?> {
        @JvmField
        var viewModel: DplusBottomSheetViewModel? = null

        override fun invoke(): Any? {
            val model = viewModel!!
            model.sendEvent(PaymentEvent.Back)
            val pool = model.pool
            (pool.c as ObservableBoolean).set(true)
            @Suppress("UNCHECKED_CAST")
            val buttonText = pool.d as ObservableField<String?>
            val option = model.selectedOption.get()
            buttonText.set(if (option != null) option.orderButtonText else null)
            return null
        }
    }

    /**
     * Sends a Back event, writes false to the slot 0 boolean and replaces the button text with the
     * order_continue string, which rebinds the sheet into its unselected styling.
     */
    class DplusDisableAction : Function0<Any?> {
        @JvmField
        var viewModel: DplusBottomSheetViewModel? = null

        override fun invoke(): Any? {
            val model = viewModel!!
            model.sendEvent(PaymentEvent.Back)
            val pool = model.pool
            (pool.c as ObservableBoolean).set(false)
            @Suppress("UNCHECKED_CAST")
            (pool.d as ObservableField<String?>).set(model.resourceProvider.getString(R.string.order_continue))
            return null
        }
    }

    /**
     * Branches on the slot 0 boolean: when false it logs order_without_dplus and dismisses; when
     * true it logs dplus_join_payment and acts on the index held in uiState.
     */
    class PaymentClickAction : Function0<Any?> {
        @JvmField
        var viewModel: DplusBottomSheetViewModel? = null

        override fun invoke(): Any? {
            val model = viewModel!!
            val logService = model.logService
            val pool = model.pool
            if (isTrue(pool.c as ObservableBoolean)) {
                logEvent(
                    logService.logger,
                    logService.page,
                    Section.bottomsheet_dplus,
                    null,
                    EventName.CLICK,
                    "dplus_join_payment",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    16328
                )
                // A null index ends the click after logging; otherwise uiState must hold an Int,
                // or the cast throws.
                val selectedIndex = model.uiState.value as Int?
                if (selectedIndex != null) {
                    val index: Int = selectedIndex
                    // Index 0 joins through the API, and any other index opens that entry's
                    // payment URL from pendingItems.
                    if (index == 0) {
                        // queryState must hold a non-null CharSequence here; an empty one sends
                        // Confirm instead of starting the request.
                        if ((model.queryState.value as CharSequence).length == 0) {
                            model.sendAction(PaymentAction.Confirm)
                            return null
                        }
                        // Turns on the loading observable from slot 6 before the request starts,
                        // so the indicator appears through the normal rebind.
                        setTrue(pool.b as ObservableBoolean)
                        val dispatcher = model.useCase.value as ResponseDispatcher
                        val option = model.selectedOption.get()
                        val startTime: Long? = if (option != null) option.startTime else null
                        // The join request takes the selected option's startTime, or 0 when no
                        // option is selected.
                        val optionId = startTime ?: 0L
                        val disposables = model.disposables
                        val callback = JoinCallback(7, model)
                        // The request runs on the io scheduler and its result is delivered on the
                        // main thread, with errors passed through the doOnError step before the
                        // result handler sees them.
                        val subscribed = dispatcher.api.requestJoin(optionId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        val mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                        val observed = SingleObserveOn(subscribed, mainThread)
                        val wrapper = CallbackWrapper(17, callback)
                        val function = RxFunction(10, wrapper)
                        val single = io.reactivex.internal.operators.single.SingleDoOnError(observed, function)
                        val resultHandler = ResultHandler(0, callback)
                        val disposable = single.subscribe(RxConsumer(15, resultHandler))
                        // Adding the subscription to the model's disposables lets it be disposed
                        // together with the model's other work.
                        disposables.add(disposable)
                        return null
                    }
                    // index must be within pendingItems and that entry must be a
                    // PaymentOptionItemViewModel; a null paymentUrl opens nothing.
                    val paymentUrl = (model.pendingItems[index] as PaymentOptionItemViewModel).paymentUrl
                    if (paymentUrl != null) {
                        model.sendEvent(PaymentEvent.OpenUrl(paymentUrl))
                    }
                }
                return null
            }
            logEvent(
                logService.logger,
                logService.page,
                Section.bottomsheet_dplus,
                null,
                EventName.CLICK,
                "order_without_dplus",
                null,
                null,
                null,
                null,
                null,
                null,
                16328
            )
            // Without D+ the sheet asks to be dismissed through a Dismiss action.
            model.sendAction(PaymentAction.Dismiss)
            return null
        }
    }

    companion object {

        // Included layouts and the id'd views that have no binding expressions.
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(35)
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            val rootIncludes = arrayOf("layout_tooltip_container", "layout_loading_progress")
            // Root slot 0 includes the tooltip and loading layouts, placed in view slots 26 and
            // 27.
            sIncludes.setIncludes(0, rootIncludes, intArrayOf(26, 27), intArrayOf(R.layout.layout_tooltip_container, R.layout.layout_loading_progress))
            val benefitIncludes = arrayOf(
                "layout_d_plus_benefit_item",
                "layout_d_plus_benefit_item",
                "layout_d_plus_benefit_item"
            )
            // The container in slot 10 includes the same benefit item layout three times, filling
            // slots 23, 24 and 25.
            sIncludes.setIncludes(10, benefitIncludes, intArrayOf(23, 24, 25), intArrayOf( R.layout.layout_d_plus_benefit_item, R.layout.layout_d_plus_benefit_item, R.layout.layout_d_plus_benefit_item ))
            // Id'd views are given slots 28 to 34, after the slots that the constructor and init
            // read.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.header, 28)
            sViewsWithIds.put(R.id.ns_contents, 29)
            sViewsWithIds.put(R.id.ll_contents, 30)
            sViewsWithIds.put(R.id.top_line, 31)
            sViewsWithIds.put(R.id.compose_payment, 32)
            sViewsWithIds.put(R.id.tv_divider, 33)
            sViewsWithIds.put(R.id.bottom_cta, 34)
        }
    }


    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // 115 is the id setViewModel also notifies, so both routes store the model and
            // schedule a full re-read.
            115 -> setViewModel(value as DplusBottomSheetViewModel?)
            else -> return false
        }
        return true
    }
}
