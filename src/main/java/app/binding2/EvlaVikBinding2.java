/*
 * Binds a ValidationPair model to a layout made of a root container, a label and two included
 * input-field bindings. executeBindings gives the pair's first state to giftSenderInput and its
 * second to giftTakerInput. It also sets the label's click to an action that sends
 * ActionState.Dismiss to the model's actions. setModel and invalidateAll set dirty bits under a
 * lock and request a rebind. executeBindings takes and clears those bits, then runs the two
 * included bindings. Lifecycle owner and invalidation are passed on to both includes together with
 * this binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function0;

import app.model.ViewClickExtensionsKt;
import receiverform.ValidationPair;
import app.search.state2.ActionState;
import app.form.AddressFormState;
import kr.zalnobex.me.idus.R;

public final class EvlaVikBinding2
		extends ContainerLinearBinding {
	/**
	 * Describes the two included layouts that mapBindings turns into child bindings in slots 2 and
	 * 3; filled in by the static block.
	 */
	public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
	/**
	 * Maps the cl_gift_taker view id to slot 4 so that mapBindings puts that view there, although
	 * it has no id-based field here.
	 */
	public static final SparseIntArray sViewsWithIds;
	public final AppCompatTextView cardNumberLabel;
	/**
	 * Click action created on first bind and then reused; each rebind points its viewModel at the
	 * current model.
	 */
	public ApplyGiftCardAction mApplyWuA;
	public final EditTextBinding2 giftSenderInput;
	public final EditTextBinding2 giftTakerInput;
	/**
	 * Bit 1 means the model changed and bit 2 means a full rebind; every read and write happens
	 * under synchronized(this).
	 */
	public long mDirtyFlags;
	
	public EvlaVikBinding2(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView) {
	    // mapBindings fills a 5-slot array: 0 root container, 1 label, 2 and 3 included bindings,
	    // 4 constraint layout.
	    this(paramDataBindingComponent, paramView, androidx.databinding.ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 5, INCLUDES, sViewsWithIds));
	}

	private EvlaVikBinding2(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView, Object[] arrayOfObject) {
	    super(paramDataBindingComponent, paramView, (LinearLayoutCompat) arrayOfObject[0]);
		// only type-checked; this view has no field here
		ConstraintLayout layout = (ConstraintLayout) arrayOfObject[4];
		// -1 marks every bit dirty until invalidateAll at the end of the constructor replaces it
		// with bit 2.
		this.mDirtyFlags = -1L;
		this.container.setTag(null);
		this.giftTakerInput = (EditTextBinding2) arrayOfObject[2];
		if (this.giftTakerInput != null) {
			// Registers the include as a child binding of this one.
			setContainedBinding(this.giftTakerInput);
		}
		this.giftSenderInput = (EditTextBinding2) arrayOfObject[3];
		if (this.giftSenderInput != null) {
			setContainedBinding(this.giftSenderInput);
		}
		this.cardNumberLabel = (AppCompatTextView) arrayOfObject[1];
		this.cardNumberLabel.setTag(null);
		setRootTag(paramView);
		invalidateAll();
	}
	
	static {
		int app = R.layout.layout_gift_card_checkout_input_field;
		androidx.databinding.ViewDataBinding.IncludedLayouts binding = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
		INCLUDES = binding;
		// Both includes inflate the same layout inside the container at index 0, and their
		// bindings go to slots 2 and 3.
		binding.setIncludes(0, new String[] {"layout_gift_card_checkout_input_field", "layout_gift_card_checkout_input_field"}, new int[] {2, 3}, new int[] {app, app});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.cl_gift_taker, 4);
	}
	
	@Override
	public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner paramLifecycleOwner) {
		super.setLifecycleOwner(paramLifecycleOwner);
		// Passes the owner to both includes so they follow the same lifecycle as this binding.
		giftTakerInput.setLifecycleOwner(paramLifecycleOwner);
		giftSenderInput.setLifecycleOwner(paramLifecycleOwner);
	}
	
	@Override
	public final void setModel(ValidationPair paramEvlaVikModel) {
		this.model = paramEvlaVikModel;
		synchronized (this) {
			// Marks only the model-dependent bindings dirty; the selection set on a full rebind is
			// left alone.
			this.mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(115);
		requestRebind();
	}
	
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
		// Also pending when either include still has work, even if this binding's own flags are
		// clear.
		if (this.mDirtyFlags != 0L) return true;
		}
		if (giftTakerInput.hasPendingBindings()) return true;
		if (giftSenderInput.hasPendingBindings()) return true;
		return false;
	}
	
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Assigning 2 rather than OR-ing makes the next pass a full rebind, which also applies
			// the selected state.
			this.mDirtyFlags = 2L;
		}
		giftTakerInput.invalidateAll();
		giftSenderInput.invalidateAll();
		requestRebind();
	}
	
	@Override
	public final boolean onFieldChange(int paramInt1, Object object, int paramInt2) {
		// No observable fields are registered, so no field change ever marks this binding dirty.
		return false;
	}
	
	@Override
	public final void executeBindings() {
		long locDirtyFlags;
		synchronized (this) {
			// Taking and clearing the flags inside the lock means changes made while binding set
			// new bits for the next pass instead of being lost.
			locDirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		ValidationPair pModel = this.model;
		// Nonzero for a model change (bit 1) or a full rebind (bit 2); for example, a pass with
		// flags 2 still rebinds the model-dependent views.
		long modelFlags = locDirtyFlags & 3L;
		ApplyGiftCardAction applyGiftCardAction;
		AddressFormState senderState;
		AddressFormState takerState;
		// A null model leaves both states and the click action null, which clears the inputs'
		// items and the label's click listener.
		if (modelFlags != 0L && pModel != null) {
			applyGiftCardAction = this.mApplyWuA;
			if (applyGiftCardAction == null) {
				applyGiftCardAction = new ApplyGiftCardAction();
				this.mApplyWuA = applyGiftCardAction;
			}
			applyGiftCardAction.viewModel = pModel;
			senderState = pModel.first;
			takerState = pModel.second;
		} else {
			applyGiftCardAction = null;
			takerState = null;
			senderState = null;
		}
		if (modelFlags != 0L) {
			this.giftTakerInput.setItem(takerState);
			this.giftSenderInput.setItem(senderState);
			ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.cardNumberLabel, applyGiftCardAction);
		}
		// bit 2 is only set by a full rebind
		if ((locDirtyFlags & 2L) != 0L) {
			this.giftSenderInput.setSelected(Boolean.TRUE);
		}
		// The includes run after their items are set, so they render the new items in this same
		// pass.
		executeBindingsOn(giftTakerInput);
		executeBindingsOn(giftSenderInput);
	}
	
	public static final class ApplyGiftCardAction
	implements Function0 {
		public ValidationPair viewModel;
		@Override
		public final Object invoke() {
			// Expects viewModel to have been set by executeBindings before any click.
			this.viewModel.actions.onEntityUpdated(ActionState.Dismiss.INSTANCE);
			return null;
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only this id is handled, and it is routed through setModel; any other id returns false.
        if (115 == variableId) {
            setModel((ValidationPair) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
