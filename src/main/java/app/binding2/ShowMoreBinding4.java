/*
 * Binds a show-more row whose root ConstraintLayout, when clicked, sends ShowMoreEvent.HeaderItem
 * through the listener of the ShowMoreItem held in the superclass field root. The image and text
 * views are mapped but get no binding expressions. Only invalidateAll sets a pending bit, and
 * onFieldChange reports no observed fields.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.search.home.ShowMoreItem;
import showmore.ShowMoreEvent;
import app.model.ViewClickExtensionsKt;

public final class ShowMoreBinding4 extends ViewHolderBinding {

	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		// The id map places the image at binding index 1 and the text at index 2 when mapBindings
		// runs.
		viewIdMap.put(R.id.iv_show_more, 1);
		viewIdMap.put(R.id.tv_show_more, 2);
	}

	public final ConstraintLayout rootLayout;

	public ShowMoreAction showMoreAction;

	public long pendingFlags = -1L;

	public ShowMoreBinding4(DataBindingComponent bindingComponent, View view) {
		this(
				bindingComponent, view,
				ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap)
		);
	}

	private ShowMoreBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// Zero local observable slots: nothing is registered for change callbacks.
		super(bindingComponent, view, 0);

		AppCompatImageView idMoreImg = (AppCompatImageView) bindings[1];
		AppCompatTextView idMoreTxt = (AppCompatTextView) bindings[2];

		rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);

		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long pendingFlags = 0L;
		ShowMoreAction showMore = null;

		// 데이터 바인딩에 사용되는 모든 value들을 변수에 복사
		synchronized (this) {
			pendingFlags = this.pendingFlags;
			this.pendingFlags = 0;
		}

		// The item is read from the superclass field root by cast, so a value of another type
		// throws ClassCastException. A null value skips building the action.
		ShowMoreItem viewModel = (ShowMoreItem) this.root;

		// Mask 3 includes bit 2 from invalidateAll. With a null item, showMore stays null and the
		// root's click listener is set to null.
		if ((pendingFlags & 3) != 0) {
			if (viewModel != null) { // viewModel 값이 있을 때만
				showMore = this.showMoreAction;
				if (showMore == null) {
					showMore = new ShowMoreAction();
					showMoreAction = showMore;
				}
				showMore.value = viewModel;
			}
		}

		if ((pendingFlags & 3L) != 0L) {
			ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, showMore);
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
			this.pendingFlags = 2L;
		}
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	public static final class ShowMoreAction implements Function0 {
		public ShowMoreItem value;

		@Override
		public Object invoke() {
			// The event is a shared instance that carries nothing from the item; the item only
			// supplies the listener.
			this.value.getListener().onEntityUpdated(ShowMoreEvent.HeaderItem.INSTANCE);
			return null;
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
