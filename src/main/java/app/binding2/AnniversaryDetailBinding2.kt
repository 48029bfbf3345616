/*
 * Binds the anniversary detail screen's layout to an AnniversaryDetailViewModel. Each observable
 * field of the view model's state is registered in a numbered slot, and a change in slot n sets
 * bit 1 shl n of mDirtyFlags; for example, memo in slot 13 sets 0x2000. setViewModel sets 0x4000
 * and invalidateAll sets 0x8000. executeBindings takes and clears the flags under the lock,
 * re-reads only the fields whose own bit or one of those two bits is set, and updates only the
 * views tied to them. The nested callback classes keep the current view model and turn clicks into
 * state changes, tracking, use-case calls or view model events.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import anniversaryevent.AnniversaryDetailEvent
import detailevent.AnniversaryDetailResult
import detailstate.AnniversaryDetailState
import drawables.DrawableUtils
import friendusecase.UpdateFriendNameUseCase
import friendusecase.UpdateFriendNotificationUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.anniversary.NotificationStatus
import kr.zalnobex.me.idus.api.model.friend.UpdateFriendNameRequest
import kr.zalnobex.me.idus.api.model.friend.UpdateFriendNotificationStatusRequest
import kr.zalnobex.me.idus.presentation.anniversary.detail.viewmodel.AnniversaryDetailViewModel
import kr.zalnobex.me.idus.presentation.anniversary.detail.viewmodel.DetailResponseHandler
import textutils.TextBindingAdapter
import app.util3.getStringOrEmpty
import app.util3.setInvisible
import app.util3.setTrue
import app.model.ViewBindingsKt.beginAutoTransition
import app.model.bindVisibility
import app.model.loadImage
import app.model.setThrottledClickListenerWithDelay
import databinding.LayoutLoadingProgressBinding
import app.observer.DispatchingCallback
import app.util.Result2

/**
 * Takes the view array filled by mapBindings and casts each slot to its view type. The superclass
 * receives the views at indices 11, 12, 3, 2 and 13, and the rest become fields here. A layout
 * whose slots hold other view types fails with a ClassCastException at construction.
 */
