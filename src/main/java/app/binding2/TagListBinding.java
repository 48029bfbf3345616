/*
 * Binds a DiscountPriceState to three text views, a FlowLayout of badges and the root layout.
 * executeBindings casts the state's discount label, description and price to String and its badges
 * to a list. The view texts and badges are set from those values. Emptiness checks decide which
 * views get true or false through bindVisibility. Nothing is observed, so only setItem and
 * invalidateAll cause a pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

import price.DiscountPriceState;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;
import textutils.TextBindingAdapter;

public final class TagListBinding extends ProductCardBase {
    public static final SparseIntArray viewIndexMap;
    // 0x1: item changed, 0x2: full rebind
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;
    static {
        // Six view slots. The barrier has no binding tag and is found by id into slot 5.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.barrier, 5);
    }

    public TagListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexMap));
    }

    private TagListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the badge FlowLayout. Slots 3, 2 and 4 fill the base's three text views.
        super(bindingComponent, root, (FlowLayout) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4]);
        Barrier barrier = (Barrier) bindings[5];
        badgeLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        firstTextView.setTag(null);
        secondTextView.setTag(null);
        thirdTextView.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so a layout with no item already gets its visibility values.
        invalidateAll();
    }

    @Override
    public final void setItem(DiscountPriceState _item) {
        this.item = _item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DiscountPriceState item = this.item;

        boolean itemAttachmentTypeSecondTextViewGetViewVisibleBuyerNickNameGetViewGone = false;
        boolean itemSecondPriceStringIsEmpty = false;
        String itemSecondPriceString = null;
        int itemAttachmentTypeSize = 0;
        boolean itemAttachmentTypeSizeGraterThanZero = false;
        String itemFirstPriceString = null;
        boolean itemFirstPriceStringIsEmpty = false;
        boolean itemThirdPriceStringIsEmpty = false;
        String itemThirdPriceString = null;
        java.util.List<String> itemAttachmentTypeAttachmentTypeFreeShipping2020ColorArrayList = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if(item != null) {

                // Each cast throws ClassCastException if the field holds a non-String value.
                itemThirdPriceString = (String) item.discountPrice;

                itemFirstPriceString = (String) item.discountPriceLabel;

                itemAttachmentTypeAttachmentTypeFreeShipping2020ColorArrayList = (List<String>) (List) item.badges;

                itemSecondPriceString = (String) item.discountPriceDescription;
            }
            // A null string keeps its isEmpty flag false, so it is treated like a non-empty one
            // for visibility.
            if(itemThirdPriceString != null) {
                itemThirdPriceStringIsEmpty = itemThirdPriceString.isEmpty();
            }
            if(itemFirstPriceString != null) {
                itemFirstPriceStringIsEmpty = itemFirstPriceString.isEmpty();
            }
            if(itemAttachmentTypeAttachmentTypeFreeShipping2020ColorArrayList != null) {
                itemAttachmentTypeSize = itemAttachmentTypeAttachmentTypeFreeShipping2020ColorArrayList.size();
            }
            // Example: discountPrice "" makes the root layout's value false, while null or "10%"
            // makes it true.
            itemAttachmentTypeSecondTextViewGetViewVisibleBuyerNickNameGetViewGone = !itemThirdPriceStringIsEmpty;
            // Despite its name, this is true when the first string is non-empty or null, and it
            // drives firstTextView's visibility.
            itemSecondPriceStringIsEmpty = !itemFirstPriceStringIsEmpty;
            // A null or empty badge list gives size 0, so the badge layout gets false.
            itemAttachmentTypeSizeGraterThanZero = itemAttachmentTypeSize > 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingsKt.setBadges(this.badgeLayout, itemAttachmentTypeAttachmentTypeFreeShipping2020ColorArrayList);

            ViewBindingsKt.bindVisibility(this.badgeLayout, itemAttachmentTypeSizeGraterThanZero);
            ViewBindingsKt.bindVisibility(this.rootLayout, itemAttachmentTypeSecondTextViewGetViewVisibleBuyerNickNameGetViewGone);
            TextBindingAdapter.setText(this.firstTextView, itemFirstPriceString);
            ViewBindingsKt.bindVisibility(this.firstTextView, itemSecondPriceStringIsEmpty);
            TextBindingAdapter.setText(this.secondTextView, itemSecondPriceString);
            TextBindingAdapter.setText(this.thirdTextView, itemThirdPriceString);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
            setItem((DiscountPriceState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
