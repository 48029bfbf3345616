/*
 * Binds a search autocomplete row: a logo loaded from the item's label URL, plus its text with the
 * keyword highlighted. A tap on the row reports an AutoCompleteImpression. Bit 1 of mDirtyFlags
 * marks a new item and bit 2 a full invalidation. No observables are registered, so onFieldChange
 * never marks anything. Clicks go through one ClickHandler that calls onClick, which reads mItem
 * at tap time, so the listener is attached only on invalidation.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;

import callback.ClickHandler;
import app.model.ViewBindingsKt;
import drawables.DrawableUtils;
import app.search.ui.SearchContentsItem;
import app.search.event.SearchInput;
import textutils.TextBindingAdapter;

public final class LogoItemBinding extends SimpleItemBinding2 implements ClickHandler.ClickListener {
	/**
	 * All bits are set until the constructor's invalidateAll sets the value to 2.
	 */
	public long mDirtyFlags = -1L;
	public final ConstraintLayout rootLayout;
	public final ClickHandler clickListener;

	public LogoItemBinding(DataBindingComponent bindingComponent, View view) {
		// Three view slots, with no includes and no id map.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
	}

	// Receives the views resolved by mapBindings so they can be handed to the super constructor.
	private LogoItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(view, ((AppCompatImageView) bindings[1]), ((AppCompatTextView) bindings[2]), bindingComponent);
		this.iconView.setTag(null);
		this.rootLayout = ((ConstraintLayout) bindings[0]);
		this.rootLayout.setTag(null);
		this.textView.setTag(null);
		this.setRootTag(view);
		this.clickListener = new ClickHandler(this, 1);
		this.invalidateAll();
	}

	@Override
	public final void setItem(SearchContentsItem searchContentsItem) {
		this.mItem = searchContentsItem;
		synchronized(this) {
			this.mDirtyFlags |= 1L;
		}

		this.notifyPropertyChanged(115);
		this.requestRebind();
	}

	@Override
	public final void onClick(int sourceId) {
		SearchContentsItem searchContentsItem = this.mItem;
		if(searchContentsItem != null) {
			// Does nothing when no item is set. getResults() must return an ArrayList for the cast
			// to succeed.
			searchContentsItem.getHandler().onEntityUpdated(new SearchInput.AutoCompleteImpression(searchContentsItem.getCount(), searchContentsItem.getText(), searchContentsItem.getKeyword(), (java.util.ArrayList) searchContentsItem.getResults()));
		}
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		String keyword;
		String text;
		String imageUrl;
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		SearchContentsItem item = this.mItem;
		long itemDirtyFlags = 3L & dirtyFlags;
		// A dirty but null item passes a null URL, text and keyword to the setters below.
		if(itemDirtyFlags != 0L && item != null) {
			keyword = item.getKeyword();
			// The label serves as the logo image URL.
			imageUrl = item.getLabel();
			text = item.getText();
		}
		else {
			text = null;
			keyword = null;
			imageUrl = null;
		}

		if(itemDirtyFlags != 0L) {
			AppCompatImageView iconView = this.iconView;
			// The ic_logo_empty drawable is given for both fallback arguments.
			ViewBindingsKt.loadImage(iconView, imageUrl, "center_crop", DrawableUtils.getDrawable(iconView.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.iconView.getContext(), R.drawable.ic_logo_empty), true);
			TextBindingAdapter.setText(this.textView, text);
			AppCompatTextView textView = this.textView;
			ViewBindingsKt.highlightSearchText(textView, keyword, ViewDataBinding.getColorFromResource(textView, R.color.point_color01), null);
		}

		// Runs only on invalidateAll (bit 2). setItem sets bit 1, and the handler reads mItem
		// itself, so a new item needs no new listener.
		if((dirtyFlags & 2L) != 0L) {
			this.rootLayout.setOnClickListener(this.clickListener);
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
			this.mDirtyFlags = 2L;
		}

		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing is registered with updateRegistration, so no field change applies.
		return false;
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((SearchContentsItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
