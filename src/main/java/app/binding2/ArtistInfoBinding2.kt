/*
 * Binds one ProductArtistTopItemViewModel to an artist summary layout. Setters set dirty bits and
 * request a rebind, and executeBindings later copies the item's image, name, rating and review
 * values into the views. Two reusable click actions hold the current item and are attached as
 * throttled click listeners: one goes on the artist views and one on the rating and review views.
 * The dirty flags are shared state that is read and cleared under a lock, so a setter can run
 * while a bind is pending without losing its bit.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.model.loadImage
import app.model.setThrottledClickListenerWithDelay
import app.model.setVisibleOrGone
import app.detail.event.DetailAction
import privilia.ProductArtistTopItemViewModel
import textutils.TextBindingAdapter
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.rating.RatingView

/**
 * The base binding gets slots 2, 5, 7, 10, 3, 6, 8 and 11 of the mapped array, and init takes
 * slots 0, 1, 4 and 9, so the array needs at least 12 entries; the public constructor asks
 * mapBindings for 15.
 */
class ArtistInfoBinding2 private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : RatingBinding3(component, view, os[2] as AppCompatImageView?, os[5] as AppCompatImageView?, os[7] as LinearLayoutCompat?, os[10] as RatingView?, os[3] as AppCompatTextView?, os[6] as AppCompatTextView?, os[8] as AppCompatTextView?, os[11] as AppCompatTextView?) {

    /**
     * Shown only when the item has no artist rate; artistRateGroup takes the opposite value, so
     * after a bind exactly one of the two is visible.
     */
    val noArtistRateGroup: Group
    
    val artistRateGroup: Group
    
    /**
     * Visible only when the item's hasReviews is true; a null item hides it.
     */
    val reviewGroup: Group
    
    /**
     * Created on the first bind with a non-null item and reused after that; each bind overwrites
     * its viewModel, so listeners already attached act on the newest item.
     */
    var artistClickAction: ArtistClickAction? = null
    
    var profileClickAction: ProfileClickAction? = null
    
    // Pending rebind flags: 1 for the item, 2 for a full rebind.
    var dirtyFlags: Long = -1L

    init {
        // Tags on the mapped views are cleared before setRootTag links the root to this binding,
        // and invalidateAll makes the first executeBindings bind every view.
        iconView.setTag(null)
        imageView.setTag(null)
        container.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        noArtistRateGroup = (os[1] as Group).apply { setTag(null) }
        artistRateGroup = (os[4] as Group).apply { setTag(null) }
        reviewGroup = (os[9] as Group).apply { setTag(null) }
        ratingView.setTag(null)
        titleView.setTag(null)
        priceView.setTag(null)
        dateView.setTag(null)
        reviewCountView.setTag(null)
        setRootTag(view)
        invalidateAll()
    }
    
    /**
     * The new item reaches the views only when executeBindings runs; this method just sets bit 1
     * under the lock, notifies observers of property 115 and schedules that pass.
     */
    override fun setItem(item: ProductArtistTopItemViewModel?) {
        this.item = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(115)
        super.requestRebind()
    }

