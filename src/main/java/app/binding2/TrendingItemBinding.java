/*
 * Binds a TrendKeyword to a row with an image, a keyword title and a rank subtitle. setItem stores
 * the keyword and sets dirty bit 1; executeBindings picks the image from the keyword's trending
 * type or a fallback icon and fills the texts. A full rebind, triggered by bit 2 from
 * invalidateAll, also sets the root's click listener. Bits 0x4 and 0x8 are set only inside
 * executeBindings to record which drawable branch applies. Clicks reach onClick through a
 * ClickHandler, and onClick forwards the current keyword as a TrendRankItem.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import callback.ClickHandler;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.enums.TrendingType;
import textutils.TextBindingAdapter;
import trend.ranking.TrendKeyword;
import ui.home.items.HomeItem;
import app.model.ViewBindingsKt;

public final class TrendingItemBinding extends ConstraintImageTextBinding implements ClickHandler.ClickListener {

    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 2.
     */
    public long dirtyFlags = -1L;

    /**
     * Created with this binding as listener and id 1, so its clicks arrive at onClick.
     */
    public final ClickHandler clickListener;

    public TrendingItemBinding(final DataBindingComponent component, final View rootView) {
        // Four slots, all found by binding tag because no id map is given.
        this(component, rootView, mapBindings(component, rootView, 4, null, null));
    }

    // receives the bound views once so they can be passed on to the super constructor
    private TrendingItemBinding(final DataBindingComponent component, final View rootView, final Object[] mapBindings) {
        // Slot 0 is the root ConstraintLayout, slot 2 the image, slot 3 the title and slot 1 the
        // subtitle, in the order the ConstraintImageTextBinding constructor expects.
        super(component, rootView, (ConstraintLayout) mapBindings[0], (AppCompatImageView) mapBindings[2],
                (AppCompatTextView) mapBindings[3], (AppCompatTextView) mapBindings[1]);
        this.root.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.setRootTag(rootView);
        // Created before invalidateAll schedules the first full bind, which installs it on the
        // root.
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void setItem(final TrendKeyword callback) {
        this.callback = callback;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final TrendKeyword callback = this.callback;
        // Matches either the item bit or the full-rebind bit.
        final long n = dirtyFlags & 0x3L;
        Drawable drawable = null;
        // Resource 0, used only if the 0x8 branch runs with no trending type.
        final int defaultDrawableRes = 0;
        String keyword;
        TrendingType trendingType;
        boolean hasTrendingType;
        String valueOf;
        boolean hasType;
        if (n != 0L) {
            int index;
            if (callback != null) {
                index = callback.getRank(); // the keyword's rank (getIndex is its 0-based position: the first showed "0")
                keyword = callback.getKeyword();
                trendingType = callback.getTrendingType();
                hasTrendingType = callback.getHasTrendingType();
            } else {
                keyword = null;
                trendingType = null;
                hasTrendingType = false;
                index = 0;
            }
            // The rank becomes the subtitle text, so rank 3 shows "3" and a null keyword shows
            // "0".
            valueOf = String.valueOf(index);
            hasType = trendingType != null;
            if (n != 0L) {
                // 0x8: a trending type is set, 0x4: none is set
                if (hasType) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        } else {
            valueOf = null;
            keyword = null;
            trendingType = null;
            hasTrendingType = false;
            hasType = false;
        }
        Drawable typeDrawable;
        // In a bind pass, 0x8 is set only when trendingType is non-null, so the type's drawable is
        // loaded only then.
        if ((dirtyFlags & 0x8L) != 0L) {
            final int drawableRes = trendingType != null ? trendingType.getDrawableRes() : defaultDrawableRes;
            // Context.getDrawable resolves the type's resource id.
            typeDrawable = this.getRoot().getContext().getDrawable(drawableRes);
        } else {
            typeDrawable = null;
        }
        final long n2 = dirtyFlags & 0x3L;
        if (n2 != 0L) {
            // With no trending type, bit 0x4 is set instead, typeDrawable stays null and the
            // ic_icon_search_trend_stay icon is shown.
            drawable = hasType ? typeDrawable : DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.ic_icon_search_trend_stay);
        }
        // Only a full rebind carries bit 2, because setItem sets bit 1 alone, so the listener is
        // set once rather than on every item change.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.root.setOnClickListener(this.clickListener);
        }
        if (n2 != 0L) {
            this.imageView.setImageDrawable(drawable);
            // Visibility follows hasTrendingType, a flag separate from the null check on
            // trendingType that chose the drawable.
            ViewBindingsKt.setVisibleOrGone(this.imageView, hasTrendingType);
            TextBindingAdapter.setText(this.titleView, keyword);
            TextBindingAdapter.setText(this.subtitleView, valueOf);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        // Overwrites rather than OR-ing, so a pending item bit is replaced by the full-rebind bit.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are tracked, so no rebind is requested.
        return false;
    }

    /**
     * Ignores the handler id and reads the keyword at click time, so a click after a rebind
     * reports the newest keyword. With no keyword set, nothing happens.
     */
    @Override
    public final void onClick(final int n) {
        final TrendKeyword callback = this.callback;
        if (callback != null) {
            // Wraps the keyword in a HomeItem.TrendRankItem and passes it to onEntityUpdated of
            // the keyword's view item.
            callback.getViewItem().onEntityUpdated(new HomeItem.TrendRankItem(callback));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false so the caller knows the variable is not handled here.
        if (115 == variableId) {
            setItem((TrendKeyword) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
