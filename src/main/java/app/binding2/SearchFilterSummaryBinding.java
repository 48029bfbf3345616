/*
 * Binds a ProductDiscountItemViewModel to a summary block: a FlowLayout of badges, three texts
 * carrying the description, price and title, and a Group whose visibility follows the model's
 * underline flag. Setting the model marks bit 0x1 and invalidateAll marks 0x2. executeBindings
 * applies every value on either bit, since nothing inside the model is observed.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

import textutils.TextBindingAdapter;
import app.badge2.BadgeItem;
import app.model.ViewBindingsKt;
import app.product.discount.ProductDiscountItemViewModel;
import kr.zalnobex.me.idus.R;

public final class SearchFilterSummaryBinding extends FlowItemBinding {

    /**
     * Slots 6 to 9 hold barrier, space_top, v_line and space_bottom; of these, only v_line (slot
     * 8) is passed to the base constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final Group summaryGroup;

    static {
        sViewsWithIds.put(R.id.barrier, 6);
        sViewsWithIds.put(R.id.space_top, 7);
        sViewsWithIds.put(R.id.v_line, 8);
        sViewsWithIds.put(R.id.space_bottom, 9);
    }

    public SearchFilterSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 is the root, 1 the FlowLayout, 2 to 4 the texts, 5 the Group, and 6 to 9
        // the views listed in sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private SearchFilterSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The texts are passed in slot order 3, 4, 2; changing that order changes which base field
        // each view is assigned to.
        super(bindingComponent, root,
                (FlowLayout) bindings[1],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[2],
                (View) bindings[8]);
        this.flowLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The Group is kept in this class rather than the base class; setting its visibility
        // toggles all the views it references together.
        this.summaryGroup = (Group) bindings[5];
        this.summaryGroup.setTag(null);
        this.tagOne.setTag(null);
        this.tagTwo.setTag(null);
        this.tagThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setFlowModel(ProductDiscountItemViewModel flowModel) {
        this.flowModel = flowModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProductDiscountItemViewModel flowModel = this.flowModel;
        long modelDirty = dirtyFlags & 0x3L;
        CharSequence tagThreeAndroidTextString;
        CharSequence tagOneAndroidTextString;
        boolean flowModelTwo;
        boolean flowModelBadge;
        List<BadgeItem> flowModelBadgeItems;
        boolean visibleString;
        CharSequence tagTwoAndroidTextString;
        // Example: with a null model, including the first pass after construction, which sees only
        // 0x2, every text is null and every visibility flag false, so the badges, the group and
        // tagOne all get false.
        if (modelDirty != 0L && flowModel != null) {
            tagThreeAndroidTextString = flowModel.getTitle();
            tagOneAndroidTextString = flowModel.getDescription();
            flowModelTwo = flowModel.getHasDescription();
            flowModelBadge = flowModel.getHasBadges();
            flowModelBadgeItems = flowModel.getBadges();
            visibleString = flowModel.getHasUnderline();
            tagTwoAndroidTextString = flowModel.getPrice();
        } else {
            flowModelTwo = false;
            tagThreeAndroidTextString = null;
            tagOneAndroidTextString = null;
            tagTwoAndroidTextString = null;
            flowModelBadgeItems = null;
            flowModelBadge = false;
            visibleString = false;
        }
        if (modelDirty != 0L) {
            // Visibility is set before the badges are filled; the two come from separate model
            // getters.
            ViewBindingsKt.setVisibleOrGone(this.flowLayout, flowModelBadge);
            ViewBindingsKt.setBadges(this.flowLayout, flowModelBadgeItems);
            ViewBindingsKt.setVisibleOrGone(this.summaryGroup, visibleString);
            TextBindingAdapter.setText(this.tagOne, tagOneAndroidTextString);
            // tagOne gets both the description text and a visibility taken from the
            // has-description flag.
            ViewBindingsKt.setVisibleOrGone(this.tagOne, flowModelTwo);
            TextBindingAdapter.setText(this.tagTwo, tagTwoAndroidTextString);
            TextBindingAdapter.setText(this.tagThree, tagThreeAndroidTextString);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // invalidateAll's bit 0x2 falls inside the 0x3 mask, so it rebinds every view just as
            // setting a model does.
            mDirtyFlags = 2L;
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
            setFlowModel((ProductDiscountItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