    /**
     * Any set bit counts as pending, including the starting value of -1.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns 2 instead of ORing it in; executeBindings treats bit 2 the same as bit 1,
            // because both fall inside mask 3.
            dirtyFlags = 2L
        }
        super.requestRebind()
    }

    /**
     * This binding registers no observable fields, so a field change never needs a rebind.
     */
    override fun onFieldChange(localFieldId: Int, field: Any?, fieldId: Int)
            = false

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            // Snapshots and clears the flags in one locked step, so a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            flags = dirtyFlags
            dirtyFlags = 0L
        }

        val container: ProductArtistTopItemViewModel? = item

        val reviewRateAndCount: String?
        val reviewCount: CharSequence?
        val click2: ProfileClickAction?
        val reviewRate: Float
        val imageUrl: String?
        val hasReviews: Boolean
        val hasArtistRate: Boolean
        val name: String?
        val click1: ArtistClickAction?

        if (flags and 3L != 0L) {
            // A null item yields null text, a 0 rating and false for both flags, which hides
            // reviewGroup and artistRateGroup and shows noArtistRateGroup.
            if (container == null) {
                reviewRateAndCount = null
                reviewCount = null
                click2 = null
                reviewRate = 0.0f
                imageUrl = null
                hasReviews = false
                hasArtistRate = false
                name = null
                click1 = null
            } else {
                // The same action goes to the icon, image, container, title and price views, so a
                // click on any of them sends the same event.
                click1 = (artistClickAction ?: ArtistClickAction().also { artistClickAction = it }).apply { viewModel = container }
                reviewRateAndCount = container.reviewRateAndCount
                reviewCount = container.reviewCount.toString()
                click2 = (profileClickAction ?: ProfileClickAction().also { profileClickAction = it }).apply { viewModel = container }
                reviewRate = container.reviewRate
                imageUrl = container.artistImage
                hasReviews = container.hasReviews
                hasArtistRate = container.hasArtistRate
                name = container.artistName
            }
        } else {
            // Reached only when neither bit is set, and then the view updates below are skipped,
            // so these defaults never reach a view.
            reviewRateAndCount = null
            reviewCount = null
            click2 = null
            reviewRate = 0.0f
            imageUrl = null
            hasReviews = false
            hasArtistRate = false
            name = null
            click1 = null
        }

        if (flags and 3L != 0L) {
            // iconView and imageView load the same artist image URL with the same options.
            iconView.loadImage(imageUrl, "center_crop", null, null, true)
            setThrottledClickListenerWithDelay(0L, iconView, click1)
            imageView.loadImage(imageUrl, "center_crop", null, null, true)
            setThrottledClickListenerWithDelay(0L, imageView, click1)
            setThrottledClickListenerWithDelay(0L, this.container, click1)
            // One boolean drives both rate groups in opposite senses: hasArtistRate = true shows
            // artistRateGroup and hides noArtistRateGroup.
            noArtistRateGroup.setVisibleOrGone(!hasArtistRate)
            artistRateGroup.setVisibleOrGone(hasArtistRate)
            reviewGroup.setVisibleOrGone(hasReviews)
            app.model.ViewBindingsKt.addStarView(ratingView, reviewRate)
            // The rating view and reviewCountView get the profile action; the other clickable
            // views get the artist action.
            setThrottledClickListenerWithDelay(0L, ratingView, click2)
            TextBindingAdapter.bindText(titleView, name)
            setThrottledClickListenerWithDelay(0L, titleView, click1)
            TextBindingAdapter.bindText(priceView, name)
            setThrottledClickListenerWithDelay(0L, priceView, click1)
            TextBindingAdapter.bindText(dateView, reviewCount)
            TextBindingAdapter.bindText(reviewCountView, reviewRateAndCount)
            setThrottledClickListenerWithDelay(0L, reviewCountView, click2)
        }
    }
    
    /**
     * invoke sends a SelectOption with the item's artistUuid and artistName to its eventNotifier,
     * and needs viewModel to be set; executeBindings hands out this action only after assigning a
     * non-null item.
     */
    class ArtistClickAction : Function0<Unit> {
        var viewModel: ProductArtistTopItemViewModel? = null
        override fun invoke() {
            with(viewModel!!) { eventNotifier.onEntityUpdated(DetailAction.SelectOption(artistUuid, artistName)) }
        }
    }
    
    /**
     * Works like ArtistClickAction but sends ShowSelectedOption for the same artist uuid and name.
     */
    class ProfileClickAction : Function0<Unit> {
        var viewModel: ProductArtistTopItemViewModel? = null
        override fun invoke() {
            with(viewModel!!) { eventNotifier.onEntityUpdated(DetailAction.ShowSelectedOption(artistUuid, artistName)) }
        }
    }
    
    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray().apply {
            // These ids are listed so mapBindings places their views at slots 12 to 14 of the
            // array.
            put(R.id.ct_artist, 12)
            put(R.id.tv_artist_total_title, 13)
            put(R.id.iv_star, 14)
        }
    }

    /**
     * mapBindings walks the view tree into a 15-slot array, which the private constructor splits
     * between the base binding and this class's fields.
     */
    constructor(component: DataBindingComponent?, view: View): this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 15, null, viewsWithIds)
    )

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItem(value as ProductArtistTopItemViewModel?)
            else -> return false
        }
        return true
    }
}
