/*
 * Shows a GiftAddressInfo's address, phone and name in three text views. setItem sets dirty flag 1
 * and invalidateAll sets flag 2; either flag makes executeBindings read the three strings and set
 * them. The binding can be built from existing views or from a root view. With a root view,
 * mapBindings finds the tagged views, and the static map locates the label views by id.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import gift.received.detail.GiftAddressInfo;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class ReceivedGiftDeliveryInfoBinding extends TripleTextBinding2 {
    /**
     * The three label views are found by id and placed in the bindings array, but no field here
     * keeps them.
     */
    public static final SparseIntArray labelIdMap;
    static {
        labelIdMap = new SparseIntArray();
        labelIdMap.put(R.id.tv_receiver_label, 4);
        labelIdMap.put(R.id.tv_phone_number_label, 5);
        labelIdMap.put(R.id.tv_address_label, 6);
    }

    /**
     * Starts at 0. Only the root-view constructor path calls invalidateAll, so a binding built
     * from views alone has nothing pending until setItem or invalidateAll.
     */
    public long dirtyFlags;

    @Override
    public final void setItem(GiftAddressInfo item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String name = null;
        String address = null;
        String phone = null;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        GiftAddressInfo currentItem = this.item;
        if ((dirty & 3) != 0) {
            if (currentItem != null) {
                phone = currentItem.getPhone();
                address = currentItem.getAddress();
                name = currentItem.getName();
            }
        }

        if ((dirty & 3) != 0) {
            // The address goes to titleView, the phone to subtitleView and the name to priceView.
            // A null item passes null for all three.
            TextBindingAdapter.setText(titleView, address);
            TextBindingAdapter.setText(subtitleView, phone);
            TextBindingAdapter.setText(priceView, name);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ReceivedGiftDeliveryInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView priceView) {
        super(bindingComponent, root, titleView, subtitleView, priceView);
    }

    /**
     * The binder mapper's form for layout_received_gift_delivery_info: slots 1 to 3 are the address,
     * phone and name texts (tags binding_1 to binding_3), slots 4 to 6 the labels of labelIdMap.
     */
    public ReceivedGiftDeliveryInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, labelIdMap));
    }

    private ReceivedGiftDeliveryInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Delegates to the view constructor with slots 1 to 3. It then clears the tags of the root
        // (slot 0) and of the three text views before the first full rebind.
        this(bindingComponent, root, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the item variable's BR id. Other ids return false, and a value of another type
        // throws ClassCastException.
        if (115 == variableId) {
            setItem((GiftAddressInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
