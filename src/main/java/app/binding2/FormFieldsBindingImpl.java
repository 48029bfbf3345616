package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.InverseBindingListener;

import app.model.ViewClickExtensionsKt;
import dorvezo.DorveZoViewModel;
import textutils.TextBindingAdapter;
import kr.zalnobex.me.idus.R;

/**
 * Binding of fragment_find_email (FindEmailFragment's form): the close bar include, the e-mail input, the submit
 * button and the two texts. The input is two-way bound to the view model's e-mail field and the button sends (sendEmail).
 */
public final class FormFieldsBindingImpl extends FormFieldsBinding {

    @NonNull public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        // The root view, at index 0, includes layout_global_close, whose binding is at index 5.
        INCLUDES.setIncludes(0, new String[]{"layout_global_close"}, new int[]{5}, new int[]{R.layout.layout_global_close});
    }

    // 1: view model, 2: full rebind
    public long dirtyFlags = -1L;

    public FormFieldsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, null));
    }

    private FormFieldsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatEditText) bindings[1], (AppCompatButton) bindings[2], (ButtonBinding3) bindings[5],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.inputField.setTag(null);
        this.submitButton.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // layout_global_close has no binding class of its own yet, so the include may be null.
        if (this.messageView != null) {
            setContainedBinding(this.messageView);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        if (this.messageView != null) {
            this.messageView.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.messageView != null && this.messageView.hasPendingBindings();
    }

    @Override
    public final void setViewModel(@Nullable DorveZoViewModel viewModel) {
        this.listener = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (115 == variableId) {
            setViewModel((DorveZoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        if (this.messageView != null) {
            this.messageView.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The input writes the typed address back into the view model's e-mail field. */
    private final InverseBindingListener inputFieldListener = () -> {
        DorveZoViewModel viewModel = listener;
        if (viewModel != null) {
            viewModel.getEmailText().set(TextBindingAdapter.getTextValue(inputField));
        }
    };

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The submit button sends the login link (the view model's sendEmail); the input is two-way bound on a full rebind.
        DorveZoViewModel viewModel = this.listener;
        if ((dirtyFlags & 3L) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.submitButton, viewModel == null ? null : () -> {
                viewModel.sendEmail();
                return kotlin.Unit.INSTANCE;
            });
        }
        if ((dirtyFlags & 2L) != 0L) {
            TextBindingAdapter.setTextChangedListener(this.inputField, inputFieldListener);
        }
        if (this.messageView != null) {
            executeBindingsOn(this.messageView);
        }
    }
}
