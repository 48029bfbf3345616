/*
 * Binds an OrderChangeViewModel to an order-change screen. The screen has a reason button, a
 * two-way memo input, a product image with artist and product names, a submit button, a container
 * shown by primary-button visibility, a toolbar and a loading layout. executeBindings registers
 * five observables of the view model's button state: reason in slot 0, primary visibility in slot
 * 2, status in slot 3, secondary visibility in slot 4 and memo in slot 5. onFieldChange turns a
 * change in a slot into a dirty bit, and the next pass reapplies only the views whose masks
 * include that bit. The two click actions dispatch OrderChangeEvents, and reasonTextListener
 * copies edited input text into the memo field.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import kotlin.jvm.functions.Function0;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary;
import kr.zalnobex.me.idus.presentation.order.common.viewmodel.OrderChangeStringProvider;
import app.order.change.OrderChangeUiState;
import app.order.change.OrderChangeViewModel;
import orderchangeevent.OrderChangeEvent;
import textutils.TextBindingAdapter;

public final class OrderChangeBinding
		extends ProfileEditBinding {
	public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
	public final NetworkImageBinding loadingLayout;
	/**
	 * Cached click actions, created once and repointed at the current view model on each rebind
	 * with bit 64 or 128.
	 */
	public DetailReasonAction mDetailWuA;
	public SubmitReasonAction mSubmitWuA;
	public final androidx.databinding.InverseBindingListener reasonTextListener;
	/**
	 * Bits: 1 reason, 2 slot 1, 4 primary visible, 8 status, 16 secondary visible, 32 memo, 64
	 * view model, 128 full rebind. Bits 256/512 and 1024/2048 are only added to the local copy
	 * inside executeBindings.
	 */
	public long mDirtyFlags;
	public final LinearLayout mboundView6;
	public final AppCompatButton submitButton;
	
	public OrderChangeBinding(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView) {
		// Ten slots with no id map; slots 8 and 9 receive the toolbar and loading include
		// bindings.
		this(paramDataBindingComponent, paramView, androidx.databinding.ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 10, INCLUDES, null));
	}

	private OrderChangeBinding(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView, Object[] arrayOfObject) {
		super(paramDataBindingComponent, paramView, (AppCompatButton) arrayOfObject[4], (AppCompatEditText) arrayOfObject[5], (ToolbarBinding4) arrayOfObject[8], (AppCompatImageView) arrayOfObject[1], (AppCompatTextView) arrayOfObject[3], (AppCompatTextView) arrayOfObject[2]);
		// writes the edited detail text back into the view model
		this.reasonTextListener = new androidx.databinding.InverseBindingListener() {
			@Override
			public final void onChange() {
				// Reads the text now in the input. The write is skipped without error if the view
				// model, button state or memo field is null.
				String text = TextBindingAdapter.getText(inputText);
				OrderChangeViewModel viewModel = OrderChangeBinding.this.viewModel;
				if (viewModel != null) {
					OrderChangeUiState uiState = viewModel.getButtonState();
					if (uiState != null) {
						ObservableField memo = uiState.getMemoText();
						if (memo != null) {
							memo.set(text);
						}
					}
				}
			}
		};
		// -1 marks everything dirty until invalidateAll below sets the full-rebind bit.
		this.mDirtyFlags = -1L;
		this.confirmButton.setTag(null);
		this.inputText.setTag(null);
		if (this.headerLayout != null) {
			setContainedBinding(this.headerLayout);
		}
		this.iconView.setTag(null);
		((LinearLayout) arrayOfObject[0]).setTag(null);
		this.loadingLayout = (NetworkImageBinding) arrayOfObject[9];
		if (this.loadingLayout != null) {
			setContainedBinding(this.loadingLayout);
		}
		this.mboundView6 = (LinearLayout) arrayOfObject[6]; this.mboundView6.setTag(null);
		this.submitButton = (AppCompatButton) arrayOfObject[7];
		this.submitButton.setTag(null);
		this.titleView.setTag(null);
		this.subtitleView.setTag(null);
		setRootTag(paramView);
		invalidateAll();
	}
	
	static {
		int app = R.layout.layout_navigation_toolbar; int thing = R.layout.layout_loading;
		androidx.databinding.ViewDataBinding.IncludedLayouts binding = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
		INCLUDES = binding;
		binding.setIncludes(0, new String[] {"layout_navigation_toolbar", "layout_loading"}, new int[] {8, 9}, new int[] {app, thing});
	}
	
	@Override
	public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner paramLifecycleOwner) {
		super.setLifecycleOwner(paramLifecycleOwner);
		headerLayout.setLifecycleOwner(paramLifecycleOwner);
		loadingLayout.setLifecycleOwner(paramLifecycleOwner);
	}
	
	@Override
	public final void setViewModel(OrderChangeViewModel paramOrderChangeViewModel) {
		this.viewModel = paramOrderChangeViewModel;
		synchronized (this) {
			// Bit 64 falls inside every section mask, so a new view model refreshes every bound
			// view.
			this.mDirtyFlags |= 64L;
		}
		notifyPropertyChanged(115);
		requestRebind();
	}
	
	public final boolean onToolbarChanged(int state) {
		// Only field id 0 counts; any other property id returns false and leaves the flags
		// unchanged. The other slot handlers below follow the same rule.
		if (state != 0) return false;
		synchronized (this) {
			mDirtyFlags |= 2L;
		}
		return true;
	}
	
	public final boolean onEnabledChanged(int state) {
		if (state != 0) return false;
		synchronized (this) {
			mDirtyFlags |= 16L;
		}
		return true;
	}
	
	public final boolean onVisibleChanged(int state) {
		if (state != 0) return false;
		synchronized (this) {
			mDirtyFlags |= 4L;
		}
		return true;
	}
	
	public final boolean onStatusChanged(int state) {
		if (state != 0) return false;
		synchronized (this) {
			mDirtyFlags |= 8L;
		}
		return true;
	}
	
	public final boolean onReasonChanged(int state) {
		if (state != 0) return false;
		synchronized (this) {
			mDirtyFlags |= 1L;
		}
		return true;
	}
	
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) return true;
		}
		if (headerLayout.hasPendingBindings()) return true;
		if (loadingLayout.hasPendingBindings()) return true;
		return false;
	}
	
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 128 alone is also what applies the text listener and toolbar title, which no
			// other bit triggers.
			this.mDirtyFlags = 128L;
		}
		headerLayout.invalidateAll();
		loadingLayout.invalidateAll();
		requestRebind();
	}
	
	@Override
	public final boolean onFieldChange(int paramInt1, Object object, int paramInt2) {
		// Slot numbers match the updateRegistration calls in executeBindings; for example, a memo
		// change arrives as slot 5 and sets bit 32.
		switch (paramInt1) {
			default:
				return false;
			case 0:
				return onReasonChanged(paramInt2);
			case 1:
				return onToolbarChanged(paramInt2);
			case 2:
				return onVisibleChanged(paramInt2);
			case 3:
				return onStatusChanged(paramInt2);
			case 4:
				return onEnabledChanged(paramInt2);
			case 5:
			    if (paramInt2 != 0) return false;
			    synchronized (this) {
			        mDirtyFlags |= 32L;
			    }
			    return true;
		}
	}
	
	@Override
	public final void executeBindings() {
		long locDirtyFlags;
		synchronized (this) {
			// Taking and clearing the flags under the lock means a change made during binding sets
			// fresh bits for the next pass.
			locDirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		OrderChangeViewModel viewModel = this.viewModel;
		String reasonTextStr;
		NetworkStatus networkStatus;
		boolean inputEnabled;
		String memoTextStr;
		SubmitReasonAction submitReasonAction;
		DetailReasonAction detailReasonAction;
		InfoOrderSummary infoOrderSummary;
		String mainImageSrc;
		String artistName;
		String productName;
		boolean mainImageMissing;
		boolean isPriBtnVisible;
		boolean reasonEmpty;
		// 253 combines bits 1, 4, 8, 16, 32, 64 and 128, so any observable, view-model or
		// full-rebind change reads the button state.
		if ((locDirtyFlags & 253L) != 0L) {
			OrderChangeUiState uiState;
			if (viewModel != null) {
				uiState = viewModel.getButtonState();
			} else {
				uiState = null;
			}
			// reason
			long reasonFlags = locDirtyFlags & 193L;
			// 193 is reason, view model or full rebind. A memo-only change (32) skips this
			// section, so the reason button is left untouched.
			if (reasonFlags != 0L) {
				ObservableField reasonField;
				if (uiState != null) {
					reasonField = uiState.getReasonText();
				} else {
					reasonField = null;
				}
				// Ties slot 0 to the current reason field so that later changes come back through
				// onFieldChange case 0.
				updateRegistration(0, reasonField);
				if (reasonField != null) {
					reasonTextStr = (String) reasonField.get();
				} else {
					reasonTextStr = null;
				}
				if (reasonTextStr != null) {
					reasonEmpty = reasonTextStr.isEmpty();
				} else {
					// A null reason counts as not empty, so the button gets null text rather than
					// the select label.
					reasonEmpty = false;
				}
				// Records the empty check only in the local copy of the flags; these bits never
				// reach mDirtyFlags.
				locDirtyFlags |= reasonEmpty ? 512L : 256L;
			} else {
				reasonEmpty = false;
				reasonTextStr = null;
			}
			// primaryBtn
			if ((locDirtyFlags & 196L) != 0L) {
				ObservableBoolean isPrimaryButtonVisible;
				if (uiState != null) {
					isPrimaryButtonVisible = uiState.isPrimaryButtonVisible();
				} else {
					isPrimaryButtonVisible = null;
				}
				updateRegistration(2, isPrimaryButtonVisible);
				if (isPrimaryButtonVisible != null) {
					isPriBtnVisible = isPrimaryButtonVisible.get();
				} else {
					isPriBtnVisible = false;
				}
			} else {
				isPriBtnVisible = false;
			}
			// status
			if ((locDirtyFlags & 200L) != 0L) {
				ObservableField status;
				if (uiState != null) {
					status = uiState.getStatus();
				} else {
					status = null;
				}
				updateRegistration(3, status);
				if (status != null) {
					networkStatus = (NetworkStatus) status.get();
				} else {
					networkStatus = null;
				}
			} else {
				networkStatus = null;
			}
			// secBtnEnabled
			if ((locDirtyFlags & 208L) != 0L) {
				ObservableBoolean isSecondaryButtonVisible;
				if (uiState != null) {
					isSecondaryButtonVisible = uiState.isSecondaryButtonVisible();
				} else {
					isSecondaryButtonVisible = null;
				}
				updateRegistration(4, isSecondaryButtonVisible);
				if (isSecondaryButtonVisible != null) {
					// The secondary-button visibility flag is what enables or disables the memo
					// input.
					inputEnabled = isSecondaryButtonVisible.get();
				} else {
					inputEnabled = false;
				}
			} else {
				inputEnabled = false;
			}
			// memoText
			if ((locDirtyFlags & 224L) != 0L) {
				ObservableField memoText;
				if (uiState != null) {
					memoText = uiState.getMemoText();
				} else {
					memoText = null;
				}
				updateRegistration(5, memoText);
				if (memoText != null) {
					memoTextStr = (String) memoText.get();
				} else {
					memoTextStr = null;
				}
			} else {
				memoTextStr = null;
			}
			// infoOrderSummary+detailBtn+submitBtn
			long summaryFlags = locDirtyFlags & 192L;
			if (summaryFlags != 0L) {
				if (viewModel != null) {
					submitReasonAction = this.mSubmitWuA;
					if (submitReasonAction == null) {
						submitReasonAction = new SubmitReasonAction();
						this.mSubmitWuA = submitReasonAction;
					}
					submitReasonAction.viewModel = viewModel;
					detailReasonAction = this.mDetailWuA;
					if (detailReasonAction == null) {
						detailReasonAction = new DetailReasonAction();
						this.mDetailWuA = detailReasonAction;
					}
					detailReasonAction.viewModel = viewModel;
					// The summary supplies the image, artist and product name; a null view model
					// leaves all three null.
					infoOrderSummary = viewModel.getOrderSummary();
				} else {
					infoOrderSummary = null;
					submitReasonAction = null;
					detailReasonAction = null;
				}
				if (infoOrderSummary != null) {
					mainImageSrc = infoOrderSummary.getMainProductImageSrc();
					artistName = infoOrderSummary.getArtistName();
					productName = infoOrderSummary.getProductName();
				} else {
					productName = null;
					mainImageSrc = null;
					artistName = null;
				}
				mainImageMissing = mainImageSrc == null;
				// 2048 selects the fallback image, 1024 the main one
				if (mainImageMissing) {
					locDirtyFlags |= 2048L;
				} else {
					locDirtyFlags |= 1024L;
				}
			} else {
				infoOrderSummary = null;
				productName = null;
				mainImageMissing = false;
				submitReasonAction = null;
				detailReasonAction = null;
				mainImageSrc = null;
				artistName = null;
			}
		} else {
			infoOrderSummary = null;
			productName = null;
			mainImageMissing = false;
			memoTextStr = null;
			reasonEmpty = false;
			reasonTextStr = null;
			networkStatus = null;
			inputEnabled = false;
			submitReasonAction = null;
			detailReasonAction = null;
			mainImageSrc = null;
			artistName = null;
			isPriBtnVisible = false;
		}
		// The product image is read only when bit 2048 was set, that is, when the main image was
		// missing.
		String productImageSrc = (locDirtyFlags & 2048L) != 0L && infoOrderSummary != null ? infoOrderSummary.getProductImageSrc() : null;
		long reasonFlags = locDirtyFlags & 193L;
		if (reasonFlags != 0L) {
			// an empty reason shows the "select" label
			if (reasonEmpty) {
				reasonTextStr = this.confirmButton.getResources().getString(R.string.id_068_Select);
			}
		} else {
			reasonTextStr = null;
		}
		long summaryFlags = locDirtyFlags & 192L;
		// With summary bits set, the main image is used when present and the product image
		// otherwise; outside this case the source is null.
		String imgSrc = summaryFlags != 0L ? (!mainImageMissing ? mainImageSrc : productImageSrc) : null;
		if (reasonFlags != 0L) {
			TextBindingAdapter.setText(this.confirmButton, reasonTextStr);
		}
		if (summaryFlags != 0L) {
			// The click actions are reassigned only when bits 64 or 128 are set, because those are
			// the only bits that change the view model they point at.
			ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.confirmButton, detailReasonAction);
			AppCompatImageView viewBindings = this.iconView;
			ViewBindingsKt.loadImage(viewBindings, imgSrc, null, DrawableUtils.getDrawable(viewBindings.getContext(), R.drawable.ic_logo_empty),
					DrawableUtils.getDrawable(this.iconView.getContext(), R.drawable.ic_logo_empty), false);
			ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.submitButton, submitReasonAction);
			TextBindingAdapter.setText(this.titleView, artistName);
			TextBindingAdapter.setText(this.subtitleView, productName);
		}
		if ((locDirtyFlags & 208L) != 0L) {
			this.inputText.setEnabled(inputEnabled);
		}
		if ((locDirtyFlags & 224L) != 0L) {
			TextBindingAdapter.setText(this.inputText, memoTextStr);
		}
		if ((locDirtyFlags & 128L) != 0L) {
			// Attaching the listener is what makes the memo binding two-way; it and the toolbar
			// title are applied only on a full rebind.
			TextBindingAdapter.setTextListener(this.inputText, this.reasonTextListener);
			ToolbarBinding4 viewBindings = this.headerLayout;
			viewBindings.setTitle(this.getRoot().getResources().getString(R.string.request_change));
		}
		if ((locDirtyFlags & 200L) != 0L) {
			loadingLayout.setNetworkStatus(networkStatus);
		}
		if ((locDirtyFlags & 196L) != 0L) {
			// Shows or hides the container at slot 6 according to primary-button visibility; a
			// null state hides it.
			ViewBindingsKt.setVisible(mboundView6, isPriBtnVisible);
		}
		// The toolbar include runs its bindings directly, while the loading include goes through
		// executeBindingsOn.
		headerLayout.executePendingBindings();
		executeBindingsOn(loadingLayout);
	}
	
	public static final class DetailReasonAction
	implements Function0 {
		public OrderChangeViewModel viewModel;
		@Override
		public final Object invoke() {
			OrderChangeViewModel pViewModel = this.viewModel;
			OrderChangeUiState uiState = pViewModel.getButtonState();
			// Dispatches SelectReason with the current reason only while the secondary button is
			// visible; otherwise the click does nothing.
			if (uiState.isSecondaryButtonVisible().get()) {
				pViewModel.dispatch(new OrderChangeEvent.SelectReason((String) uiState.getReasonText().get()));
			}
			return null;
		}
	}
	
	public static final class SubmitReasonAction
	implements Function0 {
		public OrderChangeViewModel viewModel;
		@Override
		public final Object invoke() {
			OrderChangeViewModel pViewModel = this.viewModel;
			OrderChangeStringProvider provider = pViewModel.getStringProvider();
			OrderChangeUiState uiState = pViewModel.getButtonState();
			CharSequence chars = (CharSequence) uiState.getReasonText().get();
			// A null or empty reason reports that no reason is selected. A reason with a null or
			// empty memo reports that no detail was entered. Only when both are non-empty is
			// Submit dispatched.
			if (chars != null && chars.length() != 0) {
				CharSequence memo = (CharSequence) uiState.getMemoText().get();
				if (memo != null && memo.length() != 0) {
					pViewModel.dispatch(OrderChangeEvent.Submit.INSTANCE);
				} else {
					pViewModel.dispatch(new OrderChangeEvent.ShowError(provider.getErrorMessage(OrderChangeStringProvider.Code.ERROR_MESSAGE_REASON_DETAIL_NOT_INPUTTED)));
				}
			} else {
				pViewModel.dispatch(new OrderChangeEvent.ShowError(provider.getErrorMessage(OrderChangeStringProvider.Code.ERROR_MESSAGE_REASON_NOT_SELECTED)));
			}
			return null;
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only this id is handled, and it goes through setViewModel; any other id returns false.
        if (115 == variableId) {
            setViewModel((OrderChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
