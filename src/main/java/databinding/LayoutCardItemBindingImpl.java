package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.jalveren.iduscommon.v2.card.CardItem;
import kr.zalnobex.me.idus.R;
import listener.ItemClickListener;

/**
 * Implementation of LayoutCardItemBinding for layout/layout_card_item, created by kr.jalveren.iduscommon.DataBinderMapperImpl with the view first.
 * Its variables are the ids that the card list's adapter config names: 7 the card row (CardItem), 60 the row's click
 * listener, which a tap hands the card (CardResponse).
 */
public class LayoutCardItemBindingImpl extends LayoutCardItemBinding {
    private long mDirtyFlags = -1L;
    private final TextView name;
    private final TextView number;
    private final View divider;
    @Nullable private CardItem item;
    @Nullable private ItemClickListener listener;

    public LayoutCardItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        name = root.findViewById(R.id.tv_card_item_name);
        number = root.findViewById(R.id.tv_card_item_number);
        divider = root.findViewById(R.id.v_card_item_divider);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 7) {
            item = (CardItem) variable;
        } else if (variableId == 60) {
            listener = (ItemClickListener) variable;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        final CardItem card = item;
        final ItemClickListener click = listener;
        if (name == null) return;
        name.setText(card != null ? card.getCardResponse().getCardname() : null);
        number.setText(card != null ? card.getCardResponse().getCardno() : null);
        divider.setVisibility(card != null && card.getShowDivider() ? View.VISIBLE : View.GONE);
        getRoot().setOnClickListener(card == null || click == null ? null : v -> click.onItemClick(card.getCardResponse()));
    }
}
