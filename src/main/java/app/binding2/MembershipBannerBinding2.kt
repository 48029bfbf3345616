/*
 * Binds a membership header layout to a MembershipViewModel: grade icon, profile image, three text
 * lines, an optional badge with its link, and an included event banner. bindViewModel marks bit 2
 * and invalidateAll marks bit 4; when either is set, executeBindings reads every value from the
 * view model and applies them all at once. Bit 4 alone also installs the close click and the arrow
 * drawable. Header and badge clicks go through two reusable Function0 actions that hold the
 * current view model and post NavAction values to its navigation. A click on rootLayout posts
 * NavAction.Close through onClick.
 */
package app.binding2

import actions.NavAction
import app.model.bindVisibility
import app.model.loadImage
import app.model.setThrottledClickListenerWithDelay
import app.model.setVisibleOrGone
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.badge2.BadgeItem
import compound.CompoundDrawableUtils.setEndDrawable
import ui.event2.EventTextHolder
import app.recent.factory.ParamHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout
import callback.ClickHandler
import membership.MembershipViewModel
import textutils.DimenUtils
import textutils.TextBindingAdapter
import drawables.DrawableUtils

class MembershipBannerBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : BadgeItemBinding3(
    bindingComponent,
    root,
    bindings[8] as BadgeLayout?,
    bindings[3] as ConstraintLayout?,
    bindings[0] as ConstraintLayout?,
    bindings[4] as AppCompatImageView?,
    bindings[1] as AppCompatImageView?,
    bindings[10] as LayoutMembershipBannerBinding?,
    bindings[6] as AppCompatTextView?,
    bindings[2] as AppCompatTextView?,
    bindings[5] as AppCompatTextView?
), ClickHandler.ClickListener {
    /**
     * Created once and reused on later passes. executeBindings points it at the current view model
     * before handing it to the header click listener.
     */
    var mClickAction: MembershipNavigationAction? = null
    var mNicknameAction: NicknameNavigationAction? = null
    /**
     * Dirty bits: 1 local field 0, 2 view model, 4 full rebind. The field is read and written
     * under synchronized(this).
     */
    var mDirtyFlags: Long = -1L
    /**
     * Badge container from slot 7, shown only when the view model has a badge.
     */
    val container: ConstraintLayout
    val titleText: AppCompatTextView
    /**
     * Routes rootLayout clicks, with source id 1, to onClick.
     */
    val mClickHandler: ClickHandler
    // The superclass's views under the names this layout uses (its titleText is this layout's slot 9).
    private val headerContainer: ConstraintLayout get() = contentLayout
    private val rootLayout: ConstraintLayout get() = benefitLayout
    private val gradeIcon: AppCompatImageView get() = iconImage
    private val profileImage: AppCompatImageView get() = arrowImage
    private val firstTextView: AppCompatTextView get() = (this as BadgeItemBinding3).titleText
    private val secondTextView: AppCompatTextView get() = subtitleText
    private val thirdTextView: AppCompatTextView get() = descriptionText

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds)
    )

    /**
     * Clears the inflation tags on bound views, registers the banner include as a child, and
     * schedules the first full pass.
     */
    init {
        badgeLayout.setTag(null)
        headerContainer.setTag(null)
        rootLayout.setTag(null)
        gradeIcon.setTag(null)
        profileImage.setTag(null)
        container = bindings[7] as ConstraintLayout
        container.setTag(null)
        titleText = bindings[9] as AppCompatTextView
        titleText.setTag(null)
        val banner = membershipBanner
        if (banner != null) {
            setContainedBinding(banner)
        }
        firstTextView.setTag(null)
        secondTextView.setTag(null)
        thirdTextView.setTag(null)
        setRootTag(root)
        mClickHandler = ClickHandler(this, 1)
        invalidateAll()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        membershipBanner.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Bit 2 lies inside mask 6 used by executeBindings, so a new view model rebinds every
     * value-driven view.
     */
    override fun bindViewModel(viewModel: MembershipViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Handles the close click on rootLayout and does nothing until a view model is bound.
     */
    override fun onClick(sourceId: Int) {
        val viewModel = viewModel
        if (viewModel != null) {
            viewModel.navigation.post(NavAction.Close)
        }
    }

    /**
     * Takes and clears the dirty bits under the lock. With bit 2 or 4 set, all values come from
     * the view model. With no view model they stay null or false, which hides the badge container
     * and the banner.
     */
    public override fun executeBindings() {
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = this.viewModel
        val viewModelFlags = dirtyFlags and 6L
        var eventText: EventTextHolder? = null
        var firstText: CharSequence? = null
        var titleAction: MembershipNavigationAction? = null
        var secondText: String? = null
        var urlAction: NicknameNavigationAction? = null
        var drawable: Drawable? = null
        var dimension = 0.0f
        var badgeText: CharSequence? = null
        var badgeItem: BadgeItem? = null
        var thirdText: String? = null
        var profileImageUrl: String? = null
        var imageUrl: String? = null
        var hasBadge = false
        var hasEventText = false
        if (viewModelFlags != 0L) {
            var badge: ParamHolder? = null
            var isMember = false
            if (viewModel != null) {
                eventText = viewModel.eventText
                imageUrl = viewModel.imageUrl
                firstText = viewModel.firstText
                var clickAction = mClickAction
                if (clickAction == null) {
                    clickAction = MembershipNavigationAction()
                    mClickAction = clickAction
                }
                clickAction.viewModel = viewModel
                titleAction = clickAction
                secondText = viewModel.secondText
                badge = viewModel.badge
                var nicknameAction = mNicknameAction
                if (nicknameAction == null) {
                    nicknameAction = NicknameNavigationAction()
                    mNicknameAction = nicknameAction
                }
                nicknameAction.viewModel = viewModel
                urlAction = nicknameAction
                isMember = viewModel.isMember
                thirdText = viewModel.thirdText
                profileImageUrl = viewModel.profileImageUrl
            }
            if (viewModelFlags != 0L) {
                dirtyFlags = dirtyFlags or if (isMember) 80L else 40L
            }
            hasEventText = eventText != null
            hasBadge = badge != null
            // A member gets the gradient background with default_space_2 padding; anyone else gets
            // round_solid_e1 with default_space_1 padding.
            drawable = if (isMember) {
                DrawableUtils.getDrawable(profileImage.context, R.drawable.gradient_membership_circle)
            } else {
                DrawableUtils.getDrawable(profileImage.context, R.drawable.round_solid_e1)
            }
            dimension = profileImage.resources
                .getDimension(if (isMember) R.dimen.default_space_2 else R.dimen.default_space_1)
            // The badge holder carries the text in first, the link in second (read by
            // NicknameNavigationAction) and the BadgeItem in third.
            if (badge != null) {
                badgeText = badge.first as CharSequence?
                badgeItem = badge.third as BadgeItem?
            }
        }
        if ((dirtyFlags and 6L) != 0L) {
            val badgeLayout = this.badgeLayout
            // With no badge item, setData is skipped and the container is hidden through hasBadge.
            if (badgeItem != null) {
                badgeLayout.setData(badgeItem)
            }
            setThrottledClickListenerWithDelay(0L, headerContainer, titleAction)
            loadImage(gradeIcon, imageUrl, "fit_center", null, null, false)
            profileImage.background = drawable
            val paddingView: View = profileImage
            // The dimension resource is rounded to whole pixels and applied as equal padding on
            // all four sides.
            val padding = DimenUtils.roundToPx(dimension)
            paddingView.setPadding(padding, padding, padding, padding)
            val logoView = profileImage
            loadImage(
                logoView,
                profileImageUrl,
                null,
                DrawableUtils.getDrawable(logoView.context, R.drawable.ic_logo_active),
                DrawableUtils.getDrawable(profileImage.context, R.drawable.ic_logo_active),
                true
            )
            bindVisibility(container, hasBadge)
            setThrottledClickListenerWithDelay(0L, container, urlAction)
            TextBindingAdapter.setText(titleText, badgeText)
            // The banner root is visible only when eventText exists, but setItem still runs with
            // the value even when it is null.
            setVisibleOrGone(membershipBanner.root, hasEventText)
            membershipBanner.setItem(eventText)
            TextBindingAdapter.setText(firstTextView, firstText)
            TextBindingAdapter.setText(secondTextView, secondText)
            TextBindingAdapter.setText(thirdTextView, thirdText)
        }
        // Bit 4 comes only from invalidateAll or the initial all-ones flags, so the close listener
        // and the end arrow are set once per full rebind.
        if ((dirtyFlags and 4L) != 0L) {
            rootLayout.setOnClickListener(mClickHandler)
            val arrowView = titleText
            setEndDrawable(arrowView, DrawableUtils.getDrawable(arrowView.context, R.drawable.arrow_right_p5), 20)
        }
        // Runs the banner include's own pending bindings after this layout's views have been
        // updated.
        executeBindingsOn(membershipBanner)
    }

    /**
     * Reports pending work when this binding or the banner include has unprocessed changes.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (membershipBanner.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Bit 4 also lies inside mask 6, so a full pass rereads the view model.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        membershipBanner.invalidateAll()
        requestRebind()
    }

    /**
     * Only local id 0 is handled. Bit 1 lies outside masks 6 and 4, so such a change only reruns
     * the banner include.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
                    return true
                }
            }
        }
        return false
    }

    /**
     * Header click action. invoke requires viewModel to be set, which executeBindings does before
     * installing the action, and posts TitleAction with the view model's title.
     */
    class MembershipNavigationAction : Function0<Any?> {
        var viewModel: MembershipViewModel? = null

        override fun invoke(): Any? {
            val viewModel = viewModel!!
            viewModel.navigation.post(NavAction.TitleAction(viewModel.title))
            return null
        }
    }

    /**
     * Badge click action. It posts UrlAction with the link from badge.second, or an empty string
     * when there is no badge or no link.
     */
    class NicknameNavigationAction : Function0<Any?> {
        var viewModel: MembershipViewModel? = null

        override fun invoke(): Any? {
            val viewModel = viewModel!!
            val badge = viewModel.badge
            val link = if (badge != null) badge.second as String? else null
            viewModel.navigation.post(NavAction.UrlAction(link ?: ""))
            return null
        }
    }

    companion object {
        /**
         * 13 slots in total. The membership banner include sits in slot 10 under root slot 0, and
         * the two id-only views take slots 11 and 12.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(13)

        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            val layouts = arrayOf("layout_membership_banner")
            sIncludes.setIncludes(0, layouts, intArrayOf(10), intArrayOf(R.layout.layout_membership_banner))
            sViewsWithIds.put(R.id.iv_setting_button, 11)
            sViewsWithIds.put(R.id.iv_arrow, 12)
        }
    }

    /** This layout has no variables, so no id is accepted. */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
