/*
 * Binds a title model to a text view held by the superclass and installs a click action that emits
 * a shop retry event on the model's event notifier. Dirty bit 1 comes from setItem and bit 2 from
 * invalidateAll, and either bit makes executeBindings refresh the click action. The id table
 * places the view with the title id in binding slot 2.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.model.ViewClickExtensionsKt;
import category.shop.action.ShopEvent;
import title.TitleModel;

public final class TitleBinding5 extends LabelBaseBinding {

	public static final SparseIntArray sViewsWithIds;

	public ItemClickAction action;

	/**
	 * Starts at 0, and the constructor does not call invalidateAll, so nothing is pending until
	 * setItem or invalidateAll sets a bit.
	 */
	public long dirtyFlags;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_title, 2);
	}

	@Override
	public final void setItem(TitleModel item) {
		this.item = item;

		synchronized (this) {
			dirtyFlags |= 1L;
		}

		notifyPropertyChanged(115);
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long Cursor;
		synchronized (this) {
			Cursor = dirtyFlags;
			dirtyFlags = 0L;
		}

		TitleModel item = this.item;

		// With a null item, the action stays null and null is passed as the click action.
		ItemClickAction action = null;

		if ((Cursor & 3L) != 0L) {
			if (item != null) {
				action = this.action;
				if (action == null) {
					action = new ItemClickAction();
					this.action = action;
				}

				// The same action object is reused, and only its item is replaced.
				action.item = item;
			}

			ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.textView, action);
		}
	}


	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2L;
		}

		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int ObservedFieldBit, Object ObservedField, int TriggeringAction) {
		return false;
	}

	/**
	 * Takes the text view directly, so no view mapping happens in this constructor.
	 */
	public TitleBinding5(DataBindingComponent Singleton, View Component, AppCompatTextView textView) {
		super(Singleton, Component, textView);
	}

	/**
	 * Every click emits the same shop retry event instance. The item is used only to reach its
	 * event notifier.
	 */
	public static final class ItemClickAction implements Function0 {


		public TitleModel item;

		@Override
		public final Object invoke() {
			ShopEvent event = ShopEvent.ShopRetryEvent.INSTANCE;

			this.item.eventNotifier.emit(event);
			return null;
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 115 matches the id that setItem reports; any other id returns false.
        if (115 == variableId) {
            setItem((TitleModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
