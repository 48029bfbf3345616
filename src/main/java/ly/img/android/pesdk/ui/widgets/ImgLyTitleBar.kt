package ly.img.android.pesdk.ui.widgets

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.annotation.StringRes
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIFrameContainer
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.activity.ImgLyActivity
import ly.img.android.pesdk.ui.model.state.UiState
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.utils.ViewUtils
import ly.img.android.pesdk.utils.AnimatorListener

/**
 * Custom Widget to display the ActionBar in the UI.
 */
open class ImgLyTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImgLyUIFrameContainer(context, attrs, defStyleAttr) {
    /**
     * The vertical direction of the title transition.
     */
    enum class Direction { TOP_TO_BOTTOM, BOTTOM_TO_TOP }

    /**
     * An helper to access UiState
     */
    private val uiState: UiState by lazy { stateHandler.getStateModel(UiState::class.java) }

    /**
     * An helper to access UiStateMenu
     */
    private val menuState: UiStateMenu by lazy { stateHandler.getStateModel(UiStateMenu::class.java) }

    /**
     * The Inflater to create new views  for [titleContainer]
     */
    private val inflater: LayoutInflater = ImgLyActivity.createStyledInflater(context, defStyleAttr).apply{ inflate(R.layout.imgly_widget_actionbar, this@ImgLyTitleBar) }

    /**
     * List of all Title-Views. Used for animations.
     */
    private val titleViews = ArrayList<View>()

    /**
     * The ViewGroup Container to put title text views in
     */
    private val titleContainer: ViewGroup? = findViewById(R.id.actionBarTitleBox)

    /**
     * The TabBar View that hold all the Tabs alternative to the Name of the Menu-Tool for Example on the top of
     * the screen in the ActionBars empty space.
     */
    private val tabBar: ImgLyTabBar? = findViewById(R.id.tabBar)

    /**
     * If this Value is true, the next setTitle() reuses the current title view
     * instead of adding a new one.
     */
    private var needSetup: Boolean = true

    /**
     * Reference to the ImgLyTabContentHolder defined via XML.
     *
     * @see .tabContentHolder
     */
    private val tabContentReference: Int

    /**
     * Assigned Tab Content Holder. Usually a LinearLayout or RelativeLayout.
     *
     * @see .tabContentReference
     */
    private var tabContentHolder: ImgLyTabContentHolder? = null

    /**
     * Reads the tab content reference from the xml attributes.
     */
    init {
        // The typed array must be recycled after reading, as done below.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.ImgLyTitleBar, defStyleAttr, 0)
        tabContentReference = array.getResourceId(R.styleable.ImgLyTitleBar_tabContent, 0)
        array.recycle()
    }

    /**
     * Create and append a Title text View or Tab-Bar to the [titleContainer]
     *
     * @param isMainItem True to use the Tab-Bar
     * @return The added View
     */
    private fun addNewTitleView(isMainItem: Boolean = false): View {
        val tabContentHolder = tabContentHolder
        // The tab bar is used only when both it and a tab content holder exist; otherwise a plain
        // title TextView is created even for root items.
        if (isMainItem && tabBar != null && tabContentHolder != null) {
            titleViews.add(tabBar)
            tabBar.alpha = 1.0f
            return tabBar
        }
        return titleContainer?.let {
            val titleItem: TextView = inflater.inflate(R.layout.imgly_widget_actionbar_title, it, false) as TextView
            // Inserted at index 0 so the new title sits below older ones in drawing order while
            // they fade out.
            it.addView(titleItem, 0)
            titleViews.add(titleItem)
            titleItem
        } ?: TextView(context)
    }

