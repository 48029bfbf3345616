/*
 * Binds an AccountItem's title, subtitle and price strings onto three text views that the caller
 * passes in. setItem or invalidateAll marks dirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those flags under the lock, then writes the texts. setVariable is the
 * generic entry point and forwards only variable id 115 to setItem.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import account.AccountItem;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class AccountNoticeBinding extends ItemTextBinding {


    public static final SparseIntArray VIEW_IDS;
    /**
     * Bit 1 means a new item was set and bit 2 means invalidateAll ran. The field starts at 0, so
     * hasPendingBindings reports false until one of those is called.
     */
    public long dirtyFlags;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.cl_notice, 4);
        VIEW_IDS.put(R.id.iv_icon, 5);
        VIEW_IDS.put(R.id.tv_notice, 6);
        VIEW_IDS.put(R.id.tv_account_holder_label, 7);
        VIEW_IDS.put(R.id.tv_bank_name_label, 8);
        VIEW_IDS.put(R.id.tv_account_number_label, 9);
    }


    public AccountNoticeBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView priceView) {
        super(bindingComponent, root, titleView, subtitleView, priceView);
    }

    @Override
    public final void setItem(AccountItem item) {
        // The item is stored first and then bit 1 is raised, so the next executeBindings pass
        // reads this new value.
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Id 115 is the same id setVariable accepts, so observers of that property hear about the
        // new item.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and reset in one locked step. A setItem that runs during this pass
        // raises a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AccountItem viewModel = this.item;
        if ((3L & dirtyFlags) != 0) {
            String title;
            String subtitle;
            String price;
            // A null item clears all three views, because each one is given null text.
            if (viewModel != null) {
                title = (String) viewModel.title;
                subtitle = (String) viewModel.subtitle;
                price = (String) viewModel.price;
            } else {
                price = null;
                subtitle = null;
                title = null;
            }
            if ((dirtyFlags & 3) != 0) {
                TextBindingAdapter.setText(this.titleView, title);
                TextBindingAdapter.setText(this.subtitleView, subtitle);
                TextBindingAdapter.setText(this.priceView, price);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending bit 1 is replaced. That loses nothing,
            // because executeBindings treats bits 1 and 2 alike through mask 3.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((AccountItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
