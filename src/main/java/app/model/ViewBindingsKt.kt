package app.model

import android.animation.LayoutTransition
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.transition.AutoTransition
import android.transition.Fade
import android.transition.TransitionManager
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.dispatch7.setSpannableText
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.badge2.BadgeItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.tabs.TabLayout
import kr.zalnobex.me.idus.api.model.badge.TextBadge
import kr.zalnobex.me.idus.common.widget.rating.RatingView
import android.graphics.Bitmap
import android.content.res.ColorStateList

/**
 * Binding adapters that the generated binding classes call as static methods
 * (`ViewBindingsKt.bindVisibility(view, visible)` from Java, the same call from Kotlin).
 *
 * Flags arrive boxed or null from the binding classes: a null flag counts as false for the
 * visibility adapters and leaves the state untouched for the selected/enabled adapters.
 */
object ViewBindingsKt {

    // ---------------------------------------------------------------- visibility

    /** VISIBLE when [visible] is true, GONE otherwise. */
    @JvmStatic
    fun bindVisibility(view: View?, visible: Boolean?) = showOrGone(view, visible)

    @JvmStatic
    fun setVisibleOrGone(view: View?, visible: Boolean?) = showOrGone(view, visible)

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean?) = showOrGone(view, visible)

    @JvmStatic
    fun bindVisibleOrGone(view: View?, visible: Boolean?) = showOrGone(view, visible)

    @JvmStatic
    fun setVisibility(view: View?, visible: Boolean?) = showOrGone(view, visible)

    @JvmStatic
    fun visibility(view: View?, visible: Boolean?) = showOrGone(view, visible)

    @JvmStatic
    fun show(view: View?, visible: Boolean?) = showOrGone(view, visible)

    @JvmStatic
    fun setShown(view: View?, visible: Boolean?) = showOrGone(view, visible)

    @JvmStatic
    fun bindVisible(view: View?, visible: Boolean?) = showOrGone(view, visible)

    /** The comment editor's input (CommentWriteBinding): each change of [view]'s text goes to [handler] as a String. */
    @JvmStatic
    fun setInputHandler(view: TextView, handler: ((Any?) -> Any?)?) = viewadapters.setOnTextChangedListener(view, handler)

    /** For a ConstraintLayout Group the visibility is passed on to its referenced views. */
    @JvmStatic
    fun bindGroupVisibility(view: View?, visible: Boolean?) = showOrGone(view, visible)

    /** The opposite of [setVisibleOrGone]: GONE when [gone] is true. */
    @JvmStatic
    fun setGone(view: View?, gone: Boolean?) {
        view ?: return
        view.visibility = if (gone == true) View.GONE else View.VISIBLE
    }

    /** VISIBLE or INVISIBLE, so the view keeps its place in the layout. */
    @JvmStatic
    fun setVisibleOrInvisible(view: View?, visible: Boolean?) = showOrInvisible(view, visible)

    @JvmStatic
    fun bindVisibleOrInvisible(view: View?, visible: Boolean?) = showOrInvisible(view, visible)

    /**
     * Each set bit of [disabledMask] hides the child at that index (bit 0 is the first child);
     * the other children are shown.
     */
    @JvmStatic
    fun disableBadges(view: ViewGroup?, disabledMask: Int?) {
        view ?: return
        val mask = disabledMask ?: 0
        for (i in 0 until view.childCount) {
            val hidden = i < Int.SIZE_BITS && (mask shr i) and 1 == 1
            view.getChildAt(i).visibility = if (hidden) View.GONE else View.VISIBLE
        }
    }

    // ---------------------------------------------------------------- enabled / selected

    /**
     * [enabled] drives isEnabled and [selected] drives isSelected; a null value is skipped. The bindings pass them in
     * this order: a choice row's selection second (a survey answer, a checked address), an offer's availability first.
     */
    @JvmStatic
    fun applyEnabledState(view: View?, enabled: Boolean?, selected: Boolean?) {
        view ?: return
        if (selected != null) view.isSelected = selected
        if (enabled != null) view.isEnabled = enabled
    }

    @JvmStatic
    fun setEnabled(view: View?, enabled: Boolean?, selected: Boolean?) {
        view ?: return
        if (enabled != null) view.isEnabled = enabled
        if (selected != null) view.isSelected = selected
    }

    @JvmStatic
    fun bindEnabled(view: View?, enabled: Boolean?, selected: Boolean?) = setEnabled(view, enabled, selected)

    /** Enables every child of a group along with the group itself. */
    @JvmStatic
    fun setFlag(view: View?, enabled: Boolean?) {
        view ?: return
        val value = enabled ?: return
        view.isEnabled = value
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) view.getChildAt(i).isEnabled = value
        }
    }

    @JvmStatic
    fun bindClickable(view: View?, clickable: Boolean?) {
        view ?: return
        view.isClickable = clickable == true
    }

    @JvmStatic
    fun bindSelected(view: View?, selected: Boolean?, activated: Boolean?) {
        view ?: return
        if (selected != null) view.isSelected = selected
        if (activated != null) view.isActivated = activated
    }

    @JvmStatic
    fun setSelectedState(view: View?, selected: Boolean?) {
        view ?: return
        view.isSelected = selected == true
    }

    @JvmStatic
    fun setSelectedState(view: View?, activated: Boolean?, selected: Boolean?) = setActivatedSelected(view, activated, selected)

    @JvmStatic
    fun setSelectionState(view: View?, activated: Boolean?, selected: Boolean?) = setActivatedSelected(view, activated, selected)

    @JvmStatic
    fun setViewSelected(view: View?, activated: Boolean?, selected: Boolean?) = setActivatedSelected(view, activated, selected)

    // ---------------------------------------------------------------- text

    @JvmStatic
    fun bindText(view: TextView?, text: CharSequence?) {
        view ?: return
        if (!contentEquals(view.text, text)) view.text = text
    }

    /**
     * Sets [text] (when given) and draws the view bold while [bold] is true, normal otherwise.
     */
    @JvmStatic
    fun setBoldText(view: TextView?, bold: Boolean?, text: CharSequence?) {
        view ?: return
        if (text != null) view.text = text
        if (bold != null) applyBold(view, bold)
    }

    @JvmStatic
    fun setTextBold(view: TextView?, bold: Boolean?, text: CharSequence?) = setBoldText(view, bold, text)

    @JvmStatic
    fun bindTextStyle(view: TextView?, bold: Boolean?, text: CharSequence?) = setBoldText(view, bold, text)

    @JvmStatic
    fun setStyledText(view: TextView?, bold: Boolean?, text: CharSequence?) = setBoldText(view, bold, text)

    /**
     * The text spanned as a whole (app.dispatch7's TextView.setSpannableText); a null text leaves
     * the view as it is.
     */
    @JvmStatic
    fun setStyledText(view: TextView?, text: CharSequence?) {
        view?.setSpannableText(text)
    }

    @JvmStatic
    fun bindSelectedText(view: TextView?, bold: Boolean?, text: CharSequence?) = setBoldText(view, bold, text)

    /**
     * [style] is "bold", "italic", "bold_italic" or "normal"; [decoration] is "under" (underline),
     * "strike" (strike-through) or null for neither.
     */
    @JvmStatic
    fun applyTextStyle(view: TextView?, style: String?, decoration: String?) {
        view ?: return
        if (style != null) {
            val typefaceStyle = when (style.lowercase()) {
                "bold" -> Typeface.BOLD
                "italic" -> Typeface.ITALIC
                "bold_italic", "bolditalic" -> Typeface.BOLD_ITALIC
                else -> Typeface.NORMAL
            }
            view.setTypeface(Typeface.create(view.typeface, typefaceStyle), typefaceStyle)
        }
        var flags = view.paintFlags and (Paint.UNDERLINE_TEXT_FLAG or Paint.STRIKE_THRU_TEXT_FLAG).inv()
        when (decoration?.lowercase()) {
            "under", "underline" -> flags = flags or Paint.UNDERLINE_TEXT_FLAG
            "strike", "strikethrough", "strike_through" -> flags = flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        view.paintFlags = flags
    }

    @JvmStatic
    fun setTextStyle(view: TextView?, style: String?, decoration: String?) = applyTextStyle(view, style, decoration)

    /** Spaces become no-break spaces, so the line only breaks where the text itself has no space. */
    @JvmStatic
    fun setNonBreakingText(view: TextView?, text: String?) {
        view ?: return
        view.text = text?.replace(' ', '\u00A0')
    }

    @JvmStatic
    fun setTextWithNoBreaking(view: TextView?, text: String?) = setNonBreakingText(view, text)

    @JvmStatic
    fun setUnderlinedText(view: TextView?, text: String?) {
        view ?: return
        if (text == null) {
            view.text = null
            return
        }
        view.text = SpannableString(text).apply { setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    /** Underlines whatever text the view already shows. */
    @JvmStatic
    fun underlineCurrentText(view: TextView?) {
        view ?: return
        view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    @JvmStatic
    fun bindHtmlContent(view: TextView?, html: String?) {
        view ?: return
        view.text = if (html.isNullOrEmpty()) html else HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /** Shows [text] with characters [start] until [end] bold and drawn in [color]. */
    @JvmStatic
    fun setBoldColorSpan(view: TextView?, text: String?, start: Int, end: Int, color: Int) {
        view ?: return
        if (text == null) {
            view.text = null
            return
        }
        val from = start.coerceIn(0, text.length)
        val to = end.coerceIn(from, text.length)
        view.text = SpannableString(text).apply {
            if (to > from) {
                setSpan(StyleSpan(Typeface.BOLD), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Colours every occurrence of [keyword] (ignoring case) in the text the view shows, in bold
     * too unless [bold] is false.
     */
    @JvmStatic
    fun highlightSearchText(view: TextView?, keyword: String?, color: Int, bold: Boolean?) {
        view ?: return
        val text = view.text ?: return
        if (keyword.isNullOrEmpty() || text.isEmpty()) return
        val builder = SpannableStringBuilder(text)
        val plain = text.toString()
        var index = plain.indexOf(keyword, ignoreCase = true)
        while (index >= 0) {
            val end = index + keyword.length
            builder.setSpan(ForegroundColorSpan(color), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (bold != false) builder.setSpan(StyleSpan(Typeface.BOLD), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            index = plain.indexOf(keyword, end, ignoreCase = true)
        }
        view.text = builder
    }

    /** Shows a server badge: its text, text colour and rounded background colour. */
    @JvmStatic
    fun setBadge(view: TextView?, badge: TextBadge?) {
        view ?: return
        if (badge == null) {
            view.text = null
            view.background = null
            return
        }
        view.text = badge.text
        parseColor(badge.textColor)?.let { view.setTextColor(it) }
        val background = parseColor(badge.bgColor)
        view.background = background?.let {
            GradientDrawable().apply {
                cornerRadius = dp(view, 2f)
                setColor(it)
            }
        }
    }

    /** Shows a multi-line edit field's own scrolling instead of the parent's while touched. */
    @JvmStatic
    fun setTouchFocusListener(view: EditText?) {
        view ?: return
        view.setOnTouchListener { v, event ->
            if (v.hasFocus()) {
                v.parent?.requestDisallowInterceptTouchEvent(true)
                if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                    v.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
    }

    // ---------------------------------------------------------------- badges in flow layouts

    /**
     * Replaces the children of [layout] with one chip per badge. A [BadgeItem] gives its label and
     * colours, a [TextBadge] its text and colours, any other text is shown as it is.
     */
    @JvmStatic
    fun setBadges(layout: ViewGroup?, badges: List<*>?) {
        layout ?: return
        layout.removeAllViews()
        badges ?: return
        for (badge in badges) {
            val chip = when (badge) {
                is BadgeItem -> badgeChip(layout, badge.label, badge.textColor, badge.backgroundColor)
                is TextBadge -> badgeChip(layout, badge.text ?: continue, badge.textColor, badge.bgColor)
                is CharSequence -> badgeChip(layout, badge, null, null)
                else -> continue
            }
            layout.addView(chip)
        }
    }

    @JvmStatic
    fun setFlowItems(layout: ViewGroup?, badges: List<*>?) = setBadges(layout, badges)

    @JvmStatic
    fun bindItems(layout: ViewGroup?, badges: List<*>?) = setBadges(layout, badges)

    @JvmStatic
    fun setTagProductBadgeList(layout: ViewGroup?, badges: List<*>?) = setBadges(layout, badges)

    @JvmStatic
    fun bindTags(layout: ViewGroup?, tags: List<*>?) = setBadges(layout, tags)

    @JvmStatic
    fun addStarView(view: RatingView?, rating: Float?) {
        view ?: return
        view.ratingValue = rating ?: 0f
    }

    // ---------------------------------------------------------------- sizes

    /** Width in pixels. */
    @JvmStatic
    fun setWidth(view: View?, width: Int?) {
        view ?: return
        val params = view.layoutParams ?: return
        params.width = width ?: 0
        view.layoutParams = params
    }

    /** Height in pixels. */
    @JvmStatic
    fun setHeight(view: View?, height: Int?) {
        view ?: return
        val params = view.layoutParams ?: return
        params.height = height ?: 0
        view.layoutParams = params
    }

    @JvmStatic
    fun setWidthDp(view: View?, widthDp: Int?) = setWidth(view, view?.let { dp(it, (widthDp ?: 0).toFloat()).toInt() })

    @JvmStatic
    fun setHeightDp(view: View?, heightDp: Int?) = setHeight(view, view?.let { dp(it, (heightDp ?: 0).toFloat()).toInt() })

    /** Parses a colour such as "#f5f5f5"; a missing or invalid one leaves the view transparent. */
    @JvmStatic
    fun setBackgroundColorOrDefault(view: View?, color: String?) {
        view ?: return
        view.setBackgroundColor(parseColor(color) ?: Color.TRANSPARENT)
    }

    // ---------------------------------------------------------------- transitions and layouts

    @JvmStatic
    fun beginAutoTransition(view: ViewGroup?, duration: Long?) {
        view ?: return
        val transition = AutoTransition()
        if (duration != null && duration >= 0) transition.duration = duration
        TransitionManager.beginDelayedTransition(view, transition)
    }

    @JvmStatic
    fun beginFadeTransition(view: ViewGroup?, duration: Long) {
        view ?: return
        TransitionManager.beginDelayedTransition(view, Fade().setDuration(duration))
    }

    /** Animates child size and visibility changes of the group. */
    @JvmStatic
    fun enableLayoutTransition(view: ViewGroup?) {
        view ?: return
        view.layoutTransition = LayoutTransition().apply { enableTransitionType(LayoutTransition.CHANGING) }
    }

    @JvmStatic
    fun setupView(view: ViewGroup?) = enableLayoutTransition(view)

    /** Lays the row's labels out centred with a small gap between their icon and text. */
    @JvmStatic
    fun applyRowStyle(view: ViewGroup?) {
        view ?: return
        val gap = dp(view, 4f).toInt()
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i) as? TextView ?: continue
            child.gravity = Gravity.CENTER_VERTICAL
            child.compoundDrawablePadding = gap
        }
    }

    /** Turns nested scrolling of the view on ([enabled] true or null) or off. */
    @JvmStatic
    fun setScrollBehavior(view: View?, enabled: Boolean?) {
        view ?: return
        ViewCompat.setNestedScrollingEnabled(view, enabled != false)
    }

    // ---------------------------------------------------------------- tabs

    /** The selected tab's label is drawn bold, the others normal. */
    @JvmStatic
    fun setupTabLayout(tabLayout: TabLayout?) = setTabSelectedState(tabLayout, true)

    @JvmStatic
    fun setupTabs(tabLayout: TabLayout?) = setTabSelectedState(tabLayout, true)

    @JvmStatic
    fun setTabSelectedState(tabLayout: TabLayout?, boldSelected: Boolean?) {
        tabLayout ?: return
        if (boldSelected == false) return
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = styleTab(tab, true)
            override fun onTabUnselected(tab: TabLayout.Tab) = styleTab(tab, false)
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            styleTab(tab, tab.isSelected)
        }
    }

    /** A null [color] clears the icon tint. */
    @JvmStatic
    fun setTint(tabLayout: TabLayout?, color: Int?) {
        tabLayout ?: return
        tabLayout.tabIconTint = color?.let { ColorStateList.valueOf(it) }
    }

    // ---------------------------------------------------------------- recycler views

    @JvmStatic
    fun disableItemAnimator(view: RecyclerView?) {
        view ?: return
        view.itemAnimator = null
    }

    /** Snaps the first visible item to the start of the list after a fling or scroll. */
    @JvmStatic
    fun attachStartSnapHelper(view: RecyclerView?) {
        view ?: return
        if (view.onFlingListener != null) return
        StartSnapHelper().attachToRecyclerView(view)
    }

    @JvmStatic
    fun initRecyclerView(view: RecyclerView?) {
        view ?: return
        view.setHasFixedSize(true)
        view.isNestedScrollingEnabled = false
    }

    @JvmStatic
    fun setupRecyclerView(view: RecyclerView?) = initRecyclerView(view)

    /** Item changes swap in place, without the cross-fade of the default animator. */
    @JvmStatic
    fun applyRecyclerViewOptions(view: RecyclerView?) {
        view ?: return
        (view.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    /**
     * Scrolls smoothly to [position]. [speed] makes the scroll that many times faster than the
     * default one; null keeps the default.
     */
    @JvmStatic
    fun smoothScrollToPosition(view: RecyclerView?, position: Int?, speed: Float?) {
        view ?: return
        val target = position ?: return
        if (target < 0) return
        val layoutManager = view.layoutManager ?: return
        val count = view.adapter?.itemCount ?: return
        if (target >= count) return
        if (speed == null || speed <= 0f) {
            view.smoothScrollToPosition(target)
            return
        }
        val scroller = object : LinearSmoothScroller(view.context) {
            override fun getHorizontalSnapPreference() = SNAP_TO_START
            override fun getVerticalSnapPreference() = SNAP_TO_START
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) =
                super.calculateSpeedPerPixel(displayMetrics) / speed
        }
        scroller.targetPosition = target
        layoutManager.startSmoothScroll(scroller)
    }

    @JvmStatic
    fun bindScrollPosition(view: RecyclerView?, position: Int?, speed: Float?) = smoothScrollToPosition(view, position, speed)

    @JvmStatic
    fun bindItemCount(view: RecyclerView?, position: Int?, speed: Float?) = smoothScrollToPosition(view, position, speed)

    @JvmStatic
    fun setSelectedPosition(view: RecyclerView?, position: Int?, speed: Float?) = smoothScrollToPosition(view, position, speed)

    /**
     * A click on [button] scrolls the list with id [recyclerViewId] (looked up from the button's
     * root view) back to the top. When the list is further down than [jumpThreshold] items it
     * first jumps to that item, so the smooth part stays short.
     */
    @JvmStatic
    fun setFabClickListener(button: View?, recyclerViewId: Int, jumpThreshold: Int?) {
        button ?: return
        button.setOnClickListener { clicked ->
            val list = clicked.rootView.findViewById<View>(recyclerViewId) as? RecyclerView ?: return@setOnClickListener
            val first = firstVisiblePosition(list)
            if (jumpThreshold != null && first > jumpThreshold) list.scrollToPosition(jumpThreshold)
            list.smoothScrollToPosition(0)
        }
    }

    @JvmStatic
    fun bindScrollToTop(button: View?, recyclerViewId: Int, jumpThreshold: Int?) = setFabClickListener(button, recyclerViewId, jumpThreshold)

    /** [spacing] pixels between neighbouring items, along the list's orientation. */
    @JvmStatic
    fun addSpacingDecoration(view: RecyclerView?, spacing: Float) {
        view ?: return
        view.addItemDecoration(SpacingDecoration(spacing.toInt(), betweenItems = true, atEnds = false))
    }

    @JvmStatic
    fun addItemSpacing(view: RecyclerView?, spacing: Float) = addSpacingDecoration(view, spacing)

    /**
     * [spacing] pixels between neighbouring items of [list], and the [edgeRes] dimension of
     * [view] before the first and after the last item.
     */
    @JvmStatic
    fun addSpacingDecoration(view: View?, edgeRes: Int, list: RecyclerView?, spacing: Float) {
        view ?: return
        list ?: return
        list.addItemDecoration(SpacingDecoration(view.resources.getDimensionPixelSize(edgeRes), betweenItems = false, atEnds = true))
        list.addItemDecoration(SpacingDecoration(spacing.toInt(), betweenItems = true, atEnds = false))
    }

    /** [padding] pixels before the first and after the last item. */
    @JvmStatic
    fun addPaddingDecoration(view: RecyclerView?, padding: Float) {
        view ?: return
        view.addItemDecoration(SpacingDecoration(padding.toInt(), betweenItems = false, atEnds = true))
    }

    /** [horizontal] pixels between columns and [vertical] pixels between rows of a grid. */
    @JvmStatic
    fun addGridSpacingDecoration(view: RecyclerView?, horizontal: Float, vertical: Float) {
        view ?: return
        view.addItemDecoration(GridSpacingDecoration(horizontal.toInt(), vertical.toInt(), includeEdge = false))
    }

    /** [spacing] pixels between grid cells, and around the grid too when [includeEdge] is true. */
    @JvmStatic
    fun addGridDecoration(view: RecyclerView?, spacing: Float, includeEdge: Boolean) {
        view ?: return
        view.addItemDecoration(GridSpacingDecoration(spacing.toInt(), spacing.toInt(), includeEdge))
    }

    /** A divider drawn with [divider], inset by [insetDp] dp at both sides. */
    @JvmStatic
    fun addDividerDecoration(view: RecyclerView?, divider: Drawable?, insetDp: Int) {
        view ?: return
        divider ?: return
        val orientation = (view.layoutManager as? LinearLayoutManager)?.orientation ?: RecyclerView.VERTICAL
        val inset = dp(view, insetDp.toFloat()).toInt()
        val drawable = if (orientation == RecyclerView.VERTICAL) {
            InsetDrawable(divider, inset, 0, inset, 0)
        } else {
            InsetDrawable(divider, 0, inset, 0, inset)
        }
        view.addItemDecoration(DividerItemDecoration(view.context, orientation).apply { setDrawable(drawable) })
    }

    // ---------------------------------------------------------------- links

    /** A click on [view] opens [url] in the app's web view screen titled [title]. */
    @JvmStatic
    fun setLinkClickListener(title: String?, url: String?, view: View?) {
        view ?: return
        if (url.isNullOrEmpty()) {
            view.setOnClickListener(null)
            return
        }
        view.setOnClickListener { clicked ->
            val context = clicked.context
            val intent = Intent().setClassName(context, WEB_VIEW_ACTIVITY)
                .putExtra("url", url)
                .putExtra("title", title.orEmpty())
            context.startActivity(intent)
        }
    }

    @JvmStatic
    fun setGuideLink(title: String?, url: String?, view: View?) = setLinkClickListener(title, url, view)

    // ---------------------------------------------------------------- images

    /**
     * Loads [url] into [view] with Glide. [scaleType] is "center_crop", "fit_center" or
     * "center_inside" (null keeps the view's own scale type); [placeholder] shows while loading
     * and [error] when the load fails or there is no URL; [circleCrop] cuts the image round.
     */
    @JvmStatic
    fun loadImage(view: ImageView?, url: String?, scaleType: String?, placeholder: Drawable?, error: Drawable?, circleCrop: Boolean) =
        load(view, url, scaleType, placeholder, error, circleCrop, 0f, null, null, null, null)

    /** [circleCrop] cuts the image round; otherwise [radius] pixels round its corners. */
    @JvmStatic
    fun loadImage(view: ImageView?, url: String?, scaleType: String?, placeholder: Drawable?, circleCrop: Boolean, radius: Float) =
        load(view, url, scaleType, placeholder, placeholder, circleCrop, radius, null, null, null, null)

    @JvmStatic
    fun loadImage(
        view: ImageView?, url: String?, scaleType: String?, placeholder: Drawable?, error: Drawable?,
        radiusDp: Int?, onStart: (() -> Unit)?, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?
    ) = loadRoundedImage(view, url, scaleType, placeholder, error, radiusDp, onStart, onSuccess, onFailure)

    /**
     * As [loadImage], with corners rounded by [radiusDp] dp (none when null). [onStart] runs when
     * the load starts, [onSuccess] when the image is shown and [onFailure] when it failed.
     */
    @JvmStatic
    fun loadRoundedImage(
        view: ImageView?, url: String?, scaleType: String?, placeholder: Drawable?, error: Drawable?,
        radiusDp: Int?, onStart: (() -> Unit)?, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?
    ) {
        view ?: return
        load(view, url, scaleType, placeholder, error, false, dp(view, (radiusDp ?: 0).toFloat()), null, onStart, onSuccess, onFailure)
    }

    /** Rounds the top-left, top-right, bottom-right and bottom-left corners by their own dp. */
    @JvmStatic
    fun loadRoundedImage(
        view: ImageView?, url: String?, scaleType: String?, placeholder: Drawable?, error: Drawable?,
        topLeftDp: Int?, topRightDp: Int, bottomRightDp: Int?, bottomLeftDp: Int
    ) {
        view ?: return
        val corners = floatArrayOf(
            dp(view, (topLeftDp ?: 0).toFloat()), dp(view, topRightDp.toFloat()),
            dp(view, (bottomRightDp ?: 0).toFloat()), dp(view, bottomLeftDp.toFloat())
        )
        load(view, url, scaleType, placeholder, error, false, 0f, corners, null, null, null)
    }

    /**
     * As [loadRoundedImage], each corner's dp optional (null: a square corner), named from the bottom left
     * round to the bottom right: the event sheet's image-only mode rounds its two top corners.
     */
    @JvmStatic
    fun loadResizedImage(
        view: ImageView?, url: String?, scaleType: String?, placeholder: Drawable?, error: Drawable?,
        bottomLeftDp: Int?, topLeftDp: Int?, topRightDp: Int?, bottomRightDp: Int?
    ) = loadRoundedImage(view, url, scaleType, placeholder, error, topLeftDp, topRightDp ?: 0, bottomRightDp, bottomLeftDp ?: 0)

    @JvmStatic
    fun bindImage(view: ImageView?, url: String?, scaleType: String?, placeholder: Drawable?, error: Drawable?, circleCrop: Boolean) =
        loadImage(view, url, scaleType, placeholder, error, circleCrop)

    @JvmStatic
    fun bindImage(
        view: ImageView?, url: String?, scaleType: String?, placeholder: Drawable?, error: Drawable?,
        radiusDp: Int?, onStart: (() -> Unit)?, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?
    ) = loadRoundedImage(view, url, scaleType, placeholder, error, radiusDp, onStart, onSuccess, onFailure)

    @JvmStatic
    fun loadImageWithScaleType(view: ImageView?, url: String?, scaleType: String?, placeholder: Drawable?, error: Drawable?, circleCrop: Boolean) =
        loadImage(view, url, scaleType, placeholder, error, circleCrop)

    @JvmStatic
    fun loadImageWithScaleType(
        view: ImageView?, url: String?, scaleType: String?, placeholder: Drawable?, error: Drawable?,
        radiusDp: Int?, onStart: (() -> Unit)?, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?
    ) = loadRoundedImage(view, url, scaleType, placeholder, error, radiusDp, onStart, onSuccess, onFailure)

    @JvmStatic
    fun setCachedSrc(
        view: ImageView?, url: String?, scaleType: String?, placeholder: Drawable?, error: Drawable?,
        radiusDp: Int?, onStart: (() -> Unit)?, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?
    ) = loadRoundedImage(view, url, scaleType, placeholder, error, radiusDp, onStart, onSuccess, onFailure)

    @JvmStatic
    fun setImageUrl(view: ImageView?, url: String?, scaleType: String?, placeholder: Drawable?, error: Drawable?, circleCrop: Boolean) =
        loadImage(view, url, scaleType, placeholder, error, circleCrop)

    @JvmStatic
    fun setupImageLoader(view: ImageView?, url: String?, scaleType: String?, placeholder: Drawable?, error: Drawable?, circleCrop: Boolean) =
        loadImage(view, url, scaleType, placeholder, error, circleCrop)

    /** Center-crops the image (unless [scaleType] says otherwise) and rounds its corners by [radius] px. */
    @JvmStatic
    fun loadCroppedImage(view: ImageView?, url: String?, placeholder: Drawable?, error: Drawable?, scaleType: String?, radius: Float?) =
        load(view, url, scaleType ?: "center_crop", placeholder, error, false, radius ?: 0f, null, null, null, null)

    // ---------------------------------------------------------------- helpers

    private const val WEB_VIEW_ACTIVITY = "kr.zalnobex.me.idus.presentation.webview.view.WebViewActivity"

    /** Bold or regular weight of the view's current typeface (faked when the font has no bold). */
    private fun applyBold(view: TextView, bold: Boolean) {
        val style = if (bold) Typeface.BOLD else Typeface.NORMAL
        view.setTypeface(Typeface.create(view.typeface, style), style)
    }

    private fun showOrGone(view: View?, visible: Boolean?) {
        view ?: return
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    private fun showOrInvisible(view: View?, visible: Boolean?) {
        view ?: return
        view.visibility = if (visible == true) View.VISIBLE else View.INVISIBLE
    }

    private fun setActivatedSelected(view: View?, activated: Boolean?, selected: Boolean?) {
        view ?: return
        if (activated != null) view.isActivated = activated
        if (selected != null) view.isSelected = selected
    }

    private fun contentEquals(current: CharSequence?, next: CharSequence?): Boolean {
        if (current === next) return true
        if (current == null || next == null) return current.isNullOrEmpty() && next.isNullOrEmpty()
        if (current is Spanned || next is Spanned) return current == next
        return current.toString() == next.toString()
    }

    private fun dp(view: View, value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, view.resources.displayMetrics)

    private fun parseColor(color: String?): Int? {
        if (color.isNullOrBlank()) return null
        val value = color.trim().let { if (it.startsWith("#")) it else "#$it" }
        return try {
            Color.parseColor(value)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun badgeChip(parent: ViewGroup, label: CharSequence, textColor: String?, backgroundColor: String?): TextView {
        val chip = TextView(parent.context)
        val horizontal = dp(parent, 6f).toInt()
        val vertical = dp(parent, 2f).toInt()
        chip.setPadding(horizontal, vertical, horizontal, vertical)
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        chip.gravity = Gravity.CENTER
        chip.maxLines = 1
        chip.text = label
        chip.setTextColor(parseColor(textColor) ?: DEFAULT_BADGE_TEXT)
        val fill = parseColor(backgroundColor)
        chip.background = GradientDrawable().apply {
            cornerRadius = dp(parent, 2f)
            setColor(fill ?: Color.WHITE)
            // Without its own colour a white chip gets a gray outline so it stays visible.
            if (fill == null) setStroke(dp(parent, 1f).toInt().coerceAtLeast(1), DEFAULT_BADGE_STROKE)
        }
        chip.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return chip
    }

    private const val DEFAULT_BADGE_TEXT = 0xFFB2B2B2.toInt()
    private const val DEFAULT_BADGE_STROKE = 0xFFD9D9D9.toInt()

    private fun styleTab(tab: TabLayout.Tab, selected: Boolean) {
        val tabView = tab.view
        for (i in 0 until tabView.childCount) {
            val label = tabView.getChildAt(i) as? TextView ?: continue
            applyBold(label, selected)
        }
    }

    private fun firstVisiblePosition(list: RecyclerView): Int = when (val manager = list.layoutManager) {
        is LinearLayoutManager -> manager.findFirstVisibleItemPosition()
        is StaggeredGridLayoutManager -> manager.findFirstVisibleItemPositions(null).minOrNull() ?: RecyclerView.NO_POSITION
        else -> RecyclerView.NO_POSITION
    }

    private fun load(
        view: ImageView?, url: String?, scaleType: String?, placeholder: Drawable?, error: Drawable?,
        circleCrop: Boolean, radiusPx: Float, cornersPx: FloatArray?,
        onStart: (() -> Unit)?, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?
    ) {
        view ?: return
        val transformations = ArrayList<Transformation<Bitmap>>()
        when (scaleType?.lowercase()) {
            "center_crop", "centercrop" -> transformations.add(CenterCrop())
            "fit_center", "fitcenter" -> transformations.add(FitCenter())
            "center_inside", "centerinside" -> transformations.add(CenterInside())
        }
        when {
            circleCrop -> transformations.add(CircleCrop())
            cornersPx != null -> transformations.add(GranularRoundedCorners(cornersPx[0], cornersPx[1], cornersPx[2], cornersPx[3]))
            radiusPx >= 1f -> transformations.add(RoundedCorners(radiusPx.toInt()))
        }
        var request = Glide.with(view).load(url).placeholder(placeholder).error(error)
        if (transformations.isNotEmpty()) request = request.transform(*transformations.toTypedArray())
        if (onSuccess != null || onFailure != null) {
            request = request.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    onFailure?.invoke()
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    onSuccess?.invoke()
                    return false
                }
            })
        }
        onStart?.invoke()
        request.into(view)
    }

    /** Aligns the snapped item's start edge with the list's start padding. */
    private class StartSnapHelper : LinearSnapHelper() {
        override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
            val out = IntArray(2)
            if (layoutManager.canScrollHorizontally()) {
                val helper = OrientationHelper.createHorizontalHelper(layoutManager)
                out[0] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
            }
            if (layoutManager.canScrollVertically()) {
                val helper = OrientationHelper.createVerticalHelper(layoutManager)
                out[1] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
            }
            return out
        }

        override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
            val linear = layoutManager as? LinearLayoutManager ?: return super.findSnapView(layoutManager)
            val first = linear.findFirstVisibleItemPosition()
            if (first == RecyclerView.NO_POSITION) return null
            // At the end of the list the last item is already in place; snapping back would hide it.
            if (linear.findLastCompletelyVisibleItemPosition() == linear.itemCount - 1) return null
            val firstView = linear.findViewByPosition(first) ?: return null
            val helper = if (linear.canScrollHorizontally()) {
                OrientationHelper.createHorizontalHelper(linear)
            } else {
                OrientationHelper.createVerticalHelper(linear)
            }
            // Snap to the first item when at least half of it shows, else to the next one.
            val visible = helper.getDecoratedEnd(firstView) - helper.startAfterPadding
            return if (visible * 2 >= helper.getDecoratedMeasurement(firstView)) firstView else linear.findViewByPosition(first + 1)
        }
    }

    /** Adds [space] pixels between items and/or at both ends of a linear list. */
    private class SpacingDecoration(private val space: Int, private val betweenItems: Boolean, private val atEnds: Boolean) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val last = state.itemCount - 1
            val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
            val before = if (atEnds && position == 0) space else 0
            val after = when {
                position < last && betweenItems -> space
                position == last && atEnds -> space
                else -> 0
            }
            if (horizontal) outRect.set(before, 0, after, 0) else outRect.set(0, before, 0, after)
        }
    }

    /** Even spacing between the cells of a grid ([GridLayoutManager] span count; 1 otherwise). */
    private class GridSpacingDecoration(private val horizontal: Int, private val vertical: Int, private val includeEdge: Boolean) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val spanCount = when (val manager = parent.layoutManager) {
                is GridLayoutManager -> manager.spanCount
                is StaggeredGridLayoutManager -> manager.spanCount
                else -> 1
            }
            val column = position % spanCount
            if (includeEdge) {
                outRect.left = horizontal - column * horizontal / spanCount
                outRect.right = (column + 1) * horizontal / spanCount
                if (position < spanCount) outRect.top = vertical
                outRect.bottom = vertical
            } else {
                outRect.left = column * horizontal / spanCount
                outRect.right = horizontal - (column + 1) * horizontal / spanCount
                if (position >= spanCount) outRect.top = vertical
            }
        }
    }
}