class AnniversaryDetailBinding2 private constructor (
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : AnniversaryDetailBinding(bindingComponent, view, os[11] as AppCompatEditText, os[12] as AppCompatImageView, os[3] as AppCompatTextView, os[2] as AppCompatTextView, os[13] as AppCompatTextView) {

    /**
     * Maps 28 view slots from the inflated view. sIncludes places the loading-progress layout in
     * slot 26, and sViewsWithIds maps R.id.ll_bottom to slot 27, which no field here uses.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) :
        this(bindingComponent, view, mapBindings(bindingComponent, view, 28, sIncludes, sViewsWithIds))

    /**
     * The six callback fields start null. executeBindings creates each one the first time a view
     * model is bound, then reuses it and only swaps its value when the view model changes.
     */
    var mShareCallback: ShareCallback? = null
    var mUpdateNameCallback: UpdateNameCallback? = null
    var mEditNameCallback: EditNameCallback? = null
    var mClearNameCallback: ClearNameCallback? = null
    var mNotificationToggleCallback: NotificationToggleCallback? = null
    var mLinkClickCallback: LinkClickCallback? = null

    // Two-way binding: pushes the edited text back into the view model state
    val nameEditTextAttrChanged = InverseBindingListener {
        // Runs on every text change of nameEditText. If no view model or state is bound yet, the
        // typed text is not stored anywhere.
        val text = TextBindingAdapter.getTextString(nameEditText)
        mViewModel?.state?.editingName?.set(text)
    }

    /**
     * Starts with every bit set. init replaces this with 0x8000 through invalidateAll before any
     * bind runs.
     */
    private var mDirtyFlags: Long = -1L

    val contentLayout: ConstraintLayout = os[1] as ConstraintLayout
    val nameEditLayout: ConstraintLayout = os[10] as ConstraintLayout
    val memoLayout: LinearLayoutCompat = os[14] as LinearLayoutCompat
    val memoTextView: AppCompatTextView = os[15] as AppCompatTextView
    val noticeTextView: AppCompatTextView = os[16] as AppCompatTextView
    val shareTextView: AppCompatTextView = os[17] as AppCompatTextView
    val editNameTextView: AppCompatTextView = os[18] as AppCompatTextView
    val editIconTextView: AppCompatTextView = os[19] as AppCompatTextView
    val notificationOnLayout: FrameLayout = os[20] as FrameLayout
    val notificationOnTextView: AppCompatTextView = os[21] as AppCompatTextView
    val notificationOnIconTextView: AppCompatTextView = os[22] as AppCompatTextView
    val notificationPausedLayout: FrameLayout = os[23] as FrameLayout
    val notificationPausedTextView: AppCompatTextView = os[24] as AppCompatTextView
    val notificationPausedIconTextView: AppCompatTextView = os[25] as AppCompatTextView
    val loadingProgress: LayoutLoadingProgressBinding = os[26] as LayoutLoadingProgressBinding
    val profileImageLayout: FrameLayout = os[5] as FrameLayout
    val circleProfileImageView: AppCompatImageView = os[6] as AppCompatImageView
    val profileImageView: AppCompatImageView = os[7] as AppCompatImageView
    val nameLayout: FrameLayout = os[8] as FrameLayout
    val nameTextView: AppCompatTextView = os[9] as AppCompatTextView

    /**
     * Clears the tags of the bound views so the binding framework no longer treats them as unbound
     * layout tags. Then it tags the root and schedules the first full bind.
     */
    init {
        nameEditText.tag = null
        clearNameButton.tag = null
        (os[0] as LinearLayoutCompat).tag = null
        contentLayout.tag = null
        nameEditLayout.tag = null
        memoLayout.tag = null
        memoTextView.tag = null
        noticeTextView.tag = null
        shareTextView.tag = null
        editNameTextView.tag = null
        editIconTextView.tag = null
        notificationOnLayout.tag = null
        notificationOnTextView.tag = null
        notificationOnIconTextView.tag = null
        notificationPausedLayout.tag = null
        notificationPausedTextView.tag = null
        notificationPausedIconTextView.tag = null
        (os[4] as ConstraintLayout).tag = null
        // Registers the included loading-progress binding as a child, so it is rebound with this
        // one through executeBindingsOn.
        setContainedBinding(loadingProgress)
        profileImageLayout.tag = null
        circleProfileImageView.tag = null
        profileImageView.tag = null
        nameLayout.tag = null
        nameTextView.tag = null
        linkTextView.tag = null
        titleTextView.tag = null
        saveButton.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Passes the same lifecycle owner to the included binding, so both observe the same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        loadingProgress.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Slot 5 handler. fieldId 0 means the observable as a whole changed, so bit 0x20 is marked for
     * a rebind. Any other fieldId returns false, which leaves the flags alone. The other onChange
     * methods below follow the same rule, each with its own bit.
     */
    fun onChangeIsShareVisible(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
                return true
            }
        }
        return false
    }

    /**
     * Marks bit 0x4. During the next bind, both isNotificationAvailable and isNotificationOn are
     * re-read through mask 0xc006.
     */
    fun onChangeIsNotificationAvailable(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
                return true
            }
        }
        return false
    }

    fun onChangeProfileImageUrl(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
                return true
            }
        }
        return false
    }

    /**
     * Marks bit 0x400, which re-runs the edit text, clear button and save button updates. This
     * includes changes the edit text itself pushes in through nameEditTextAttrChanged.
     */
    fun onChangeEditingName(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
                return true
            }
        }
        return false
    }

    fun onChangeIsNameEditable(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
                return true
            }
        }
        return false
    }

    fun onChangeIsEditingName(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
                return true
            }
        }
        return false
    }

    fun onChangeIsLoading(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
                return true
            }
        }
        return false
    }

    fun onChangeIsNoticeVisible(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
                return true
            }
        }
        return false
    }

    /**
     * Marks bit 0x2. This bit falls inside mask 0xc006, so availability is re-read too.
     * isNotificationOn is then read only if notifications are available.
     */
    fun onChangeIsNotificationOn(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
                return true
            }
        }
        return false
    }

    fun onChangeIsContentVisible(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000L
                return true
            }
        }
        return false
    }

    fun onChangeTitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
                return true
            }
        }
        return false
    }

    fun onChangeLinkText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                return true
            }
        }
        return false
    }

    fun onChangeName(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800L
                return true
            }
        }
        return false
    }

    /**
     * Accepts null. A null view model makes the next bind read every state value as null or false,
     * and the click callbacks are then passed as null. Variable id 115 is notified before the
     * rebind is requested.
     */
    public override fun setViewModel(viewModel: AnniversaryDetailViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4000L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * The flags are copied and cleared inside the lock. A field change that lands while the views
     * are being updated sets a fresh bit and causes another pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val viewModel = mViewModel
        var state: AnniversaryDetailState? = null
        var clearNameCallback: ClearNameCallback? = null
        var notificationToggleCallback: NotificationToggleCallback? = null
        var linkClickCallback: LinkClickCallback? = null
        var shareCallback: ShareCallback? = null
        var updateNameCallback: UpdateNameCallback? = null
        var editNameCallback: EditNameCallback? = null
        var linkText: String? = null
        var hasLinkText = false
        var isNotificationAvailable = false
        var profileImageUrl: String? = null
        var isProfileImageUrlEmpty = false
        var isNameEditable = false
        var isNameNotEditable = false
        var isShareVisible = false
        var isNoticeVisible = false
        var title: String? = null
        var isLoading = false
        var isEditingName = false
        var isNotEditingName = false
        var editingName: String? = null
        var hasEditingName = false
        var saveButtonTextColor = 0
        var name: String? = null
        var isContentVisible = false
        var memo: String? = null
        var isMemoEmpty = false
        // 0xffff covers the slot bits 0x1 to 0x2000 plus the view-model bit 0x4000 and the
        // full-invalidate bit 0x8000. Every state read below is skipped when none of them is set.
        if ((dirtyFlags and 0xffffL) != 0L) {
            // The callbacks are created or given the new view model only when a view model is
            // present and that view model changed or a full invalidate ran.
            if ((dirtyFlags and 0xc000L) != 0L && viewModel != null) {
                clearNameCallback = mClearNameCallback ?: ClearNameCallback().also { mClearNameCallback = it }
                clearNameCallback.value = viewModel
                notificationToggleCallback = mNotificationToggleCallback ?: NotificationToggleCallback().also { mNotificationToggleCallback = it }
                notificationToggleCallback.value = viewModel
                linkClickCallback = mLinkClickCallback ?: LinkClickCallback().also { mLinkClickCallback = it }
                linkClickCallback.value = viewModel
                shareCallback = mShareCallback ?: ShareCallback().also { mShareCallback = it }
                shareCallback.value = viewModel
                updateNameCallback = mUpdateNameCallback ?: UpdateNameCallback().also { mUpdateNameCallback = it }
                updateNameCallback.value = viewModel
                editNameCallback = mEditNameCallback ?: EditNameCallback().also { mEditNameCallback = it }
                editNameCallback.value = viewModel
            }
            state = viewModel?.state
            // Each block tests its own bit together with 0xc000, so a new view model or a full
            // invalidate re-reads every field. updateRegistration moves slot 0's listener to the
            // current observable.
            if ((dirtyFlags and 0xc001L) != 0L) {
                val linkTextField = state?.linkText
                updateRegistration(0, linkTextField)
                linkText = linkTextField?.get()
                // A null or empty link counts as absent. For example, "" gives length 0, so
                // hasLinkText is false and the link view is hidden below.
                hasLinkText = (linkText?.length ?: 0) > 0
            }
            val notificationAvailableFlags = dirtyFlags and 0xc006L
            if (notificationAvailableFlags != 0L) {
                val notificationAvailableField = state?.isNotificationAvailable
                updateRegistration(2, notificationAvailableField)
                isNotificationAvailable = notificationAvailableField?.get() ?: false
                // Records which branch was taken in bits above 0xffff. Available sets 0xa0000,
                // which lets the isNotificationOn read below run. Unavailable sets 0x50000
                // instead, so that read is skipped.
                dirtyFlags = if (isNotificationAvailable) {
                    dirtyFlags or 0xa0000L
                } else {
                    dirtyFlags or 0x50000L
                }
            }
            if ((dirtyFlags and 0xc008L) != 0L) {
                val profileImageUrlField = state?.profileImageUrl
                updateRegistration(3, profileImageUrlField)
                profileImageUrl = profileImageUrlField?.get()
                // A null URL and an empty URL both count as empty. Either one hides the profile
                // image layout.
                isProfileImageUrlEmpty = (profileImageUrl?.length ?: 0) == 0
            }
            if ((dirtyFlags and 0xc010L) != 0L) {
                val nameEditableField = state?.isNameEditable
                updateRegistration(4, nameEditableField)
                isNameEditable = nameEditableField?.get() ?: false
                // Kept as a separate value because the circle image follows isNameEditable and the
                // plain image follows its inverse.
                isNameNotEditable = !isNameEditable
            }
            if ((dirtyFlags and 0xc020L) != 0L) {
                val shareVisibleField = state?.isShareVisible
                updateRegistration(5, shareVisibleField)
                isShareVisible = shareVisibleField?.get() ?: false
            }
            if ((dirtyFlags and 0xc040L) != 0L) {
                val noticeVisibleField = state?.isNoticeVisible
                updateRegistration(6, noticeVisibleField)
                isNoticeVisible = noticeVisibleField?.get() ?: false
            }
            if ((dirtyFlags and 0xc080L) != 0L) {
                val titleField = state?.title
                updateRegistration(7, titleField)
                title = titleField?.get()
            }
            if ((dirtyFlags and 0xc100L) != 0L) {
                val loadingField = state?.isLoading
                updateRegistration(8, loadingField)
                isLoading = loadingField?.get() ?: false
            }
            if ((dirtyFlags and 0xc200L) != 0L) {
                val editingNameFlagField = state?.isEditingName
                updateRegistration(9, editingNameFlagField)
                isEditingName = editingNameFlagField?.get() ?: false
                // The edit layout shows while isEditingName is true, and the plain name text shows
                // while it is false.
                isNotEditingName = !isEditingName
            }
            val editingNameFlags = dirtyFlags and 0xc400L
            if (editingNameFlags != 0L) {
                val editingNameField = state?.editingName
                updateRegistration(10, editingNameField)
                editingName = editingNameField?.get()
                hasEditingName = (editingName?.length ?: 0) > 0
                // The save button's enabled state and color are chosen together from
                // hasEditingName. For example, "" disables the button and uses color_c2c2c2, while
                // "Kim" enables it and uses color_505fcd.
                dirtyFlags = dirtyFlags or if (hasEditingName) 0x200000L else 0x100000L
                val colorRes = if (hasEditingName) R.color.color_505fcd else R.color.color_c2c2c2
                saveButtonTextColor = getColorFromResource(saveButton, colorRes)
            }
            if ((dirtyFlags and 0xc800L) != 0L) {
                val nameField = state?.name
                updateRegistration(11, nameField)
                name = nameField?.get()
            }
            // Uses its own mask 0xd000 because isContentVisible is slot 12, bit 0x1000.
            if ((dirtyFlags and 0xd000L) != 0L) {
                val contentVisibleField = state?.isContentVisible
                updateRegistration(12, contentVisibleField)
                isContentVisible = contentVisibleField?.get() ?: false
            }
            // Bit 0x2000 comes from slot 13, the memo. A null or empty memo marks the memo layout
            // as empty.
            if ((dirtyFlags and 0xe000L) != 0L) {
                val memoField = state?.memo
                updateRegistration(13, memoField)
                memo = memoField?.get()
                isMemoEmpty = (memo?.length ?: 0) == 0
            }
        }
        var isNotificationOn = false
        var isNotificationOff = false
        // Only read while notifications are available
        if ((dirtyFlags and 0xa0000L) != 0L) {
            val notificationOnField = state?.isNotificationOn
            // Slot 1 is registered only while notifications are available. Otherwise the previous
            // registration stays as it was.
            updateRegistration(1, notificationOnField)
            isNotificationOn = notificationOnField?.get() ?: false
            // Bit 0x80000 is set only on the available branch. In that case isNotificationOff is
            // the inverse of isNotificationOn.
            if ((dirtyFlags and 0x80000L) != 0L) {
                isNotificationOff = !isNotificationOn
            }
        }
        // When notifications are unavailable, both layouts are forced hidden whatever
        // isNotificationOn holds. For example, available with on=false shows only the paused
        // layout, while unavailable hides both.
        val notificationFlags = dirtyFlags and 0xc006L
        if (notificationFlags != 0L) {
            if (!isNotificationAvailable) {
                isNotificationOn = false
            }
            if (!isNotificationAvailable) {
                isNotificationOff = false
            }
        } else {
            isNotificationOn = false
            isNotificationOff = false
        }
        if ((dirtyFlags and 0xc400L) != 0L) {
            // Writes the edited text back into the edit text, keeping the view and the state's
            // editingName in step in both directions.
            TextBindingAdapter.setText(nameEditText, editingName)
            bindVisibility(clearNameButton, hasEditingName)
            saveButton.isEnabled = hasEditingName
            saveButton.setTextColor(saveButtonTextColor)
        }
        // 0x8000 is set only by invalidateAll. The text watcher and the start drawables are
        // therefore installed on a full invalidate and not on a view model change.
        if ((dirtyFlags and 0x8000L) != 0L) {
            TextBindingAdapter.setTextWatcher(nameEditText, nameEditTextAttrChanged)
            val editIcon = editIconTextView
            CompoundDrawableStart.set(editIcon, R.drawable.edit_p5, editIcon, 18)
            val notificationOnIcon = notificationOnIconTextView
            CompoundDrawableStart.set(notificationOnIcon, R.drawable.notification_p5, notificationOnIcon, 18)
            val notificationPausedIcon = notificationPausedIconTextView
            CompoundDrawableStart.set(notificationPausedIcon, R.drawable.notification_p5, notificationPausedIcon, 18)
        }
        if ((dirtyFlags and 0xc000L) != 0L) {
            // Both notification layouts' text views share the same toggle callback. The save
            // button sends the rename request.
            setThrottledClickListenerWithDelay(0L, clearNameButton, clearNameCallback)
            setThrottledClickListenerWithDelay(0L, shareTextView, shareCallback)
            setThrottledClickListenerWithDelay(0L, editNameTextView, editNameCallback)
            setThrottledClickListenerWithDelay(0L, notificationOnTextView, notificationToggleCallback)
            setThrottledClickListenerWithDelay(0L, notificationPausedTextView, notificationToggleCallback)
            setThrottledClickListenerWithDelay(0L, linkTextView, linkClickCallback)
            setThrottledClickListenerWithDelay(0L, saveButton, updateNameCallback)
        }
        if ((dirtyFlags and 0xd000L) != 0L) {
            bindVisibility(contentLayout, isContentVisible)
        }
        if ((dirtyFlags and 0xc200L) != 0L) {
            bindVisibility(nameEditLayout, isEditingName)
            // Ordered before the two visibility changes of the name views that follow.
            beginAutoTransition(nameLayout, null)
            bindVisibility(nameTextView, isNotEditingName)
        }
        if ((dirtyFlags and 0xe000L) != 0L) {
            // An empty memo makes the memo layout invisible through setInvisible rather than
            // through bindVisibility.
            memoLayout.setInvisible(isMemoEmpty)
            TextBindingAdapter.setText(memoTextView, memo)
        }
        if ((dirtyFlags and 0xc040L) != 0L) {
            bindVisibility(noticeTextView, isNoticeVisible)
        }
        if ((dirtyFlags and 0xc020L) != 0L) {
            bindVisibility(shareTextView, isShareVisible)
        }
        if (notificationFlags != 0L) {
            bindVisibility(notificationOnLayout, isNotificationOn)
            bindVisibility(notificationPausedLayout, isNotificationOff)
        }
        if ((dirtyFlags and 0xc100L) != 0L) {
            // Passed to the included binding, which applies it during executeBindingsOn at the
            // end.
            loadingProgress.setIsLoading(isLoading)
        }
        if ((dirtyFlags and 0xc008L) != 0L) {
            // Both image views load the same URL with the same placeholder drawable. Which of them
            // is shown depends on isNameEditable, set in the next block.
            profileImageLayout.setInvisible(isProfileImageUrlEmpty)
            val circleImage = circleProfileImageView
            loadImage(circleImage, profileImageUrl, null, null,
                DrawableUtils.getDrawable(circleImage.context, R.drawable.placeholder_artist_profile), true)
            val image = profileImageView
            loadImage(image, profileImageUrl, null, null,
                DrawableUtils.getDrawable(image.context, R.drawable.placeholder_artist_profile), false)
        }
        if ((dirtyFlags and 0xc010L) != 0L) {
            bindVisibility(circleProfileImageView, isNameEditable)
            bindVisibility(profileImageView, isNameNotEditable)
        }
        if ((dirtyFlags and 0xc800L) != 0L) {
            TextBindingAdapter.setText(nameTextView, name)
        }
        if ((dirtyFlags and 0xc001L) != 0L) {
            TextBindingAdapter.setText(linkTextView, linkText)
            bindVisibility(linkTextView, hasLinkText)
        }
        if ((dirtyFlags and 0xc080L) != 0L) {
            TextBindingAdapter.setText(titleTextView, title)
        }
        // Runs on every pass, whatever the flags are, so the included binding applies its own
        // pending changes.
        executeBindingsOn(loadingProgress)
    }

    /**
     * Reports pending work when either this binding or the included loading-progress binding has
     * dirty state.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (loadingProgress.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Replaces the flags with 0x8000 instead of OR-ing them in. Because 0x8000 sits under every
     * 0xc000-based mask, the next bind refreshes all views and also installs the one-time watcher
     * and drawables.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8000L
        }
        loadingProgress.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId is the slot number given to updateRegistration in executeBindings. Slots with
     * no case here return false, so no rebind is requested.
     */
    protected override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeLinkText(fieldId)
            1 -> return onChangeIsNotificationOn(fieldId)
            2 -> return onChangeIsNotificationAvailable(fieldId)
            3 -> return onChangeProfileImageUrl(fieldId)
            4 -> return onChangeIsNameEditable(fieldId)
            5 -> return onChangeIsShareVisible(fieldId)
            6 -> return onChangeIsNoticeVisible(fieldId)
            7 -> return onChangeTitle(fieldId)
            8 -> return onChangeIsLoading(fieldId)
            9 -> return onChangeIsEditingName(fieldId)
            10 -> return onChangeEditingName(fieldId)
            11 -> return onChangeName(fieldId)
            12 -> return onChangeIsContentVisible(fieldId)
            13 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2000L
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * value is lateinit, so invoking the callback before executeBindings has assigned a view model
     * throws UninitializedPropertyAccessException. The same applies to every callback below.
     */
    class ClearNameCallback : () -> Unit {
        lateinit var value: AnniversaryDetailViewModel

        override fun invoke() {
            // Clearing editingName triggers slot 10. The next bind then hides the clear button and
            // disables the save button.
            value.state.editingName.set("")
        }
    }

    class NotificationToggleCallback : () -> Unit {
        lateinit var value: AnniversaryDetailViewModel

        /**
         * The tracked event carries the intended new state, which is the inverse of the current
         * isNotificationOn. The request status is chosen from the same current value: on sends
         * PAUSED, off sends TAKE.
         */
        override fun invoke() {
            val viewModel = value
            val state = viewModel.state
            val tracker = viewModel.logger?.tracker
            if (tracker != null) {
                val friendId = viewModel.detail?.friendId ?: 0L
                val friendName = viewModel.detail?.friendName ?: ""
                val turnOn = !state.isNotificationOn.get()
                tracker.track(AnniversaryDetailEvent.Log.ToggleNotification(friendName, friendId, turnOn))
            }
            // Loading is shown before the request starts. The response goes to
            // DetailResponseHandler along with the view model.
            setTrue(state.isLoading)
            val useCase = viewModel.useCases.notificationUseCase as UpdateFriendNotificationUseCase
            // A missing detail sends friendId 0 and, in the tracking event above, an empty name.
            val friendId = viewModel.detail?.friendId ?: 0L
            val status = if (state.isNotificationOn.get()) NotificationStatus.PAUSED else NotificationStatus.TAKE
            useCase.execute(friendId, UpdateFriendNotificationStatusRequest(status), io.reactivex.disposables.CompositeDisposable(),
                DetailResponseHandler(viewModel))
        }
    }

    class LinkClickCallback : () -> Unit {
        lateinit var value: AnniversaryDetailViewModel

        /**
         * Tracks the click first, then calls onLinkClick only if the view model has one set.
         */
        override fun invoke() {
            val viewModel = value
            viewModel.logger?.tracker?.track(AnniversaryDetailEvent.LinkClick)
            viewModel.onLinkClick?.invoke()
        }
    }

    class ShareCallback : () -> Unit {
        lateinit var value: AnniversaryDetailViewModel

        /**
         * Both the tracking event and the Share event fall back to id 0 and an empty name when
         * detail is null.
         */
        override fun invoke() {
            val viewModel = value
            viewModel.logger?.tracker?.track(
                AnniversaryDetailEvent.Log.Share(viewModel.detail?.friendId ?: 0L, viewModel.detail?.friendName ?: "")
            )
            viewModel.sendEvent(AnniversaryDetailEvent.Share(viewModel.detail?.friendName ?: ""))
        }
    }

    class UpdateNameCallback : () -> Unit {
        lateinit var value: AnniversaryDetailViewModel

        override fun invoke() {
            val viewModel = value
            val state = viewModel.state
            // Loading is shown before the request. The new name is taken from editingName, and
            // null is sent as an empty string.
            setTrue(state.isLoading)
            val useCase = viewModel.useCases.nameUseCase as UpdateFriendNameUseCase
            val friendId = viewModel.detail?.friendId ?: 0L
            val request = UpdateFriendNameRequest(state.editingName.get() ?: "")
            val disposables = io.reactivex.disposables.CompositeDisposable()
            // The rename result, whichever path delivers it, is handed to the view model
            val onResult: (Any?) -> Unit = { result ->
                // DispatchingCallback kind 8 is the view model's rename-result handler; it takes the result as Result2.
                DispatchingCallback(8, viewModel).invoke(
                    if (result is Throwable) Result2.Failure<Nothing>(result) else Result2.Success(result)
                )
            }
            // The API call runs on the Schedulers.io() scheduler and is observed on the Android main
            // thread. Both the side-effect step and the success handler pass the item to
            // handleUpdateNameResult, so it can run twice per response.
            val subscribeOn = useCase.api.updateFriendName(friendId, request).subscribeOn(Schedulers.io())
            val mainScheduler = AndroidSchedulers.mainThread()
            // The response is observed on the Android main thread, so the view model's state is
            // updated there.
            val observeOn = SingleObserveOn(subscribeOn, mainScheduler)
            val onSideEffect: (Any?) -> Unit = { item -> onResult(item) }
            // SingleDoOnError passes the error to onSideEffect. onResult wraps any Throwable as
            // Result2.Failure before dispatching it.
            val withSideEffect = io.reactivex.internal.operators.single.SingleDoOnError(observeOn) { onSideEffect(it) }
            val onSuccess: (Any?) -> Unit = { response ->
                onResult(response)
                // The name-changed result is sent only once the request has succeeded.
                viewModel.sendResult(AnniversaryDetailResult.NameChanged)
            }
            // Only a success consumer is given here. Its disposable is added to a
            // CompositeDisposable created for this call.
            val disposable = withSideEffect.subscribe { onSuccess(it) }
            disposables.add(disposable)
        }
    }

    class EditNameCallback : () -> Unit {
        lateinit var value: AnniversaryDetailViewModel

        /**
         * The EditName event is tracked in both branches, before the branch is chosen.
         */
        override fun invoke() {
            val viewModel = value
            val state = viewModel.state
            viewModel.logger?.tracker?.track(
                AnniversaryDetailEvent.Log.EditName(viewModel.detail?.friendId ?: 0L, viewModel.detail?.friendName ?: "")
            )
            // An editable name switches the screen into edit mode, seeded from the current name
            // through getStringOrEmpty. The return keeps the OpenFriend event from being sent as
            // well.
            if (state.isNameEditable.get()) {
                setTrue(state.isEditingName)
                state.editingName.set(getStringOrEmpty(state.name))
                return
            }
            // A name that cannot be edited sends OpenFriend with the friend's id and name, falling
            // back to 0 and an empty string.
            viewModel.sendEvent(
                AnniversaryDetailEvent.OpenFriend(viewModel.detail?.friendId ?: 0L, viewModel.detail?.friendName ?: "")
            )
        }
    }

    companion object {
        /**
         * Sized for the same 28 slots that mapBindings fills in the constructor.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(28)

        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // The loading-progress layout is included inside the view at slot 4, and its binding
            // is stored in slot 26.
            sIncludes.setIncludes(4, arrayOf("layout_loading_progress"), intArrayOf(26),
                intArrayOf(R.layout.layout_loading_progress))
            sViewsWithIds.put(R.id.ll_bottom, 27)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // Any variable id other than 115 returns false. A null value is accepted and clears
            // the view model.
            115 -> setViewModel(value as AnniversaryDetailViewModel?)
            else -> return false
        }
        return true
    }
}
