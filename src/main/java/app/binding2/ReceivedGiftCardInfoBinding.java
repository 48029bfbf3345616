package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import kr.zalnobex.me.idus.presentation.giftcard.detail.received.viewmodel.ReceivedGiftCardDetailViewModel;
import receivedmodel.ReceivedGiftCardDetailUiModel;
import receivedstate.GiftCardMessageState;
import textutils.TextBindingAdapter;

/**
 * Binding of layout_received_gift_card_info, the message card of the received gift card detail screen
 * (GiftCardReceiveBinding slot 14, set through {@link #setViewModel}): the card image, who sent it, the message and
 * the amount, from the view model's loaded detail (watched, so a load or reload shows at once).
 */
public final class ReceivedGiftCardInfoBinding extends ViewDataBinding {
    // 0x1: the detail field, 0x2: view model, 0x4: full rebind
    private long mDirtyFlags = -1L;
    public final LinearLayout container;
    public final AppCompatImageView cardImage;
    public final AppCompatTextView senderText;
    public final AppCompatTextView messageText;
    public final AppCompatTextView amountText;
    public ReceivedGiftCardDetailViewModel viewModel;

    public ReceivedGiftCardInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ReceivedGiftCardInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.cardImage = (AppCompatImageView) bindings[1];
        this.cardImage.setTag(null);
        this.senderText = (AppCompatTextView) bindings[2];
        this.senderText.setTag(null);
        this.messageText = (AppCompatTextView) bindings[3];
        this.messageText.setTag(null);
        this.amountText = (AppCompatTextView) bindings[4];
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** The screen's view model, whose detail this card shows. */
    public void setViewModel(ReceivedGiftCardDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 115) {
            setViewModel((ReceivedGiftCardDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x7L) == 0L) {
            return;
        }
        ReceivedGiftCardDetailViewModel model = this.viewModel;
        ObservableField<ReceivedGiftCardDetailUiModel> detailField = model != null ? model.getDetail() : null;
        updateRegistration(0, detailField);
        ReceivedGiftCardDetailUiModel detail = detailField != null ? detailField.get() : null;
        GiftCardMessageState message = detail != null ? detail.getMessage() : null;
        ViewBindingsKt.loadImage(cardImage, message != null ? message.getImage() : null, "center_crop", null, null, false);
        TextBindingAdapter.setText(senderText, message != null ? message.getSender() : null);
        TextBindingAdapter.setText(messageText, message != null ? message.getMessage() : null);
        TextBindingAdapter.setText(amountText, message != null ? message.getAmount() : null);
        ViewBindingsKt.setVisible(container, detail != null);
    }
}
