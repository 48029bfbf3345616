/*
 * Binds an empty gift-card list view: a button whose text follows an observable label in the view
 * model's group, and a message chosen by the list type. setViewModel marks bit 2, a change of the
 * registered label marks bit 1 through onFieldChange, and invalidateAll marks bit 4.
 * executeBindings reads these bits, re-registers the label and applies only the views whose masks
 * match. Button clicks go through a single reused GiftCardClickAction that dispatches a load-more
 * action built from the group's text.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableField;

import kotlin.jvm.functions.Function0;

import giftcardlist.GiftCardActions;
import app.inject2.ButtonViewModel;
import groupstate.GroupFields;
import app.util3.ObservableExtensionsKt;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListType;
import textutils.TextBindingAdapter;
import app.model.ViewClickExtensionsKt;

public final class GiftCardItemBinding extends ButtonTextBinding {
    public static final SparseIntArray sViewsWithIds;
    public GiftCardItemBinding.GiftCardClickAction mOnClickAndroidViewViewOnClickListener;
    /**
     * Dirty bits: 1 is the group label field, 2 is the view model and 4 is a full rebind.
     */
    public long mDirtyFlags;

    /**
     * Used by the private constructor once the button and message views have been pulled from the
     * mapped array.
     */
    public GiftCardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatButton actionButton, AppCompatTextView messageText) {
        super(bindingComponent, root, actionButton, messageText);
    }

    /** Maps the inflated layout_gift_card_empty_list (root, binding_1 button, binding_2 message, iv_logo). */
    public GiftCardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private GiftCardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the button and slot 2 is the message text; slot 0 is the root.
        this(bindingComponent, root, (AppCompatButton) bindings[1], (AppCompatTextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.actionButton.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object localFieldObj, int localFieldId2) {
        // Field id 0 is the group label registered in executeBindings. Only a whole-object change
        // (property id 0) of it marks bit 1.
        if (localFieldId != 0) {
            return false;
        }
        ObservableField text = (ObservableField) localFieldObj;
        if (localFieldId2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String messageTextMessageTextAndroidStringGiftcardEmptyReceiver;
        String the_user_viewModel_groupText = null;
        GiftCardItemBinding.GiftCardClickAction viewModelDispatchLoadMoreActionInvoke;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ButtonViewModel viewModel = this.viewModel;
        // Mask 7 means any bit is set. When no bit is set, no values are computed and nothing is
        // applied.
        if ((7 & dirtyFlags) == 0) {
            messageTextMessageTextAndroidStringGiftcardEmptyReceiver = null;
            viewModelDispatchLoadMoreActionInvoke = null;
        } else {
            // The listener and the message depend only on the view model, so mask 6 (view model or
            // full rebind) gates them. A label change alone skips this block.
            if ((6 & dirtyFlags) != 0) {
                GiftCardListType viewModelListType;
                if (viewModel != null) {
                    viewModelListType = viewModel.listType;
                    viewModelDispatchLoadMoreActionInvoke = this.mOnClickAndroidViewViewOnClickListener;
                    // The click action is created once and reused; only its view model reference
                    // is refreshed, so the button keeps one listener object across rebinds.
                    if (viewModelDispatchLoadMoreActionInvoke == null) {
                        viewModelDispatchLoadMoreActionInvoke = new GiftCardItemBinding.GiftCardClickAction();
                        this.mOnClickAndroidViewViewOnClickListener = viewModelDispatchLoadMoreActionInvoke;
                    }
                    viewModelDispatchLoadMoreActionInvoke.viewModel = viewModel;
                } else {
                    viewModelListType = null;
                    viewModelDispatchLoadMoreActionInvoke = null;
                }
                boolean viewModelListTypeReceived = viewModelListType == GiftCardListType.RECEIVED;
                if ((6 & dirtyFlags) != 0) {
                    dirtyFlags |= viewModelListTypeReceived ? 16 : 8;
                }
                // Only RECEIVED picks the receiver text. Any other list type, or a null view
                // model, falls to the sender text.
                messageTextMessageTextAndroidStringGiftcardEmptyReceiver = this.messageText.getResources().getString(viewModelListTypeReceived ? R.string.giftcard_empty_receiver : R.string.giftcard_empty_sender);
            } else {
                messageTextMessageTextAndroidStringGiftcardEmptyReceiver = null;
                viewModelDispatchLoadMoreActionInvoke = null;
            }
            // The label is re-registered on every pass, so the binding follows a group or label
            // that was swapped. With a null view model or group, slot 0 is cleared and the button
            // text becomes null.
            GroupFields group = viewModel != null ? viewModel.group : null;
            ObservableField groupLabel = group != null ? (ObservableField) group.label : null;
            updateRegistration(0, groupLabel);
            if (groupLabel != null) {
                the_user_viewModel_groupText = (String) groupLabel.get();
            }
        }
        if ((7 & dirtyFlags) != 0) {
            TextBindingAdapter.setText(this.actionButton, the_user_viewModel_groupText);
        }
        if ((dirtyFlags & 6) != 0) {
            // When the view model is null, the listener passed here is null as well.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.actionButton, viewModelDispatchLoadMoreActionInvoke);
            TextBindingAdapter.setText(this.messageText, messageTextMessageTextAndroidStringGiftcardEmptyReceiver);
        }
    }

    @Override
    public final void setViewModel(ButtonViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    public static final class GiftCardClickAction implements Function0 {
        public ButtonViewModel viewModel;

        @Override
        public final Object invoke() {
            this.viewModel.dispatch(new GiftCardActions.LoadMoreAction(ObservableExtensionsKt.getStringOrEmpty((ObservableField) this.viewModel.group.text)));
            return null;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the logo needs an id mapping; slots 1 and 2 are found by their binding tags.
        sparseIntArray.put(R.id.iv_logo, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 115 is the view model; setViewModel notifies the same id.
        if (115 == variableId) {
            setViewModel((ButtonViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
