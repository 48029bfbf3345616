/*
 * Binds a ProfileSummary to an artist card showing a title, subtitle, price, level text, avatar
 * image, a badge flow and two included badge layouts. setItem and invalidateAll each set a bit in
 * mDirtyFlags and request a rebind. When either bit is set, executeBindings copies every field
 * from the summary and rewrites all views in one block. Taps on the avatar, the first row and the
 * second row go to two cached action objects that report events to the summary's stats. The two
 * included bindings are flushed at the end of each pass.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.badge2.BadgeItem
import app.profile.summary.ProfileBadge
import app.profile.summary.ProfileSummary
import app.search.state.ProductAction
import com.nex3z.flowlayout.FlowLayout
import kr.zalnobex.me.idus.R
import textutils.TextBindingAdapter
import app.model.loadImage
import app.model.ViewBindingsKt.setBadges
import app.model.setThrottledClickListenerWithDelay
import app.model.setVisibleOrGone

/**
 * Receives the 17 mapped slots and hands ten of them to the base class, including the two included
 * badge bindings at slots 12 and 13. A slot of another type fails here on the cast.
 */
class RisingArtistBinding private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : ProductTagBinding2(bindingComponent, root,
        bindings[7] as FlowLayout,
        bindings[11] as AppCompatTextView,
        bindings[12] as ProductSummaryBindingBase,
        bindings[13] as ProductSummaryBindingBase,
        bindings[1] as AppCompatImageView,
        bindings[8] as LinearLayoutCompat,
        bindings[3] as AppCompatTextView,
        bindings[5] as AppCompatTextView,
        bindings[6] as AppCompatTextView,
        bindings[15]  as View) {
    /**
     * Attached to firstRowLayout. It sends a RisingArtistSeeAll event built from the summary's
     * nickname, rank and timestamp to its stats. item is set during executeBindings, and invoking
     * the action before that throws on the !!.
     */
    class TabClickAction : Function0<Unit?> {
        var item: ProfileSummary? = null

        override fun invoke(): Unit? {
            val _item = this.item!!

            val productStats = _item.stats

            val timestamp = _item.timestamp
            val productTitle = _item.nickname
            val rank = _item.rank
            val action = ProductAction.RisingArtistAction.RisingArtistSeeAll(productTitle, rank, timestamp)

            productStats.onEntityUpdated(action)

            return null
        }
    }

    /**
     * Attached to the avatar and to secondRowLayout. It takes the same inputs as TabClickAction
     * but reports a RisingArtistCardImpression event.
     */
    class ProductClickAction : Function0<Unit?> {
        var item: ProfileSummary? = null

        override fun invoke(): Unit? {
            val _item = this.item!!

            val productStats = _item.stats

            val timestamp = _item.timestamp
            val productTitle = _item.nickname
            val rank = _item.rank
            val action = ProductAction.RisingArtistAction.RisingArtistCardImpression(productTitle, rank, timestamp)

            productStats.onEntityUpdated(action)

            return null
        }
    }

    /**
     * Cached across rebinds, so each view keeps one listener object whose item is swapped for
     * every new summary.
     */
    var tabClickAction: TabClickAction? = null
    var productClickAction: ProductClickAction? = null
    /**
     * Bits: 0x1 and 0x2 for local fields 0 and 1, 0x4 for a new item and 0x8 for a full
     * invalidation. It starts at -1 until init calls invalidateAll.
     */
    var mDirtyFlags = -1L

    val firstRowLayout: LinearLayoutCompat
    val secondRowLayout: LinearLayoutCompat
    val thirdRowLayout: LinearLayoutCompat
    val spacer: Space

    /**
     * Maps 17 slots using the companion tables and passes them to the primary constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds)
    )

    /**
     * Clears the resolved view tags and registers both included bindings as children. It ends with
     * invalidateAll, so the first pass binds everything.
     */
    init {
        tagFlow.tag = null
        titleText.tag = null
        setContainedBinding(leftInfo)
        setContainedBinding(rightInfo)
        iconImage.tag = null
        infoContainer.tag = null
        (bindings[0] as ConstraintLayout).tag = null

        firstRowLayout = bindings[10] as LinearLayoutCompat
        firstRowLayout.tag = null

        secondRowLayout =  bindings[2] as LinearLayoutCompat
        secondRowLayout.tag = null

        thirdRowLayout = bindings[4] as LinearLayoutCompat
        thirdRowLayout.tag = null

        spacer = bindings[9] as Space
        spacer.tag = null

        subtitleText.tag = null
        priceText.tag = null
        badgeText.tag = null

        setRootTag(root)
        invalidateAll()
    }

    /**
     * Replaces the bits with 0x8, which lies in executeBindings' 0xc mask, so the next pass
     * rewrites every view; both included bindings are invalidated too.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }

        leftInfo.invalidateAll()
        rightInfo.invalidateAll()

        requestRebind()
    }

    /**
     * Pending while any own bit is set or either included binding still has work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }

        if (leftInfo.hasPendingBindings() || rightInfo.hasPendingBindings()) {
            return true
        }

        return false
    }

    /**
     * Only fieldId 0 marks bit 0x1; other ids return false and cause no rebind.
     */
    fun onChangeFieldBoolean(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }

                return true
            }
            else -> return false
        }
    }

    /**
     * Local id 1 sets 0x2 only for fieldId 0; every other combination returns false.
     */
    override fun onFieldChange(localFieldId: Int, field: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeFieldBoolean(fieldId)
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }

                    return true
                }
            }
        }

        return false
    }

    override fun setLifecycleOwner(p0: LifecycleOwner?) {
        throw NullPointerException()
    }

    /**
     * Sets 0x4, one of the two bits in executeBindings' 0xc mask.
     */
    override fun setItem(profileSummary: ProfileSummary?) {
        this.mItem = profileSummary

        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }

        notifyPropertyChanged(115)

        requestRebind()
    }

    /**
     * Snapshots and clears the bits under the lock. Only 0x4 or 0x8 leads to work, and then every
     * field is read and every view rewritten, with no finer split.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L

        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        val profile: ProfileSummary? = item
        val changedFlags = dirtyFlags and 0xcL

        var mSecondBadge: ProfileBadge? = null
        var mBadges: List<BadgeItem>? = null
        var mVerified: Boolean = false
        var mTitle: String? = null
        var tabListener: TabClickAction? = null
        var mFirstBadge: ProfileBadge? = null
        var productListener: ProductClickAction? = null
        var mPrice: String? = null
        var hasSecondBadge: Boolean = false
        var mImageUrl: String? = null
        var mHasBadges: Boolean = false
        var mSubtitle: String? = null
        var mLevelText: String? = null
        var hasFirstBadge: Boolean = false

        // With a null summary, all values keep their defaults: badges, both badge layouts and the
        // spacer are hidden, and both listeners stay null.
        if (changedFlags != 0L) {
            var level: Int? = null

            if (profile != null) {
                mSecondBadge = profile.secondBadge
                mVerified = profile.verified
                mImageUrl = profile.imageUrl
                mTitle = profile.title
                mHasBadges = profile.hasBadges

                tabListener = tabClickAction ?: TabClickAction().also {
                    tabClickAction = it
                }
                tabListener.item = profile

                mFirstBadge = profile.firstBadge

                productListener = productClickAction ?: ProductClickAction().also {
                    productClickAction = it
                }
                productListener.item = profile

                mBadges = profile.badges
                mPrice = profile.price
                level = profile.level
                mSubtitle = profile.subtitle
            }

            // A missing badge hides its included layout; the second badge also decides whether the
            // spacer is shown.
            hasSecondBadge = mSecondBadge != null
            hasFirstBadge = mFirstBadge != null

            // level is formatted even when the summary is null, in which case it is passed as
            // null.
            mLevelText = String.format(badgeText.resources.getString(R.string.format_number_inside_parenthesis), level)
        }

        if (changedFlags != 0L) {
            setVisibleOrGone(tagFlow, mHasBadges)
            setBadges(tagFlow, mBadges)
            TextBindingAdapter.bindText(titleText, mTitle)
            setVisibleOrGone(leftInfo.root, hasFirstBadge)
            leftInfo.setViewModel(mFirstBadge)
            setVisibleOrGone(rightInfo.root, hasSecondBadge)
            rightInfo.setViewModel(mSecondBadge)
            loadImage(iconImage, mImageUrl, "center_crop", null, null, true)
            // The avatar and secondRowLayout share the product listener, so a tap on either
            // reports the same card impression.
            setThrottledClickListenerWithDelay(0L, iconImage, productListener)
            setThrottledClickListenerWithDelay(0L, firstRowLayout, tabListener)
            setThrottledClickListenerWithDelay(0L, secondRowLayout, productListener)
            setVisibleOrGone(thirdRowLayout, mVerified)
            setVisibleOrGone(spacer, hasSecondBadge)
            TextBindingAdapter.bindText(subtitleText, mSubtitle)
            TextBindingAdapter.bindText(priceText, mPrice)
            TextBindingAdapter.bindText(badgeText, mLevelText)
        }

        // The included bindings run their pending work in this same pass, after setViewModel above
        // has handed them their badges.
        leftInfo.executePendingBindings()
        rightInfo.executePendingBindings()
    }

    /**
     * Slot 8 includes the same product item layout twice, as slots 12 and 13, and ids give slots
     * 14 to 16. The table size 17 matches the slot count passed to mapBindings in the secondary
     * constructor.
     */
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts
        private val sViewsWithIds: SparseIntArray

        init {
            sIncludes = ViewDataBinding.IncludedLayouts(17).also {
                it.setIncludes(
                    8, arrayOf("layout_search_rising_artist_product_item", "layout_search_rising_artist_product_item"), intArrayOf(
                        12, 13), intArrayOf(
                        R.layout.layout_search_rising_artist_product_item,
                        R.layout.layout_search_rising_artist_product_item)
                )
            }
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.iv_star, 14)
            sViewsWithIds.put(R.id.v_line, 15)
            sViewsWithIds.put(R.id.tv_more, 16)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItem(value as ProfileSummary?)
            else -> return false
        }
        return true
    }
}
