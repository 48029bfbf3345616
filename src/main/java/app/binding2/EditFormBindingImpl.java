package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.model.ImageAdapters;
import app.presentation.search.SearchFormState;
import app.signup.EmailSignUpViewModel;
import kr.zalnobex.me.idus.BR;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

/**
 * Binding of fragment_transform_email_type (TransformEmailTypeFragment's switch-to-e-mail form): the close bar include,
 * the two inputs, the submit button, the title and the three marks. The view model's profileState shows the login-type
 * line (keyword: "old type -> e-mail" and the address) in the title and the profile image (query) in subjectIcon.
 */
public final class EditFormBindingImpl extends EditFormBinding {

    @NonNull public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        // The root view, at index 0, includes layout_global_close, whose binding is at index 8.
        INCLUDES.setIncludes(0, new String[]{"layout_global_close"}, new int[]{8}, new int[]{R.layout.layout_global_close});
    }

    // 0x1: profileState.keyword, 0x2: profileState.query, 0x4: view model, 0x8: full rebind
    public long dirtyFlags = -1L;

    public EditFormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, null));
    }

    private EditFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[1], (AppCompatEditText) bindings[2],
                (AppCompatEditText) bindings[3], (AppCompatTextView) bindings[4], (ButtonBinding3) bindings[8],
                (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[7]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.actionButton.setTag(null);
        this.stateInput.setTag(null);
        this.zipCodeInput.setTag(null);
        this.dialogTitle.setTag(null);
        this.requiredMark.setTag(null);
        this.optionalMark.setTag(null);
        this.subjectIcon.setTag(null);
        // layout_global_close has no binding class of its own yet, so the include may be null.
        if (this.contactInclude != null) {
            setContainedBinding(this.contactInclude);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        if (this.contactInclude != null) {
            this.contactInclude.invalidateAll();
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
        return this.contactInclude != null && this.contactInclude.hasPendingBindings();
    }

    @Override
    public final void setModel(@Nullable EmailSignUpViewModel model) {
        this.detailModel = model;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setModel((EmailSignUpViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        if (this.contactInclude != null) {
            this.contactInclude.setLifecycleOwner(lifecycleOwner);
        }
    }

    /** localFieldId 0 is profileState.keyword, 1 is profileState.query; only whole-object changes mark anything. */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            case 1:
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EmailSignUpViewModel model = this.detailModel;
        SearchFormState profileState = model != null ? model.getProfileState() : null;
        String keyword = null;
        String imageUrl = null;
        if ((dirtyFlags & 0xdL) != 0L) {
            ObservableField<String> keywordField = profileState != null ? profileState.getKeyword() : null;
            updateRegistration(0, keywordField);
            if (keywordField != null) {
                keyword = keywordField.get();
            }
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            ObservableField<String> queryField = profileState != null ? profileState.getQuery() : null;
            updateRegistration(1, queryField);
            if (queryField != null) {
                imageUrl = queryField.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextBindingAdapter.setTextValue(this.dialogTitle, keyword);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            ImageAdapters.loadImage(this.subjectIcon, imageUrl, null, null, null, true);
        }
        if (this.contactInclude != null) {
            executeBindingsOn(this.contactInclude);
        }
    }
}
