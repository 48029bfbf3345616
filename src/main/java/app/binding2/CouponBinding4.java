/*
 * Binds a feed card to a coupon tile whose look follows the card's observable selected flag. Bits
 * 1, 2 and 4 of mDirtyFlags mark a flag change, a new card and a full invalidation.
 * executeBindings clears them under the lock and restyles the background, text colours, thumbnail
 * and badge whenever any of them is set. It rewrites the two texts and the click listener only for
 * a new card or a full invalidation. A single reused CouponClickAction carries the current card
 * and reports a FeedItemLabel event on tap without changing the flag itself.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.feed.model.FeedCard;
import app.feed.model.FeedItemState;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

public final class CouponBinding4 extends AbstractTitleBinding {
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	public CouponClickAction clickAction;
	/**
	 * All bits are set until the constructor's invalidateAll sets the value to 4.
	 */
	public long mDirtyFlags = -1L;
	public final AppCompatTextView titleText;
	public final AppCompatImageView thumbImage;
	public final AppCompatTextView badgeText;

	public CouponBinding4(DataBindingComponent bindingComponent, View view) {
		// Nine view slots; sViewsWithIds maps the title and description ids to slots 7 and 8.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, CouponBinding4.sViewsWithIds));
	}

	// Receives the views resolved by mapBindings so they can be handed to the super constructor.
	private CouponBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// Slots 1, 2 and 4 go to the superclass, and slots 0, 3, 5 and 6 are handled below.
		super(bindingComponent, view, ((ConstraintLayout) bindings[1]), ((AppCompatTextView) bindings[2]), ((AppCompatTextView) bindings[4]));
		this.container.setTag(null);
		this.titleView.setTag(null);
		((LinearLayoutCompat) bindings[0]).setTag(null);
		this.titleText = ((AppCompatTextView) bindings[3]);
		this.titleText.setTag(null);
		this.thumbImage = ((AppCompatImageView) bindings[5]);
		this.thumbImage.setTag(null);
		this.badgeText = ((AppCompatTextView) bindings[6]);
		this.badgeText.setTag(null);
		this.subtitleView.setTag(null);
		this.setRootTag(view);
		this.invalidateAll();
	}

	@Override
	public final void setItem(FeedCard feedCard) {
		this.item = feedCard;
		synchronized(this) {
			this.mDirtyFlags |= 2L;
		}

		this.notifyPropertyChanged(115);
		this.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		String title;
		String imageUrl;
		CouponClickAction clickListener;
		Drawable backgroundDrawable;
		int titleViewColor;
		int titleTextColor;
		int subtitleViewColor;
		int badgeTextVisibility;
		int thumbImageVisibility;
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		FeedCard item = this.item;
		long itemDirtyFlags = dirtyFlags & 7L;
		boolean selected = false;
		if(itemDirtyFlags == 0L) {
			backgroundDrawable = null;
			title = null;
			imageUrl = null;
			clickListener = null;
			thumbImageVisibility = 0;
			badgeTextVisibility = 0;
			titleViewColor = 0;
			titleTextColor = 0;
			subtitleViewColor = 0;
		}
		else {
			// The texts and the listener are recomputed only under mask 6 (new card or
			// invalidateAll). A flag toggle alone leaves them null here, but the mask-6 block
			// below is then skipped, so the views keep their earlier values.
			if((dirtyFlags & 6L) == 0L || item == null) {
				title = null;
				imageUrl = null;
				clickListener = null;
			}
			else {
				// The subtitle is later set as titleView's text, and the image URL string as
				// subtitleView's text.
				title = item.getSubtitle();
				imageUrl = item.getImageUrl();
				clickListener = this.clickAction;
				if(clickListener == null) {
					clickListener = new CouponClickAction();
					this.clickAction = clickListener;
				}

				clickListener.item = item;
			}

			ObservableBoolean selected2 = item == null ? null : item.getSelected();
			// The slot 0 subscription routes flag changes into onFieldChange as bit 1; a null card
			// or a null flag counts as unselected.
			this.updateRegistration(0, selected2);
			boolean isSelected = selected2 != null && selected2.get();

			// Records which branch the conditional expressions below took.
			if(itemDirtyFlags != 0L) {
				dirtyFlags |= (isSelected ? 21840L : 10920L);
			}

			// When selected, the tile gets the coupon background, a point_color01 title,
			// gray_scale01 and gray_scale02 texts, a VISIBLE (0) thumbnail and a GONE (8) badge.
			// When unselected, it gets the disabled background, all three texts in gray_scale04, a
			// GONE thumbnail and a VISIBLE badge.
			backgroundDrawable = isSelected ? DrawableUtils.getDrawable(this.container.getContext(), R.drawable.ic_bg_coupon_s) : DrawableUtils.getDrawable(this.container.getContext(), R.drawable.ic_bg_coupon_s_disabled);
			titleViewColor = isSelected ? ViewDataBinding.getColorFromResource(this.titleView, R.color.point_color01) : ViewDataBinding.getColorFromResource(this.titleView, R.color.gray_scale04);
			titleTextColor = isSelected ? ViewDataBinding.getColorFromResource(this.titleText, R.color.gray_scale01) : ViewDataBinding.getColorFromResource(this.titleText, R.color.gray_scale04);
			subtitleViewColor = isSelected ? ViewDataBinding.getColorFromResource(this.subtitleView, R.color.gray_scale02) : ViewDataBinding.getColorFromResource(this.subtitleView, R.color.gray_scale04);
			badgeTextVisibility = isSelected ? 8 : 0;
			thumbImageVisibility = isSelected ? 0 : 8;
			// Copied out so that applyEnabledState below sees the same value. It stays false when
			// nothing in mask 7 is dirty, but in that case the block is not run.
			selected = isSelected;
		}

		if((dirtyFlags & 7L) != 0L) {
			this.container.setBackground(backgroundDrawable);
			ViewBindingsKt.applyEnabledState(this.container, null, selected);
			this.titleView.setTextColor(titleViewColor);
			this.titleText.setTextColor(titleTextColor);
			this.thumbImage.setVisibility(thumbImageVisibility);
			this.badgeText.setVisibility(badgeTextVisibility);
			this.subtitleView.setTextColor(subtitleViewColor);
		}

		if((dirtyFlags & 6L) != 0L) {
			// A null card passes a null listener.
			ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, clickListener);
			TextBindingAdapter.setText(this.titleView, title);
			TextBindingAdapter.setText(this.subtitleView, imageUrl);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			return this.mDirtyFlags != 0L ? true : false;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			this.mDirtyFlags = 4L;
		}

		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only slot 0 with field id 0 counts as a change.
		if(localFieldId != 0) {
			return false;
		}

		if(fieldId != 0) {
			return false;
		}

		synchronized(this) {
			this.mDirtyFlags |= 1L;
			return true;
		}
	}

	static {
		CouponBinding4.sViewsWithIds.put(R.id.title, 7);
		CouponBinding4.sViewsWithIds.put(R.id.description, 8);
	}

	public static final class CouponClickAction implements Function0 {
		public FeedCard item;

		@Override
		public final Object invoke() {
			FeedCard feedCard = this.item;
			// The card is non-null because executeBindings assigns only non-null cards here. The
			// event carries the card's name and index.
			feedCard.getItem().onEntityUpdated(new FeedItemState.FeedItemLabel(feedCard.getName(), feedCard.getIndex()));
			return null;
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted.
        if (115 == variableId) {
            setItem((FeedCard) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
