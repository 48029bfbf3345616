/*
 * Binds a review-writing screen's views to a ReviewWriteViewModel through the Android data binding
 * runtime. Observable fields of the view model and its state are registered in numbered slots. A
 * change in slot n arrives in onFieldChange and sets bit 1<<n in dirtyFlags; setViewModel sets bit
 * 22 and invalidateAll sets bit 23. executeBindings takes and clears those bits under a lock,
 * reads only the values whose masks are dirty, writes them to the views and then runs the six
 * included child bindings. Submit clicks go through SubmitAction, which checks rating and text
 * length before sending an event or action to the view model.
 */
package app.binding2

import databinding.LayoutLoadingProgressBinding
import android.text.Spanned
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.pair.StringPair
import app.review.ReviewRatingViewModel
import app.review.image.ReviewImageListViewModel
import app.ui.text.StyledTextItem
import app.model.bindVisibility
import app.model.ViewBindingsKt.setBadge
import viewadapters.setOnTextChangedListener
import app.model.setThrottledClickListenerWithDelay
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteStringProvider
import reviewwrite.ReviewWriteAction
import reviewwrite.ReviewWriteEvent
import reviewwrite.ReviewWriteState
import reviewwrite.ReviewWriteViewModel
import html.fromHtml
import textutils.TextBindingAdapter
import app.model.ViewBindingsKt
import app.bindings.ToolbarBindingsKt

/**
 * Each constructor argument is a fixed slot of the array built by mapBindings, cast to the type
 * its layout node has. Slots 14 to 19 hold included layouts and slots 20 to 24 hold views known by
 * id, so a slot number here must match the companion's tables.
 */
class ReviewWriteBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : CompositeFormBinding(
    component, root,
    bindings[15] as TwoTextBinding,
    bindings[18] as TwoTextBinding,
    bindings[0] as ConstraintLayout,
    bindings[21] as ComposeView,
    bindings[7] as AppCompatEditText,
    bindings[17] as RecyclerBinding11,
    bindings[14] as ImageTextBinding22,
    bindings[22] as LinearLayoutCompat,
    bindings[4] as LinearLayoutCompat,
    bindings[2] as LinearLayoutCompat,
    bindings[20] as NestedScrollView,
    bindings[1] as Toolbar,
    bindings[24] as View,
    bindings[3] as AppCompatTextView,
    bindings[12] as AppCompatTextView
) {
    /**
     * Builds the slot array for 25 views from the root. The count passed here must equal the size
     * given to includedLayouts, or the slot casts in the primary constructor would read past the
     * array.
     */
    constructor(component: DataBindingComponent?, root: View) : this(
        component, root,
        ViewDataBinding.mapBindings(component, root, 25, includedLayouts, viewsWithIds)
    )

    /**
     * Created on the first bind that has a view model and then reused. Each rebind only swaps its
     * viewModel, so the click listener keeps the same object.
     */
    @JvmField
    var submitHandler: SubmitAction? = null

    /**
     * Pending-change bits, read and written only inside synchronized(this). Bits 0 to 21 mirror
     * registration slots, bit 22 means a new view model, and bit 23 means a full invalidate. Bits
     * 24 to 31 are set only inside executeBindings to carry derived choices. The initial -1 is
     * replaced by bit 23 when init calls invalidateAll.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    /**
     * Included layout in slot 19; executeBindings drives it with setIsLoading from
     * state.progressVisible.
     */
    @JvmField
    val loadingProgress: LayoutLoadingProgressBinding

    @JvmField
    val headerText: AppCompatTextView

    @JvmField
    val titleText3: AppCompatTextView

    @JvmField
    val submitButton: AppCompatTextView

    /**
     * Included layout in slot 16. It receives the view model's labelSection, the same rating model
     * SubmitAction checks before submitting.
     */
    @JvmField
    val rewardBanner: ReviewViewModelBinding

    @JvmField
    val nameText: AppCompatTextView

    @JvmField
    val hintText: AppCompatTextView

    @JvmField
    val minLengthText: AppCompatTextView

    @JvmField
    val captionText: AppCompatTextView

    /**
     * Included bindings must be registered with setContainedBinding before the first pass, because
     * hasPendingBindings, invalidateAll and executeBindings all walk them afterwards. Clearing
     * each view's tag removes the layout markers that mapBindings used to find the view.
     */
    init {
        val ctaLayout = bindings[23] as LinearLayoutCompat
        setContainedBinding(leftPanel)
        setContainedBinding(rightPanel)
        rootLayout.tag = null
        inputField.tag = null
        setContainedBinding(headerSection)
        setContainedBinding(footerSection)
        formRow2.tag = null
        formRow3.tag = null
        loadingProgress = bindings[19] as LayoutLoadingProgressBinding
        setContainedBinding(loadingProgress)
        headerText = bindings[10] as AppCompatTextView
        headerText.tag = null
        titleText3 = bindings[11] as AppCompatTextView
        titleText3.tag = null
        submitButton = bindings[13] as AppCompatTextView
        submitButton.tag = null
        rewardBanner = bindings[16] as ReviewViewModelBinding
        setContainedBinding(rewardBanner)
        nameText = bindings[5] as AppCompatTextView
        nameText.tag = null
        hintText = bindings[6] as AppCompatTextView
        hintText.tag = null
        minLengthText = bindings[8] as AppCompatTextView
        minLengthText.tag = null
        captionText = bindings[9] as AppCompatTextView
        captionText.tag = null
        toolbar.tag = null
        titleText.tag = null
        subtitleText.tag = null
        // invalidateAll runs last because it touches every child binding, and those fields are
        // only assigned above.
        setRootTag(root)
        invalidateAll()
    }

    /**
     * The owner is passed to all six child bindings so that any LiveData they bind follows the
     * same lifecycle as the parent.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        footerSection.setLifecycleOwner(lifecycleOwner)
        leftPanel.setLifecycleOwner(lifecycleOwner)
        rewardBanner.setLifecycleOwner(lifecycleOwner)
        headerSection.setLifecycleOwner(lifecycleOwner)
        rightPanel.setLifecycleOwner(lifecycleOwner)
        loadingProgress.setLifecycleOwner(lifecycleOwner)
    }

    override fun setViewModel(viewModel: ReviewWriteViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            // 4194304 is 1<<22. Every section mask starting with 0xc contains this bit, so a new
            // view model re-reads all values except the one-time setup under 0x800000.
            dirtyFlags =
                (dirtyFlags or 4194304)
        }
        // 115 is the same variable id that setVariable routes to this method.
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Returns true if this binding has any pending bit or if any child binding still has work. The
     * lock is held only while dirtyFlags is read, not during the child checks.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (footerSection.hasPendingBindings()) {
            return true
        }
        if (leftPanel.hasPendingBindings()) {
            return true
        }
        if (rewardBanner.hasPendingBindings()) {
            return true
        }
        if (headerSection.hasPendingBindings()) {
            return true
        }
        if (rightPanel.hasPendingBindings()) {
            return true
        }
        if (loadingProgress.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 8388608 is 1<<23. It replaces any other pending bits instead of adding to them,
            // because every section mask also contains bit 23 and so reruns anyway. Only the
            // 0x800000 block requires this bit alone.
            dirtyFlags = 8388608
        }
        footerSection.invalidateAll()
        leftPanel.invalidateAll()
        rewardBanner.invalidateAll()
        headerSection.invalidateAll()
        rightPanel.invalidateAll()
        loadingProgress.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId is the slot an observable was registered in by updateRegistration. A fieldId of
     * 0 means the whole observable changed, and only then is a bit set and true returned. Any
     * other property id, or an unknown slot, returns false and causes no rebind.
     */
    public override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> return onChangeProductItem(fieldId)
            1 -> return onChangeAttachImage(fieldId)
            2 -> return onChangeReviewCount(fieldId)
            3 -> return onChangeTitle(fieldId)
            4 -> return onChangeNameText(fieldId)
            5 -> return onChangeShowFlag(fieldId)
            6 -> return onChangeReviewTargets(fieldId)
            7 -> return onChangeSelected(fieldId)
            8 -> return onChangeRewardBanner(fieldId)
            9 -> return onChangeHintText(fieldId)
            10 -> return onChangeLabelText(fieldId)
            11 -> return onChangeEnabledFlag(fieldId)
            12 -> return onChangeSubmitEnabled(fieldId)
            13 -> return onChangeMarkedFlag(fieldId)
            14 -> return onChangeCaption(fieldId)
            15 -> return onChangeHelperText(fieldId)
            16 -> return onChangeDividerFlag(fieldId)
            17 -> return onChangeMinLength(fieldId)
            18 -> return onChangeSpannedText(fieldId)
            19 -> return onChangeLoadingProgress(fieldId)
            20 -> return onChangeProgress(fieldId)
            21 -> {
                // Slot 21 holds state.pending, so 2097152 (1<<21) feeds the trial-mode mask
                // 0xe01000.
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags =
                            (dirtyFlags or 2097152)
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Each onChange method below follows one pattern: slot n sets bit 1<<n. For example, slot 19
     * sets 524288 and slot 20 sets 1048576. The method name does not decide which value a bit
     * refreshes; the observable that executeBindings registered in that slot does.
     */
    fun onChangeProductItem(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags =
                (dirtyFlags or 1) }
            return true
        }
        return false
    }

    fun onChangeAttachImage(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags =
                (dirtyFlags or 2) }
            return true
        }
        return false
    }

    fun onChangeReviewCount(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags =
                (dirtyFlags or 4) }
            return true
        }
        return false
    }

    fun onChangeTitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags =
                (dirtyFlags or 8) }
            return true
        }
        return false
    }

    fun onChangeNameText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags =
                (dirtyFlags or 16) }
            return true
        }
        return false
    }

    fun onChangeShowFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags =
                (dirtyFlags or 32) }
            return true
        }
        return false
    }

    fun onChangeReviewTargets(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags =
                (dirtyFlags or 64) }
            return true
        }
        return false
    }

    fun onChangeSelected(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags =
                (dirtyFlags or 128) }
            return true
        }
        return false
    }

    fun onChangeRewardBanner(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags =
                (dirtyFlags or 256) }
            return true
        }
        return false
    }

    fun onChangeHintText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags =
                (dirtyFlags or 512) }
            return true
        }
        return false
    }

    fun onChangeLabelText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags =
                (dirtyFlags or 1024) }
            return true
        }
        return false
    }

    fun onChangeEnabledFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags =
                (dirtyFlags or 2048) }
            return true
        }
        return false
    }

    fun onChangeSubmitEnabled(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags =
                (dirtyFlags or 4096) }
            return true
        }
        return false
    }

    fun onChangeMarkedFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags =
                (dirtyFlags or 8192) }
            return true
        }
        return false
    }

    fun onChangeCaption(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags =
                (dirtyFlags or 16384) }
            return true
        }
        return false
    }

    fun onChangeHelperText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags =
                (dirtyFlags or 32768) }
            return true
        }
        return false
    }

    fun onChangeDividerFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags =
                (dirtyFlags or 65536) }
            return true
        }
        return false
    }

    /**
     * Slot 17 is where state.imageCount is registered, so this bit (131072) reruns the max-length
     * block guarded by 0xc20000.
     */
    fun onChangeMinLength(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags =
                (dirtyFlags or 131072) }
            return true
        }
        return false
    }

    fun onChangeSpannedText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags =
                (dirtyFlags or 262144) }
            return true
        }
        return false
    }

    fun onChangeLoadingProgress(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags =
                (dirtyFlags or 524288) }
            return true
        }
        return false
    }

    /**
     * Slot 20 is where state.minLength is registered, so this bit (1048576) reruns both
     * minimum-length messages under 0xd00000.
     */
    fun onChangeProgress(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags =
                (dirtyFlags or 1048576) }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        // Taking and zeroing the bits in one locked step means a change arriving during this pass
        // sets fresh bits and asks for another pass, instead of being cleared unseen.
        var dirty: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val viewModel: ReviewWriteViewModel? = this.viewModel
        var rightPanelVisible = false
        var noticeItemValue: StringPair? = null
        var submitAction: SubmitAction? = null
        var lengthTextColor = 0
        var inputHint: String? = null
        var titleValue: String? = null
        var editableValue = false
        var noticeTitleValue: String? = null
        var hasNoticeItem = false
        var minLengthMessage: String? = null
        var trialPolicyTitleValue: String? = null
        var progressVisibleValue = false
        var imageCountValue = 0
        var lengthTextValue: String? = null
        var hasTrialPolicyValue = false
        var reviewRatingValue: ReviewRatingViewModel? = null
        var imageListValue: ReviewImageListViewModel? = null
        var eventHandlerValue: ((String) -> Unit)? = null
        var headerItemValue: StyledTextItem? = null
        var submitEnabledValue = false
        var noticeBodyValue: String? = null
        var trialModeField: ObservableBoolean? = null
        var stateValue: ReviewWriteState? = null
        var trialModeValue = false
        var trialRequiredTextValue: Spanned? = null

        // 0xf7fefc covers every slot bit except 0, 1, 8 and 19, plus bits 22 and 23. When none of
        // these is set, every read below is skipped and the local values keep their defaults.
        if ((dirty and 0xf7fefcL) != 0L) {
            // These members are plain properties, not observables, so they are re-read only when
            // the view model is replaced or everything is invalidated. When viewModel is null, the
            // handler, action and rating model stay null and null is bound below.
            if ((dirty and 0xc00000L) != 0L && viewModel != null) {
                eventHandlerValue = viewModel.onReviewTextChanged
                submitAction = submitHandler
                if (submitAction == null) {
                    submitAction = SubmitAction()
                    submitHandler = submitAction
                }
                submitAction.viewModel = viewModel
                reviewRatingValue = viewModel.labelSection
            }
            // Reads from state. Each sub-block calls updateRegistration before get(), so the
            // listener moves to the current observable, and a null observable clears the slot.
            if ((dirty and 0xf7fc98L) != 0L) {
                stateValue = viewModel?.state
                if ((dirty and 0xc00008L) != 0L) {
                    val field = stateValue?.noticeBody
                    updateRegistration(3, field)
                    noticeBodyValue = field?.get() as String?
                }
                if ((dirty and 0xc00010L) != 0L) {
                    val field = stateValue?.lengthText
                    updateRegistration(4, field)
                    lengthTextValue = field?.get() as String?
                }
                // With editable true, bit 31 (2147483648) is recorded and the caption turns
                // red_500; otherwise bit 30 is recorded and the caption is gray_999. A null state
                // counts as not editable.
                val editableFlags = dirty and 0xc00080L
                if (editableFlags != 0L) {
                    val flag = stateValue?.editable
                    updateRegistration(7, flag)
                    editableValue = flag?.get() ?: false
                    if (editableFlags != 0L) {
                        dirty = dirty or if (editableValue) 2147483648L else 1073741824L
                    }
                    lengthTextColor = ViewDataBinding.getColorFromResource(captionText, if (editableValue) R.color.red_500 else R.color.gray_999)
                }
                if ((dirty and 0xc00400L) != 0L) {
                    val field = stateValue?.title
                    updateRegistration(10, field)
                    titleValue = field?.get() as String?
                }
                if ((dirty and 0xc00800L) != 0L) {
                    val flag = stateValue?.submitEnabled
                    updateRegistration(11, flag)
                    submitEnabledValue = flag?.get() ?: false
                }
                // 0xe01000 covers trialMode's slot 12, pending's slot 21 and bits 22 and 23. Bit
                // 27 (0x8000000) marks trial mode on and later allows pending to be read; bit 26
                // marks it off.
                val trialModeChanged = dirty and 0xe01000L
                if (trialModeChanged != 0L) {
                    trialModeField = stateValue?.trialMode
                    updateRegistration(12, trialModeField)
                    trialModeValue = trialModeField?.get() ?: false
                    if (trialModeChanged != 0L) {
                        dirty = if (trialModeValue) dirty or 0x8000000L else dirty or 0x4000000L
                    }
                }
                if ((dirty and 0xc02000L) != 0L) {
                    val flag = stateValue?.progressVisible
                    updateRegistration(13, flag)
                    progressVisibleValue = flag?.get() ?: false
                }
                if ((dirty and 0xc04000L) != 0L) {
                    val field = stateValue?.noticeTitle
                    updateRegistration(14, field)
                    noticeTitleValue = field?.get() as String?
                }
                if ((dirty and 0xc08000L) != 0L) {
                    val field = stateValue?.trialPolicyTitle
                    updateRegistration(15, field)
                    trialPolicyTitleValue = field?.get() as String?
                }
                if ((dirty and 0xc10000L) != 0L) {
                    val flag = stateValue?.hasTrialPolicy
                    updateRegistration(16, flag)
                    hasTrialPolicyValue = flag?.get() ?: false
                }
                if ((dirty and 0xc20000L) != 0L) {
                    val count = stateValue?.imageCount
                    updateRegistration(17, count)
                    imageCountValue = count?.get() ?: 0
                }
                if ((dirty and 0xc40000L) != 0L) {
                    val field = stateValue?.trialRequiredText
                    updateRegistration(18, field)
                    // The HTML string is parsed into a Spanned for the two text views. A null
                    // field or null value stays null.
                    trialRequiredTextValue = (field?.get() as String?)?.fromHtml()
                }
                // 0xd00000 is slot 20 plus bits 22 and 23. Both texts format the same resource
                // with the count. A null minLength gives 0, so the resource is formatted with 0.
                if ((dirty and 0xd00000L) != 0L) {
                    val minLength = stateValue?.minLength
                    updateRegistration(20, minLength)
                    val minLengthCount = minLength?.get() ?: 0
                    minLengthMessage = String.format(
                        minLengthText.resources.getString(R.string.input_least_characters),
                        minLengthCount
                    )
                    inputHint = String.format(
                        inputField.resources.getString(R.string.input_least_characters),
                        minLengthCount
                    )
                }
            }
            if ((dirty and 0xc00004L) != 0L) {
                // Only the image list's uploading observable is registered in slot 2. The list
                // model itself is handed to headerSection only under 0xc00000.
                imageListValue = viewModel?.photoSection
                updateRegistration(2, imageListValue?.uploading)
            }
            if ((dirty and 0xc00040L) != 0L) {
                val field = viewModel?.headerItem
                updateRegistration(6, field)
                headerItemValue = field?.get() as StyledTextItem?
            }
            // 0xc01220 covers slots 5, 9 and 12 plus bits 22 and 23. Any of these can change panel
            // visibility. A notice item sets bit 25 (0x2000000), and its absence sets bit 24.
            val noticeChanged = dirty and 0xc01220L
            if (noticeChanged != 0L) {
                val field = viewModel?.noticeItem
                updateRegistration(9, field)
                noticeItemValue = field?.get() as StringPair?
                hasNoticeItem = noticeItemValue != null
                if (noticeChanged != 0L) {
                    dirty = if (hasNoticeItem) dirty or 0x2000000L else dirty or 0x1000000L
                }
            }
        }

        // The left banner shows only when a notice item exists and trial mode is off.
        var leftPanelVisible: Boolean
        // trialMode is read again here because the earlier read runs only when trial-mode bits are
        // dirty. A change to the notice item alone, in slot 9, reaches this branch without that
        // read.
        if ((dirty and 0x2000000L) != 0L) {
            if (viewModel != null) {
                stateValue = viewModel.state
            }
            if (stateValue != null) {
                trialModeField = stateValue.trialMode
            }
            updateRegistration(12, trialModeField)
            if (trialModeField != null) {
                trialModeValue = trialModeField.get()
            }
            if ((dirty and 0xe01000L) != 0L) {
                dirty = if (trialModeValue) dirty or 0x8000000L else dirty or 0x4000000L
            }
            leftPanelVisible = !trialModeValue
        } else {
            leftPanelVisible = false
        }
        // Example: notice present and trial mode off gives visible true and bit 29 (0x20000000).
        // No notice gives false and bit 28, whatever trialMode is.
        val leftPanelFlags = dirty and 0xc01220L
        if (leftPanelFlags != 0L) {
            if (!hasNoticeItem) {
                leftPanelVisible = false
            }
            if (leftPanelFlags != 0L) {
                dirty = if (leftPanelVisible) dirty or 0x20000000L else dirty or 0x10000000L
            }
        } else {
            leftPanelVisible = false
        }

        var progressFlagValue = false
        var pendingValue = false
        // 0x28000000 is bit 29 (left panel visible) or bit 27 (trial mode on). Each inner read
        // registers its observable only when its own bit is set.
        if ((dirty and 0x28000000L) != 0L) {
            if (viewModel != null) {
                stateValue = viewModel.state
            }
            if ((dirty and 0x20000000L) != 0L) {
                // The right panel's flag: the left panel was scrolled past (set by the screen's scroll listener).
                val flag = viewModel?.scrollState?.isPanelPassed
                updateRegistration(5, flag)
                progressFlagValue = flag?.get() ?: false
            }
            if ((dirty and 0x8000000L) != 0L) {
                val flag = stateValue?.pending
                updateRegistration(21, flag)
                pendingValue = flag?.get() ?: false
            }
        }
        // pending can show only in a pass where trial-mode bits are dirty and trialMode is true;
        // in every other case it is forced to false.
        val trialModeFlags = dirty and 0xe01000L
        if (trialModeFlags == 0L || !trialModeValue) {
            pendingValue = false
        }
        // Example: notice present, trial mode off and isPanelPassed true gives rightPanelVisible
        // true. If trial mode is on, the left panel is hidden, so the right one stays false.
        val noticeFlags = dirty and 0xc01220L
        if (noticeFlags != 0L && leftPanelVisible) {
            rightPanelVisible = progressFlagValue
        }

        if ((dirty and 0xc00200L) != 0L) {
            // Both panels receive the same notice item, and a null item is passed through as it
            // is.
            leftPanel.setViewData(noticeItemValue)
            rightPanel.setViewData(noticeItemValue)
        }
        if ((dirty and 0xc01200L) != 0L) {
            leftPanel.root.bindVisibility(leftPanelVisible)
        }
        if (noticeFlags != 0L) {
            rightPanel.root.bindVisibility(rightPanelVisible)
        }
        if ((dirty and 0xd00000L) != 0L) {
            inputField.setHint(inputHint)
            TextBindingAdapter.setText(minLengthText, minLengthMessage)
        }
        // The input's maximum length takes state.imageCount as read above, or 0 when it is null.
        if ((dirty and 0xc20000L) != 0L) {
            TextBindingAdapter.setMaxLength(inputField, imageCountValue)
        }
        if ((dirty and 0xc00000L) != 0L) {
            // The handler is wrapped so the listener's Any? text is cast to String before it
            // reaches the view model. A null handler passes null.
            setOnTextChangedListener(inputField, eventHandlerValue?.let { handler -> { text: Any? -> handler(text as String) } })
            headerSection.setItem(imageListValue)
            // The click listener is set with a delay of 0 and the shared SubmitAction, whose
            // viewModel was assigned in the read phase above.
            setThrottledClickListenerWithDelay(0L, submitButton, submitAction)
            rewardBanner.setViewModel(reviewRatingValue)
        }
        if ((dirty and 0xc00080L) != 0L) {
            inputField.isActivated = editableValue
            minLengthText.bindVisibility(editableValue)
            captionText.setTextColor(lengthTextColor)
        }
        // 0x800000 alone is bit 23, so the focus listener and toolbar back action are installed on
        // full invalidates only, not each time setViewModel runs.
        if ((dirty and 0x800000L) != 0L) {
            ViewBindingsKt.setTouchFocusListener(inputField)
            ToolbarBindingsKt.bindToolbarBack(toolbar)
        }
        if ((dirty and 0xc01000L) != 0L) {
            // The same trialMode value drives the header section flag and the visibility of
            // hintText and titleText.
            headerSection.setFlag(trialModeValue)
            hintText.bindVisibility(trialModeValue)
            titleText.bindVisibility(trialModeValue)
        }
        if ((dirty and 0xc00040L) != 0L) {
            footerSection.setViewModel(headerItemValue)
        }
        if ((dirty and 0xc10000L) != 0L) {
            formRow2.bindVisibility(hasTrialPolicyValue)
        }
        // formRow3 is the form's content column (the included rows are its children): no badge list is bound into it,
        // which would remove those rows.
        if ((dirty and 0xc02000L) != 0L) {
            loadingProgress.setIsLoading(progressVisibleValue)
        }
        if ((dirty and 0xc04000L) != 0L) {
            TextBindingAdapter.setText(headerText, noticeTitleValue)
        }
        if ((dirty and 0xc00008L) != 0L) {
            ViewBindingsKt.bindHtmlContent(titleText3, noticeBodyValue)
        }
        if ((dirty and 0xc00800L) != 0L) {
            // state.submitEnabled controls whether the button accepts clicks; state.title supplies
            // its label below.
            submitButton.isEnabled = submitEnabledValue
        }
        if ((dirty and 0xc00400L) != 0L) {
            TextBindingAdapter.setText(submitButton, titleValue)
        }
        if ((dirty and 0xc08000L) != 0L) {
            TextBindingAdapter.setText(nameText, trialPolicyTitleValue)
        }
        if ((dirty and 0xc00010L) != 0L) {
            TextBindingAdapter.setText(captionText, lengthTextValue)
        }
        if ((dirty and 0xc40000L) != 0L) {
            // titleText and subtitleText both receive the same parsed text. Their visibility comes
            // from different flags: trialMode and pending.
            TextBindingAdapter.setText(titleText, trialRequiredTextValue)
            TextBindingAdapter.setText(subtitleText, trialRequiredTextValue)
        }
        if (trialModeFlags != 0L) {
            subtitleText.bindVisibility(pendingValue)
        }
        // Child bindings run after this binding has pushed their new items and view models above,
        // so those values reach their views in the same pass.
        executeBindingsOn(footerSection)
        executeBindingsOn(leftPanel)
        executeBindingsOn(rewardBanner)
        executeBindingsOn(headerSection)
        executeBindingsOn(rightPanel)
        executeBindingsOn(loadingProgress)
    }

    /**
     * Used as the submit button's click function. viewModel is lateinit and is assigned in
     * executeBindings before the listener is set, so invoke on a fresh instance would throw.
     * invoke always returns null.
     */
    class SubmitAction : () -> Any? {
        lateinit var viewModel: ReviewWriteViewModel

        // Submits directly in trial mode; otherwise requires a rating and, when content exists, the minimum text length.
        override fun invoke(): Any? {
            val model = viewModel
            val reviewRating = model.labelSection
            val state = model.state
            val trialMode = state.trialMode
            val minLength = state.minLength
            if (trialMode.get()) {
                val editing = model.isEditMode()
                model.sendEvent(ReviewWriteEvent.ConfirmSubmit(editing))
            } else if (reviewRating.rating.get() > 0.0f) {
                val hasContent = model.reviewText.length > 0
                val isLongEnough = model.reviewText.length >= minLength.get()
                // Example: minLength 20, five characters and no images gives hasContent true and
                // isLongEnough false, so the error is set. Empty text and no images skips the
                // check and submits.
                if ((model.photoSection.images.size > 0 || hasContent) && !isLongEnough) {
                    val errorMessage: ObservableField<String> = state.errorMessage
                    val stringProvider: ReviewWriteStringProvider = model.stringProvider
                    val count = minLength.get()
                    // The error uses the same resource and count as the input hint, so both show
                    // the same requirement.
                    val message = stringProvider.context.getString(R.string.input_least_characters, count)
                    errorMessage.set(message)
                    model.sendAction(ReviewWriteAction.InvalidContent)
                } else {
                    val editing = model.isEditMode()
                    model.sendEvent(ReviewWriteEvent.ConfirmSubmit(editing))
                }
            } else {
                model.sendAction(ReviewWriteAction.RatingRequired)
            }
            return null
        }
    }

    companion object {
        /**
         * Size 25 must match the count given to mapBindings. setIncludes places layouts under
         * parent node 0 in slots 18 and 19, and under node 2 in slots 14 to 17.
         */
        private val includedLayouts: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(25)

        @JvmField
        val viewsWithIds: SparseIntArray

        init {
            includedLayouts.setIncludes(0, arrayOf( "layout_review_write_reward_banner_item", "layout_loading_progress" ), intArrayOf(18, 19), intArrayOf( R.layout.layout_review_write_reward_banner_item, R.layout.layout_loading_progress ))
            includedLayouts.setIncludes(2, arrayOf( "layout_review_write_product_item", "layout_review_write_reward_banner_item", "layout_review_write_rating_item", "layout_review_write_attach_image" ), intArrayOf(14, 15, 16, 17), intArrayOf( R.layout.layout_review_write_product_item, R.layout.layout_review_write_reward_banner_item, R.layout.layout_review_write_rating_item, R.layout.layout_review_write_attach_image ))
            // Views found only by their resource id, mapped to slots 20 to 24, which the
            // constructors cast by position.
            viewsWithIds = SparseIntArray()
            viewsWithIds.put(R.id.ns_contents, 20)
            viewsWithIds.put(R.id.compose_gift_survey, 21)
            viewsWithIds.put(R.id.input_helper, 22)
            viewsWithIds.put(R.id.ll_cta, 23)
            viewsWithIds.put(R.id.touch, 24)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // 115 is the only variable this layout declares; any other id returns false so the
            // caller can tell it was not set.
            115 -> setViewModel(value as ReviewWriteViewModel?)
            else -> return false
        }
        return true
    }
}
