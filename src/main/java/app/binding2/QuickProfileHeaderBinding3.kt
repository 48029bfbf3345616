/*
 * Binds a QuickProfileHeaderViewModel to a header banner. The current welcome entry supplies a
 * background color and a styled message, tapping the content area opens a welcome entry's link,
 * and an impression view tracks the view model. setViewModel and changes to currentWelcome raise
 * bits in dirtyFlags, which executeBindings consumes. ProfileLinkAction resolves the link from
 * welcomeIndex at click time, not from the welcome that was bound.
 */
package app.binding2

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.model.setThrottledClickListenerWithDelay
import navigation.Route
import com.airbnb.lottie.LottieAnimationView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.artist.main.header.QuickProfileHeaderViewModel
import kr.zalnobex.me.idus.presentation.common.compose.impression.ImpressionBoundView
import kr.zalnobex.me.idus.presentation.common.compose.impression.VisibilityDetectionMode
import textutils.TextBindingAdapter

class QuickProfileHeaderBinding3 private constructor(component: DataBindingComponent?, view: View, mIndices: Array<Any?>) :
    QuickProfileHeaderBinding2(component, view, mIndices[3] as AppCompatTextView) {
    /**
     * Reused across passes; only its viewModel is replaced.
     */
    var clickAction: ProfileLinkAction? = null
    /**
     * Bit 0x1 means currentWelcome changed, 0x2 a new view model and 0x4 a full invalidation; the
     * value is -1 until invalidateAll in init sets 0x4.
     */
    var dirtyFlags: Long = -1

    val rootFrame: FrameLayout
    val backgroundView: View
    val contentLayout: ConstraintLayout
    val impressionView: ImpressionBoundView

    /**
     * Eight slots; slots 5 to 7 are views with only an id, listed in sViewsWithIds.
     */
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds))

    init {
        val arrowIcon = mIndices[7] as AppCompatImageView?
        val animationView = mIndices[5] as LottieAnimationView?
        val nameView1 = mIndices[6] as AppCompatTextView?

        this.rootFrame = mIndices[0] as FrameLayout
        this.rootFrame.setTag(null)
        this.backgroundView = mIndices[1] as View
        this.backgroundView.setTag(null)
        this.contentLayout = mIndices[2] as ConstraintLayout
        this.contentLayout.setTag(null)
        this.impressionView = mIndices[4] as ImpressionBoundView
        this.impressionView.setTag(null)
        this.nameView.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    override fun setViewModel(viewModel: QuickProfileHeaderViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    protected override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = this.viewModel
        // 0x7 is any change. The welcome text and color refresh on all three bits, click and
        // impression setup need 0x6, and the detection mode needs 0x4. Example: a currentWelcome
        // change alone (0x1) recolors the banner and updates the text but keeps the listener.
        val welcomeDirty = 0x7L and dirtyFlags
        var backgroundColor: String? = null
        var action: ProfileLinkAction? = null
        val welcomeText: SpannableStringBuilder?

        if (welcomeDirty != 0L) {
            val currentWelcome = viewModel?.currentWelcome
            // Registers currentWelcome at local field 0 so later changes reach onFieldChange; a
            // null view model drops the registration.
            updateRegistration(0, currentWelcome)
            val welcome = currentWelcome?.get()
            if (welcome != null) {
                backgroundColor = welcome.backgroundColor
                welcomeText = welcome.message
            } else {
                welcomeText = null
                backgroundColor = null
            }
            if (dirtyFlags and 0x6L != 0L && viewModel != null) {
                action = this.clickAction
                if (action == null) {
                    action = ProfileLinkAction()
                    this.clickAction = action
                }
                action.viewModel = viewModel
            }
        } else {
            welcomeText = null
            action = null
        }
        if (welcomeDirty != 0L) {
            val backgroundView = this.backgroundView
            val backgroundViewContext = backgroundView.context

            // A missing or unparsable color string makes parseColor throw, and the default
            // background color is used instead; for example "#FF8800" parses, while "not-a-color"
            // falls back.
            val color: Int = try {
                Color.parseColor(backgroundColor)
            } catch (exception: Exception) {
                backgroundViewContext.getColor(R.color.default_bg_color)
            }
            backgroundView.setBackgroundColor(color)
            TextBindingAdapter.setText(this.nameView, welcomeText)
        }
        if (6L and dirtyFlags != 0L) {
            // action is null here when the view model is null, since it is only built when a view
            // model is present.
            setThrottledClickListenerWithDelay(0L, this.contentLayout, action)

            // The impression view is pointed at the new view model each time one is set.
            this.impressionView.setImpressionTrackable(viewModel)
        }
        if (4L and dirtyFlags != 0L) {
            // Set on each full invalidation; a new view model alone does not touch it.
            this.impressionView.setVisibilityDetectionMode(VisibilityDetectionMode.ViewTreeObserver)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Overwrites the flags with 0x4, which runs every branch of executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        if (localFieldId == 0) {
            observable as ObservableField<*>?
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                    return true
                }
            }
        }
        return false
    }

    class ProfileLinkAction : Function0<Unit> {
        var viewModel: QuickProfileHeaderViewModel? = null

        /**
         * viewModel must be set before a click; executeBindings sets it before installing the
         * action.
         */
        override fun invoke() {
            val viewModel = this.viewModel!!
            val welcomeIndex = viewModel.welcomeIndex.get()
            // getOrNull turns an out-of-range welcomeIndex into a silent no-op instead of a crash.
            // Example: index 3 with two welcome entries sends nothing.
            val item = viewModel.welcomeInfos.getOrNull(welcomeIndex)
            if (item != null) {
                // Routes the entry's link through the view model's event notifier.
                viewModel.eventNotifier.onEntityUpdated(Route.Link(item.link))
            }
        }
    }

    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.lottie_welcome_icon, 5)
            sViewsWithIds.put(R.id.tv_action_text, 6)
            sViewsWithIds.put(R.id.iv_arrow, 7)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setViewModel(value as QuickProfileHeaderViewModel?)
            else -> return false
        }
        return true
    }
}
