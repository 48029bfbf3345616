/*
 * Binds one subscription benefit row: a rounded layout with a title, two icons and two labels,
 * filled from a SubscriptionBenefitItem. setDetail sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings takes the flags under the lock and, if either bit is set, reads every field of
 * the item once and writes all views together. The item's selected flag picks the background, its
 * tint colour tints that background, and the title and second icon are hidden when empty. No
 * observable fields are registered, so a change inside an item shows only after the item is set
 * again or the binding is invalidated.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import subscription.SubscriptionBenefitItem;
import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class StampItemBinding extends DualIconLabelBinding {

    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleView;

    public StampItemBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six slots: the root layout at 0, the icons at 1 and 2, the title at 4, and the labels at
        // 3 and 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private StampItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[5]
            );
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (AppCompatTextView) bindings[4];
        this.titleView.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        setRootTag(root);
        // The first pass uses only the full-rebind bit 0x2, which the 0x3 mask in executeBindings
        // picks up.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setDetail(SubscriptionBenefitItem Detail) {
        // The item is stored before the dirty bit is set, so a rebind started by this call reads
        // the new item.
        this.detailModel = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubscriptionBenefitItem detailModel = this.detailModel;
        long detailDirty = dirtyFlags & 0x3L;
        Drawable unselectedBackground = null;
        String detailFirstIconUrl = null;
        boolean noSecondIcon = false;
        String detailSecondIconUrl;
        int detailTintColor;
        CharSequence detailSecondLabel;
        boolean hasTitle;
        Drawable rootLayoutBackground;
        boolean hasSecondIcon;
        CharSequence detailFirstLabel;
        CharSequence detailTitle;

        // With no item, every value falls back to null, false or 0, which clears the texts and
        // images and hides the title and the second icon.
        if (detailDirty != 0) {
            boolean detailSelected;
            if (detailModel != null) {
                detailFirstLabel = detailModel.firstLabel;
                detailTitle = detailModel.getTitle();
                detailFirstIconUrl = detailModel.firstIconUrl;
                detailSelected = detailModel.selected;
                detailSecondIconUrl = detailModel.secondIconUrl;
                detailSecondLabel = detailModel.secondLabel;
                detailTintColor = detailModel.tintColor;
            } else {
                detailSecondLabel = null;
                detailFirstLabel = null;
                detailTitle = null;
                detailFirstIconUrl = null;
                detailSecondIconUrl = null;
                detailTintColor = 0;
                detailSelected = false;
            }
            if (detailDirty != 0) {
                dirtyFlags |= detailSelected ? 0x8L : 0x4L;
            }
            // Empty and null titles both count as length 0, so "" hides the title just as null
            // does.
            int titleLength = detailTitle != null ? detailTitle.length() : 0;
            // only a selected item gets the outlined background
            rootLayoutBackground = detailSelected
                    ? DrawableUtils.loadDrawable(rootLayout.getContext(), R.drawable.rectangle_solid_f5_stroke_e1e1e1_corner_12dp)
                    : unselectedBackground;
            int secondIconUrlLength = detailSecondIconUrl != null ? detailSecondIconUrl.length() : 0;
            hasTitle = titleLength > 0;
            hasSecondIcon = secondIconUrlLength > 0 ? true : noSecondIcon;
        } else {
            rootLayoutBackground = null;
            detailTitle = null;
            detailFirstLabel = null;
            detailSecondLabel = null;
            detailSecondIconUrl = null;
            hasSecondIcon = false;
            hasTitle = false;
            detailTintColor = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingsKt.loadImage(this.firstIcon, detailFirstIconUrl, null, null, null, false);
            ViewBindingsKt.bindVisibility(this.secondIcon, hasSecondIcon);
            // The image load still runs for a hidden second icon, receiving its URL even when that
            // URL is null.
            ViewBindingsKt.loadImage(this.secondIcon, detailSecondIconUrl, null, null, null, false);
            this.rootLayout.setBackground(rootLayoutBackground);
            TextBindingAdapter.setText(this.titleView, detailTitle);
            ViewBindingsKt.bindVisibility(this.titleView, hasTitle);
            TextBindingAdapter.setText(this.firstLabel, detailFirstLabel);
            TextBindingAdapter.setText(this.secondLabel, detailSecondLabel);
            // Background tint lists need API 21, so below that the tint colour is not applied;
            // with no item the tint is ColorStateList.valueOf(0), a fully transparent colour.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                    this.rootLayout.setBackgroundTintList(ColorStateList.valueOf(detailTintColor));
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The item is read as plain fields, so nothing is registered and no field change needs
        // handling.
        return false;
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the detail item's id; any other id returns false.
        if (115 == variableId) {
            setDetail((SubscriptionBenefitItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