    /**
     * Let the old title fade out and the new fade in.
     *
     * @param oldView  the old view that should fade out.
     * @param newView  the new view that should fade in.
     * @param direction the vertical direction of the transition.
     */
    private fun animate(oldView: View, newView: View, direction: Direction) {
        // Views slide by half the bar height, e.g. a 56px bar gives a 28px move.
        val offset = height.toFloat() / 2
        val animatorSet = AnimatorSet()
        when (direction) {
            Direction.TOP_TO_BOTTOM -> {
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(oldView, "alpha", oldView.alpha, 0.0f),
                        ObjectAnimator.ofFloat(newView, "alpha", 0.0f, newView.alpha),
                        ObjectAnimator.ofFloat(oldView, "translationY", oldView.translationY, offset),
                        ObjectAnimator.ofFloat(newView, "translationY", -offset, 0f)
                )
            }
            Direction.BOTTOM_TO_TOP -> {
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(oldView, "alpha", oldView.alpha, 0.0f),
                        ObjectAnimator.ofFloat(newView, "alpha", 0.0f, newView.alpha),
                        ObjectAnimator.ofFloat(oldView, "translationY", oldView.translationY, -offset),
                        ObjectAnimator.ofFloat(newView, "translationY", offset, 0f)
                )
            }
        }
        // Set View before the animation starts.
        newView.alpha = 0f

        // Only TextViews are removed from the container; the shared tabBar stays in the layout and
        // is only dropped from titleViews, so it can be reused later.
        animatorSet.addListener(AnimatorListener(inEnd = {
            titleViews.remove(oldView)
            if (oldView is TextView) titleContainer?.removeView(oldView)
        }))
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.duration = ANIMATION_DURATION.toLong()
        animatorSet.start()
    }

    /**
     * When this view has been attached to the UI also search here for the TabContentHolder.
     *
     * @param stateHandler -
     */
    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        // A tabContent reference of 0 means none was set in XML, so the tab bar stays unused.
        if (tabContentReference != 0 && tabBar != null) {
            val holder = with(ViewUtils) { findViewByIdInParent(tabContentReference) } as? ImgLyTabContentHolder
                    ?: throw RuntimeException("Only ImgLyTabContentHolder is supported for as tabContent.")
            tabContentHolder = holder
            tabBar.tabContentHolder = holder
            titleViews.add(0, this.tabBar)
        }

        // Create one Text View for fade transition
        addNewTitleView(true).apply {
            if (this is TextView) {
                text = ""
            }
            // The placeholder stays invisible until the first setTitle makes it visible with text.
            visibility = View.INVISIBLE
        }
    }

    /**
     * Called once the UI enter a State from the [StateHandler].
     */
    @OnEvent("UiStateMenu.ENTER_TOOL")
    open fun onMenuStateEnter() {
        uiState.title?.apply {
            // Entering a tool animates top to bottom; leaving animates bottom to top.
            setTitle(name, false, menuState.isRootTool())
        }
    }

    /**
     * Called once the UI leave a State from the [StateHandler].
     */
    @OnEvent(value = ["UiStateMenu.LEAVE_TOOL", "UiStateMenu.LEAVE_AND_REVERT_TOOL"])
    open fun onMenuStateLeave() {
        uiState.title?.apply {
            setTitle(name, true, menuState.isRootTool())
        }
    }

    /**
     * Sets the text for the title container with a given string resource id.
     *
     * @param strRes  the given string resource id.
     * @param leave   if true, the old item would be removed with the bottom to top
     * animation direction. Top to bottom if false.
     * @param isRoot  if this title should use the Tab View.
     */
    fun setTitle(@StringRes strRes: Int, leave: Boolean, isRoot: Boolean) {
        setTitle(resources.getString(strRes), leave, isRoot)
    }

    /**
     * Sets the text for the title container.
     *
     * @param str the text that should the title container display.
     * @param leave if true, the old item would be removed with the bottom to top
     * animation direction. Top to bottom if false.
     * @param isRoot if this title should use the Tab View.
     */
    fun setTitle(str: CharSequence, leave: Boolean, isRoot: Boolean) {
        if (titleContainer == null) {
            return
        }

        // Assumes at least one entry, which onAttachedToUI guarantees by adding a view before any
        // title is set; calling earlier would throw.
        val oldView = titleViews[titleViews.size - 1]

        // With a tab content holder the placeholder is the tab bar, which shows no text, so a
        // first title of a non-root tool gets a new title view instead.
        if (needSetup && !isRoot && oldView !is TextView) {
            needSetup = false
        }

        // First time with setup
        val currentView = if (needSetup) {
            needSetup = false
            oldView
        } else {
            addNewTitleView(isRoot)
        }

        (currentView as? TextView)?.text = str
        currentView.visibility = View.VISIBLE

        // Animate
        if (oldView !== currentView) {
            if (leave) {
                animate(oldView, currentView, Direction.BOTTOM_TO_TOP)
            } /* Enter */else {
                animate(oldView, currentView, Direction.TOP_TO_BOTTOM)
            }
        }
    }

    companion object {
        private const val ANIMATION_DURATION = 500
    }

}
