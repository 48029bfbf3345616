package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.detail.event.TextAction;
import kr.zalnobex.me.idus.R;
import callback.ClickHandler;
import drawables.DrawableUtils;
import settings.SettingsModel;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class CardImageBinding2 extends SettingsBinding implements ClickHandler.ClickListener {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 3 is the cv_image CardView, which is found by id; it is cast but never stored.
        sViewsWithIds.put(R.id.cv_image, 3);
    }

    public long mDirtyFlags;
    public final ConstraintLayout root;
    public final AppCompatImageView image;
    public final AppCompatTextView name;
    public final ClickHandler clickHandler;

    public CardImageBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: indexes 0 to 2 are the bound root, image and name, and index 3 is the card.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        final CardView cvImage = (CardView)bindings[3];
        this.mDirtyFlags = -1L;
        this.root = (ConstraintLayout)bindings[0];
        this.root.setTag(null);
        this.image = (AppCompatImageView)bindings[1];
        this.image.setTag(null);
        this.name = (AppCompatTextView)bindings[2];
        this.name.setTag(null);
        setRootTag(root);
        this.clickHandler = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceIndex) {
        // A click before any model is set does nothing.
        SettingsModel vm = this.model;
        if (vm != null) {
            vm.events.emit(new TextAction.TextInput(vm.text));
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit and bit 1 is set by setModel; mask 3 in executeBindings
            // covers both.
            mDirtyFlags = 2L;
        }
        requestRebind();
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
    public final void setModel(SettingsModel Model) {
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsModel vm = this.model;
        long rebindFlags = dirtyFlags & 3L;
        // vm.imageUrl
        String vmUrl = null;
        // vm.name
        String vmName = null;

        if (rebindFlags != 0 && vm != null) {
            vmName = vm.name;
            vmUrl = vm.imageUrl;
        }
        // The click listener is attached only on a full rebind, because clickHandler never
        // changes.
        if ((dirtyFlags & 2L) != 0) {
            this.root.setOnClickListener(this.clickHandler);
        }
        if (rebindFlags != 0) {
            AppCompatImageView image = this.image;
            // The same empty-logo drawable is passed for both fallback parameters.
            ViewBindingsKt.loadImage(image, vmUrl, "center_crop", DrawableUtils.getDrawable(image.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.image.getContext(), R.drawable.ic_logo_empty), false);

            TextBindingAdapter.setText(this.name, vmName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((SettingsModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
