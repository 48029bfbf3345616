/*
 * Binds a PhoneVerificationViewModel to the account check screen. From the item's state it shows
 * the metadata-builder text in descriptionText, the source text in titleView and the parser's
 * NetworkStatus on footerView, and it binds the two included layouts on every pass. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes those bits and updates just the views whose mask matches them. Fields read during a pass
 * are registered under local ids 1 to 3, so their later changes come back through onFieldChange.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import accountcheck.AccountCheckState;
import app.phoneverification.PhoneVerificationViewModel;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import textutils.TextBindingAdapter;

public final class AccountCheckBinding2 extends RecyclerTextBinding {
	/**
	 * Seven binding slots: the root in slot 0 includes layout_global_close into slot 3 and
	 * layout_loading into slot 4.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
	public static final SparseIntArray sViewsWithIds;
	// One bit per observed field or variable with a pending change
	public long mDirtyFlags = -1L;

	public final AppCompatTextView descriptionText;

	static {
		String[] includes = {"layout_global_close", "layout_loading"};
		sIncludes.setIncludes(0, includes, new int[]{3, 4}, new int[]{R.layout.layout_global_close, R.layout.layout_loading});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_account_check_title, 5);
		// The title text and the question list are found by id and placed in slots 5 and 6 by
		// mapBindings.
		sViewsWithIds.put(R.id.rv_question, 6);
	}

	public AccountCheckBinding2(DataBindingComponent component, View root) {
		this(component, root, mapBindings(component, root, 7, sIncludes, sViewsWithIds));
	}

	/**
	 * Receives the views that mapBindings placed by slot: the includes from slots 3 and 4, the
	 * list from slot 6 and a text view from slot 1; slot 2 becomes descriptionText.
	 */
	private AccountCheckBinding2(DataBindingComponent component, View root, Object[] bindings) {
		super(component, root,
		    (ButtonBinding3) bindings[3],
		    (NetworkImageBinding) bindings[4],
		    (RecyclerView) bindings[6],
		    (AppCompatTextView) bindings[1]);
		// Marks this binding as the container of each included binding.
		setContainedBinding(headerView);
		setContainedBinding(footerView);
		((ConstraintLayout) bindings[0]).setTag(null);
		descriptionText = (AppCompatTextView) bindings[2];
		// Views that were captured through their generated binding tags have those tags cleared.
		descriptionText.setTag(null);
		titleView.setTag(null);
		setRootTag(root);
		// Replaces the initial all-ones flags with the full-refresh bit 0x40 and schedules the
		// first bind.
		invalidateAll();
	}

	@Override
	public final void setItem(PhoneVerificationViewModel viewModel) {
		this.mItem = viewModel;
		synchronized (this) {
			// Bit 0x20 is in all three update masks of executeBindings, so a new item re-reads and
			// re-applies the title, source and status fields.
			mDirtyFlags |= 0x20L;
		}
		// 115 is the same id that setVariable accepts, so listeners for that property are told of
		// the new item.
		notifyPropertyChanged(115);
		requestRebind();
	}

	public final boolean onChangeGlobalClose(int fieldId) {
		// Field id 0 is the whole-object change that an ObservableField reports; any other id
		// returns false, so no rebind follows.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeStatus(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				// Bit 0x8 selects the status update (mask 0x68) in executeBindings.
				mDirtyFlags |= 8L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeTitle(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				// Bit 0x2 selects the descriptionText update (mask 0x62).
				mDirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeMessage(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				// Bit 0x4 selects the titleView update (mask 0x64).
				mDirtyFlags |= 4L;
			}
			return true;
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		// Reading and clearing under the lock means a change that arrives during the pass sets new
		// bits for the next pass and is not lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		PhoneVerificationViewModel item = this.mItem;
		NetworkStatus networkStatus = null;
		String strState;
		String strSource;
		// 0x6e is the union of the three update masks; when none of them matches, the strings stay
		// null and no view is touched.
		if ((0x6eL & dirtyFlags) != 0L) {
			AccountCheckState objState = item != null ? item.getState() : null;
			// Example: a change in the field registered as 1 sets flags 0x2. 0x2 & 0x62 is
			// nonzero, but 0x2 & 0x64 and 0x2 & 0x68 are zero, so only descriptionText is
			// rewritten.
			if ((0x62L & dirtyFlags) != 0L) {
				ObservableField<String> titleField = objState != null ? objState.getMetadataBuilder() : null;
				// Registers the field under local id 1 and replaces any earlier field there, so
				// its next change reaches onChangeTitle; a null field drops the registration.
				updateRegistration(1, titleField);
				strState = titleField != null ? titleField.get() : null;
			} else {
				strState = null;
			}
			if ((0x64L & dirtyFlags) != 0L) {
				ObservableField<String> sourceField = objState != null ? objState.getSource() : null;
				updateRegistration(2, sourceField);
				strSource = sourceField != null ? sourceField.get() : null;
			} else {
				strSource = null;
			}
			if ((0x68L & dirtyFlags) != 0L) {
				ObservableField<NetworkStatus> statusField = objState != null ? objState.getParser() : null;
				updateRegistration(3, statusField);
				// With no state or no field, networkStatus stays null and null is passed to
				// footerView.
				if (statusField != null) {
					networkStatus = statusField.get();
				}
			}
		} else {
			strState = null;
			strSource = null;
		}
		if ((0x68L & dirtyFlags) != 0L) {
			footerView.setNetworkStatus(networkStatus);
		}
		if ((0x62L & dirtyFlags) != 0L) {
			TextBindingAdapter.setText(descriptionText, strState);
		}
		if ((0x64L & dirtyFlags) != 0L) {
			TextBindingAdapter.setText(titleView, strSource);
		}
		// The included bindings run their own pending bindings on every pass, whatever bits are
		// set here.
		executeBindingsOn(headerView);
		executeBindingsOn(footerView);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Pending while this binding has bits set or while either included binding reports
			// pending work.
			if (mDirtyFlags != 0L) return true;
		}
		if (headerView.hasPendingBindings()) {
			return true;
		} else if (footerView.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// This assigns rather than ORs the flags: bit 0x40 alone is in every update mask, so
			// earlier bits are not needed.
			mDirtyFlags = 64L;
		}
		headerView.invalidateAll();
		footerView.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local ids 0 to 4 each set their own dirty bit when fieldId is 0; returning true lets the
		// framework request a rebind.
		switch (localFieldId) {
			case 0: return onChangeGlobalClose(fieldId);
			case 1: return onChangeTitle(fieldId);
			case 2: return onChangeMessage(fieldId);
			case 3: return onChangeStatus(fieldId);
			case 4: {
				if (fieldId == 0) {
					synchronized (this) {
						mDirtyFlags |= 0x10L;
					}
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final void setLifecycleOwner(LifecycleOwner owner) {
		throw null;
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is handled here. A value of the wrong type throws ClassCastException at the
        // cast, and false tells the caller that the variable is not on this layout.
        if (115 == variableId) {
            setItem((PhoneVerificationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
