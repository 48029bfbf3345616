/*
 * Binds a SelectableItemViewModel to an image and a title inside a root ConstraintLayout. The
 * image shows only while the item is selected, the title takes the label text and a selected or
 * unselected color, and a click on the root sends an event through the item's notifier. Setters
 * and observable callbacks OR bits into pendingFlags and request a rebind. executeBindings then
 * takes the flags under lock and updates only the views whose bits are set. Slot 0 watches
 * isSelected and slot 1 the label, and their changes come back through onFieldChange.
 */
package app.binding2;

import android.text.SpannedString;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.category.viewmodel.SelectableItemViewModel;
import ju.CasualGiftState;
import app.sheet.model.SheetEvent;
import app.event3.EntityEventListener;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ArtistInfoBinding extends ImageTextBinding13 {

	public final ConstraintLayout rootLayout;

	public ArtistClickAction clickAction;

	/**
	 * Bit 1 marks an isSelected change, bit 2 a label change, bit 4 a new view model and bit 8 a
	 * full invalidation. The start value -1 has every bit set.
	 */
	public long pendingFlags = -1L;

	public ArtistInfoBinding(DataBindingComponent bindingComponent, View view) {
		this(
				bindingComponent, view,
				ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null)
		);
	}

	private ArtistInfoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(view,
				(AppCompatImageView) bindings[2],
				(AppCompatTextView) bindings[1],
				bindingComponent);
		this.imageView.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.titleView.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void setViewModel(SelectableItemViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// Bit 4 lies in every mask that executeBindings tests, so a new view model refreshes
			// visibility, color, the click action and the text.
			pendingFlags |= 4L;
		}
		notifyPropertyChanged(115);
		super.requestRebind();
	}

	/**
	 * Reached from onFieldChange for slot 0. fieldId 0 means the observable itself changed; it
	 * sets bit 1, which only the visibility and color masks (15 and 13) contain.
	 */
	public boolean onChangeViewModelIsSelected(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				pendingFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long pendingFlags = 0L;

		synchronized (this) {
			// Taking and clearing the flags inside one lock means a change that arrives during
			// this pass sets new bits for the next pass instead of being wiped.
			pendingFlags = this.pendingFlags;
			this.pendingFlags = 0;
		}

		// localize variables for thread safety
		SelectableItemViewModel viewModel = this.viewModel;
		SpannedString titleValue = null;
		boolean viewModelIsSelected = false;

		ArtistClickAction clickActionValue = null;

		int titleViewColorValue = 0;

		if ((pendingFlags & 15L) != 0L) { // viewModel value 변화

			// 13 covers bits 1, 4 and 8. For example, a label-only change leaves flags at 2, and 2
			// & 13 is 0, so selection, visibility and color are not touched.
			long isSelectedFlags = pendingFlags & 13L;
			if (isSelectedFlags != 0L) {
				ObservableBoolean isSelected = null;
				if (viewModel != null) {
					isSelected = viewModel.isSelected();
				}
				updateRegistration(0, isSelected);

				if (isSelected != null) {
					viewModelIsSelected = isSelected.get();
				}

				if (isSelectedFlags != 0L) {
					if (viewModelIsSelected) { // true 일 때
						pendingFlags |= 32L;
					} else {
						pendingFlags |= 16L;
					}
				}

				// A null view model or a null isSelected leaves viewModelIsSelected false, so the
				// title falls back to gray_scale02.
				if (viewModelIsSelected) {
					titleViewColorValue = ViewDataBinding.getColorFromResource(this.titleView, R.color.gray_scale01);
				} else {
					titleViewColorValue = ViewDataBinding.getColorFromResource(this.titleView, R.color.gray_scale02);
				}
			} else {
				titleViewColorValue = 0;
			}

			// The click action is created once and reused, with only its target item replaced.
			// With a null view model it stays null, and the root's listener is set to null.
			if ((pendingFlags & 12L) != 0L && viewModel != null) {
				clickActionValue = this.clickAction;
				if (clickActionValue == null) {
					clickActionValue = new ArtistClickAction();
					this.clickAction = clickActionValue;
				}
				clickActionValue.value = viewModel;
			}

			if ((pendingFlags & 14L) != 0L) { //titleView value 변화
				ObservableField label = null;
				if (viewModel != null) {
					label = viewModel.getLabel();
				}
				updateRegistration(1, label);

				if (label != null) {
					// The label value is cast to SpannedString, so a label that holds another type
					// throws ClassCastException here.
					titleValue = (SpannedString) label.get();
				}
			}
		} else {
			titleViewColorValue = 0;
			titleValue = null;
		}

		if ((pendingFlags & 13L) != 0L) {
			ViewBindingsKt.setVisibleOrGone(this.imageView, viewModelIsSelected);

			this.titleView.setTextColor(titleViewColorValue);
		}

		if ((pendingFlags & 12L) != 0L) {
			ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, clickActionValue);
		}

		if ((pendingFlags & 14L) != 0L) { //titleView value 변화
			TextBindingAdapter.bindText(this.titleView, titleValue);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.pendingFlags != 0L) {
				return true;
			}
		}

		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Only bit 8 is set, but every mask contains it, so the next pass rebinds everything.
			this.pendingFlags = 8L;
		}
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object0, int fieldId) {
		switch (localFieldId) {
			case 0: {
				ObservableBoolean isSelected = (ObservableBoolean) object0;
				return onChangeViewModelIsSelected(fieldId);
			}
			case 1: {
				return onChangeViewModelLabel((ObservableField) object0, fieldId);
			}
		}
		return false;
	}

	private boolean onChangeViewModelLabel(ObservableField object0, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				pendingFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Click callback for the root layout. A main-category item sends CasualGiftState.Loaded with
	 * itself; any other item sends SheetEvent.MessageEvent with its display item's label, both
	 * through the item's event notifier.
	 */
	public static final class ArtistClickAction implements Function0 {
		public SelectableItemViewModel value;

		@Override
		public Object invoke() {
			SelectableItemViewModel item = this.value;
			EntityEventListener listener = item.getEventNotifier();

			if (item.isMainCategory()) {
				CasualGiftState.Loaded event = new CasualGiftState.Loaded(item);
				listener.onEntityUpdated(event);
			} else {
				SheetEvent.MessageEvent event =
						new SheetEvent.MessageEvent(item.getDisplayCategoryItem().getLabel());
				listener.onEntityUpdated(event);
			}

			return null;
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR id 115 is accepted; any other id returns false and changes nothing.
        if (115 == variableId) {
            setViewModel((SelectableItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
