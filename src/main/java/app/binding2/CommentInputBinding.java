/*
 * Binds a CommentInputModel to a container whose click submits the comment. setItem flags a
 * rebind, and executeBindings installs a throttled click listener that sends SubmitClick through
 * the item's event notifier. Nothing observable is registered, so onFieldChange returns false.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import comment.CommentInputModel;
import comment.CommentEvent;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.model.ViewClickExtensionsKt;

public final class CommentInputBinding extends BaseCommentInputBinding {

	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		viewIdMap.put(R.id.et_input_comment, 1);
	}

	public CommentSubmitAction submitAction;

	/**
	 * Bit 1 marks a new item and bit 2 a full invalidation. The field starts at 0 and the
	 * constructor does not invalidate, so nothing is bound until setItem or invalidateAll runs.
	 */
	public long pendingFlags;

	public CommentInputBinding(
			DataBindingComponent bindingComponent,
			View view,
			LinearLayoutCompat container) {
		super(bindingComponent, view, container);
	}

	@Override
	public void setItem(CommentInputModel item) {
		this.item = item;
		synchronized (this) {
			pendingFlags |= 1L;
		}

		notifyPropertyChanged(115);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long pendingFlags = 0L;
		CommentSubmitAction clickActionValue = null;

		synchronized (this) {
			pendingFlags = this.pendingFlags;
			this.pendingFlags = 0;
		}

		CommentInputModel item = this.item;

		// Mask 3 covers both bits. With a null item the action stays null, so the container's
		// click listener is cleared.
		if ((pendingFlags & 3L) != 0L) {
			if (item != null) {
				clickActionValue = this.submitAction;
				if (clickActionValue == null) {
					clickActionValue = new CommentInputBinding.CommentSubmitAction();
					this.submitAction = clickActionValue;
				}
				clickActionValue.value = item;
			}
		}

		if ((pendingFlags & 3L) != 0L) {
			ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, clickActionValue);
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

	public static final class CommentSubmitAction implements Function0 {
		public CommentInputModel value;

		@Override
		public Object invoke() {
			// Sends the shared SubmitClick instance; the item supplies only the notifier, not any
			// data.
			this.value.eventNotifier.onEntityUpdated(CommentEvent.InputEvent.SubmitClick.INSTANCE);
			return null;
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((CommentInputModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
