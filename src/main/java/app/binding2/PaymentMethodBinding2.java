/*
 * Binds a two-button payment layout made of a confirm button, a close button, a contents frame, an
 * installment group and an included item_payment_method footer binding. setVariable accepts no id,
 * so none of the values applied here depend on input. After invalidateAll's bit 0x800 marks
 * everything dirty, executeBindings sets the button texts, backgrounds and clickability, clears
 * click listeners, hides the contents frame and the installment group, and pushes fixed values to
 * the footer. It then runs the footer's own bindings.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import drawables.DrawableUtils;

import kr.zalnobex.me.idus.R;

import textutils.TextBindingAdapter;

public final class PaymentMethodBinding2 extends TwoButtonBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Seven slots. Slot 0, the root, includes item_payment_method, and that layout's binding
        // is placed at index 5.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        String[] includeItemPaymentMethodLayout5 = {"item_payment_method"};
        INCLUDES.setIncludes(0, includeItemPaymentMethodLayout5, new int[] {5}, new int[] {R.layout.item_payment_method});
        VIEWS_WITH_IDS = new SparseIntArray();
        // tv_installment_plan has an id but no binding expressions and maps to index 6.
        VIEWS_WITH_IDS.put(R.id.tv_installment_plan, 6);
    }
    
    public long mDirtyFlags = -1L;
    public final Group installmentGroup;
    
    public PaymentMethodBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    // the views are mapped once and handed to the base class
    private PaymentMethodBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons at indexes 2 and 3, the frame at index 1 and the included footer binding at
        // index 5 go to the base class constructor.
        super(bindingComponent, root, (AppCompatButton) bindings[2], (AppCompatButton) bindings[3], (FrameLayout) bindings[1], (PaymentMethodBinding) bindings[5]);
        AppCompatButton confirmButton = (AppCompatButton)bindings[2];
        AppCompatButton closeButton = (AppCompatButton)bindings[3];
        FrameLayout contentsLayout = (FrameLayout)bindings[1];
        PaymentMethodBinding footerView = (PaymentMethodBinding)bindings[5];
        AppCompatTextView installmentTitle = (AppCompatTextView)bindings[6];
        confirmButton.setTag(null);
        closeButton.setTag(null);
        contentsLayout.setTag(null);
        // footer is read from the base class field, so it must have been stored by the base
        // constructor. Registering it as contained lets this binding drive its rebinds.
        ViewDataBinding footerBinding = this.footer;
        if (footerBinding != null) {
            setContainedBinding(footerBinding);
        }
        ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);
        installmentGroup = (Group)bindings[4];
        installmentGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x800 is the full-refresh bit. Every mask tested in executeBindings contains it, so
            // one invalidateAll runs every update step.
            mDirtyFlags = 2048L;
        }
        // The footer is invalidated too, so a full refresh also rebinds it.
        this.footer.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the footer also counts as pending here.
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int value) {
        switch (localFieldId) {
            case 0 :
                // Only a whole-object change (value 0) of field 0 marks bit 1.
                if (value == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean confirmClickable = true;
        // Read only when bit 4 or the full-refresh bit is set, and formatted with two null
        // arguments.
        String confirmText = (dirtyFlags & 0x804L) != 0L ? this.positiveButton.getResources().getString(R.string.format_card, null, null) : null;
        boolean closeClickable;
        Drawable closeDrawable;
        if ((dirtyFlags & 0x848L) != 0L) {
            if (0.0 >= 50000.0) {
                closeClickable = true;
            } else {
                closeClickable = false;
            }
            if ((dirtyFlags & 0x840L) != 0L) {
                // Bits 4096/8192 here, and 262144/524288, 0x110000, 0x4000 and 0x400000 below, are
                // only added to the local copy. No later mask in this method tests them.
                dirtyFlags |= closeClickable ? 8192L : 4096L;
            }
            closeDrawable = (dirtyFlags & 0x840L) != 0L && closeClickable ? DrawableUtils.getDrawable(this.negativeButton.getContext(), R.drawable.ic_arrow_down_point_16)
                    : null;
        } else {
            closeDrawable = null;
            closeClickable = false;
        }
        Drawable confirmDrawable;
        if ((dirtyFlags & 0x890L) != 0L) {
            // safeUnbox turns the null Integer into 0, which is below 2, so confirmClickable
            // becomes false.
            if (ViewDataBinding.safeUnbox((Integer) null) < 2) {
                confirmClickable = false;
            }
            if ((dirtyFlags & 0x880L) != 0L) {
                dirtyFlags |= confirmClickable ? 524288L : 262144L;
            }
            confirmDrawable = (dirtyFlags & 0x880L) != 0L && confirmClickable ? DrawableUtils.getDrawable(this.positiveButton.getContext(), R.drawable.ic_arrow_down_point_16)
                    : null;
        } else {
            confirmDrawable = null;
            confirmClickable = false;
        }
        long installmentFlags = dirtyFlags & 0xc04L;
        if (installmentFlags != 0L && installmentFlags != 0L) {
            dirtyFlags |= 0x110000L;
        }
        long visibilityFlags = dirtyFlags & 0xc04L;
        int installmentVisibility;
        if (visibilityFlags != 0L) {
            if (visibilityFlags != 0L) {
                dirtyFlags |= 0x4000L;
            }
            if ((dirtyFlags & 0xc04L) != 0L) {
                dirtyFlags |= 0x400000L;
            }
            // 8 is View.GONE. The same value is applied to both the contents frame and the
            // installment group.
            installmentVisibility = 8;
        } else {
            installmentVisibility = 0;
        }
        if ((dirtyFlags & 0x880L) != 0L) {
            TextBindingAdapter.setBackground(this.positiveButton, confirmDrawable);
        }
        if ((dirtyFlags & 0x804L) != 0L) {
            TextBindingAdapter.setText(this.positiveButton, confirmText);
        }
        if ((dirtyFlags & 0x890L) != 0L) {
            View confirmView = this.positiveButton;
            // setOnClickListener makes a view clickable, so setClickable must come after it for
            // the computed value to stick.
            confirmView.setOnClickListener(null);
            confirmView.setClickable(confirmClickable);
        }
        if ((dirtyFlags & 0x840L) != 0L) {
            TextBindingAdapter.setBackground(this.negativeButton, closeDrawable);
        }
        if ((0x900L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.negativeButton, null);
        }
        if ((dirtyFlags & 0x848L) != 0L) {
            View closeView = this.negativeButton;
            // Same ordering as for the confirm button, so the computed closeClickable is the final
            // state.
            closeView.setOnClickListener(null);
            closeView.setClickable(closeClickable);
        }
        if ((0x802L & dirtyFlags) != 0L) {
            container.setOnClickListener(null);
            footer.setClickListener(null);
        }
        if ((dirtyFlags & 0xc04L) != 0L) {
            container.setVisibility(installmentVisibility);
            // The footer is forced to not expanded whenever the installment visibility is
            // rewritten.
            footer.setExpanded(false);
            installmentGroup.setVisibility(installmentVisibility);
        }
        if ((0xa00L & dirtyFlags) != 0L) {
            footer.setPriceInfo(null);
        }
        if ((0x820L & dirtyFlags) != 0L) {
            footer.setPaymentMethod(null);
        }
        if ((dirtyFlags & 0xc00L) != 0L) {
            footer.setSelected(false);
        }
        // Runs after every footer setter above, so the footer binds with the values just passed to
        // it.
        executeBindingsOn(footer);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
