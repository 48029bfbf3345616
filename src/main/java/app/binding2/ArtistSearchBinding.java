/*
 * Binds an ImageTextRowModel to a search-result card built from two included layouts: an image
 * container held as innerBinding and an information row held by the superclass as container.
 * Setting the view model flags a rebind. executeBindings hands the model to both children, wires a
 * card click that reports an ad branding click, and then runs the children's own bindings. Pending
 * checks and invalidateAll are passed on to both children, so the card counts as dirty while any
 * part is.
 */
package app.binding2;

import app.search.state.SearchAction;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.event3.EntityEventListener;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.ui.search2.ImageTextRowModel;
import app.model.ViewClickExtensionsKt;

public final class ArtistSearchBinding extends OptionBinding3 {

	public final FrameLayout containerLayout;

	public static final IncludedLayouts includedLayouts = new IncludedLayouts(5);

	static {
		String[] layoutNames = new String[]{"layout_search_result_artist_image_container", "layout_search_result_artist_information_item"};
		// Five views are mapped. The include entry at index 2 puts the two named layouts at
		// binding indexes 3 and 4, and the constructor casts these to innerBinding and the
		// container row.
		includedLayouts.setIncludes(2, layoutNames, new int[]{3, 4}, new int[]{R.layout.layout_search_result_artist_image_container, R.layout.layout_search_result_artist_information_item});
	}

	public final CardView cardView;

	public final ReviewBannerBindingBase innerBinding;

	public SearchResultClickAction clickAction;

	public long pendingFlags = -1L;

	public ArtistSearchBinding(DataBindingComponent bindingComponent, View view) {
		this(
				bindingComponent, view,
				ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, null)
		);
	}

	private ArtistSearchBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view, (ImageTextRowBinding2) bindings[4]);
		ViewDataBinding containerBinding = this.container;
		if (containerBinding != null) {
			setContainedBinding(containerBinding);
		}

		this.containerLayout = (FrameLayout) bindings[0];
		this.containerLayout.setTag(null);
		this.cardView = (CardView) bindings[1];
		this.cardView.setTag(null);
		((LinearLayoutCompat) bindings[2]).setTag(null);

		this.innerBinding = (ReviewBannerBindingBase) bindings[3];
		if (this.innerBinding != null) {
			setContainedBinding(this.innerBinding);
		}

		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		throw null;
	}

	@Override
	public void setViewModel(ImageTextRowModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// Bit 2 lies inside mask 6, so a new model reaches the click action and both children
			// on the next pass.
			pendingFlags |= 2L;
		}
		notifyPropertyChanged(115);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long pendingFlags = 0L;

		SearchResultClickAction clickActionValue = null;

		synchronized (this) {
			pendingFlags = this.pendingFlags;
			this.pendingFlags = 0;
		}

		ImageTextRowModel viewModel = this.viewModel;

		// Mask 6 covers bit 2 (new model) and bit 4 (full pass). With a null model the action
		// stays null: the card's click listener is cleared and both children still receive null.
		if ((pendingFlags & 6L) != 0L) {
			if (viewModel != null) {
				clickActionValue = this.clickAction;
				if (clickActionValue == null) {
					clickActionValue = new SearchResultClickAction();
					this.clickAction = clickActionValue;
				}
				clickActionValue.value = viewModel;
			}
		}

		if ((pendingFlags & 6L) != 0L) {
			this.container.setModel(viewModel);
			ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.cardView, clickActionValue);
			this.innerBinding.setViewModel(viewModel);
		}

		// Children are executed after they receive the model, so their views reflect it within
		// this same pass.
		executeBindingsOn(this.innerBinding);
		executeBindingsOn(this.container);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.pendingFlags != 0L) {
				return true;
			}
		}

		// The card reports pending work whenever either child has any, not only when its own flags
		// are set.
		if (this.innerBinding.hasPendingBindings()) {
			return true;
		}

		if (this.container.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 4 alone triggers the full pass because mask 6 contains it. Both children are
			// invalidated as well, so they rebind all their views.
			this.pendingFlags = 4L;
		}

		this.innerBinding.invalidateAll();
		this.container.invalidateAll();
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		if (localFieldId == 0) {
			return onChangeInnerBinding((ImageTextRowBinding2) object, fieldId);
		}
		return false;
	}

	private boolean onChangeInnerBinding(ImageTextRowBinding2 object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				pendingFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	public static final class SearchResultClickAction implements Function0 {
		public ImageTextRowModel value;

		@Override
		public Object invoke() {
			// Builds an AdBrandingClick from the model's ad uuid, position, thumbnail and bidding
			// id, and hands it to the model's listener.
			ImageTextRowModel viewModel = this.value;
			String key = viewModel.getAdUuid();
			String imageUrl = viewModel.getThumbnail();
			EntityEventListener listener = viewModel.getListener();
			SearchAction.AdBrandingClick searchResultClickViewState =
					new SearchAction.AdBrandingClick(key, viewModel.getPosition(), imageUrl, viewModel.getBiddingId());
			listener.onEntityUpdated(searchResultClickViewState);
			return null;
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((ImageTextRowModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
