package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.FormViewModel;
import kr.zalnobex.me.idus.BR;
import signup.viewmodel.SignUpViewModel;
import textutils.TextBindingAdapter;

/**
 * Binding of fragment_sign_up_form (SignUpFragment's form). The six inputs are two-way bound to the text fields of the
 * view model's formState in their declared order (nameText, emailText, phoneText, passwordText, codeText, hintText;
 * SignUpViewModel.observeEvents fills the first two and the invite code in hintText). The marks, toggles and texts have
 * no formState slot the view model sets, so they are only held.
 */
public final class FormScreenBindingImpl extends FormScreenBinding {

    // 0x1-0x20: formState's six text fields, 0x40: view model, 0x80: full rebind
    public long dirtyFlags = -1L;
    private final InverseBindingListener firstInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getTextValue(firstInput);
            SignUpViewModel viewModel = listener;
            if (viewModel != null) {
                viewModel.getFormState().getNameText().set(text);
            }
        }
    };
    private final InverseBindingListener secondInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getTextValue(secondInput);
            SignUpViewModel viewModel = listener;
            if (viewModel != null) {
                viewModel.getFormState().getEmailText().set(text);
            }
        }
    };
    private final InverseBindingListener thirdInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getTextValue(thirdInput);
            SignUpViewModel viewModel = listener;
            if (viewModel != null) {
                viewModel.getFormState().getPhoneText().set(text);
            }
        }
    };
    private final InverseBindingListener fourthInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getTextValue(fourthInput);
            SignUpViewModel viewModel = listener;
            if (viewModel != null) {
                viewModel.getFormState().getPasswordText().set(text);
            }
        }
    };
    private final InverseBindingListener fifthInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getTextValue(fifthInput);
            SignUpViewModel viewModel = listener;
            if (viewModel != null) {
                viewModel.getFormState().getCodeText().set(text);
            }
        }
    };
    private final InverseBindingListener sixthInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getTextValue(sixthInput);
            SignUpViewModel viewModel = listener;
            if (viewModel != null) {
                viewModel.getFormState().getHintText().set(text);
            }
        }
    };
    public FormScreenBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, null, null));
    }

    private FormScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[1], (AppCompatEditText) bindings[2],
                (AppCompatEditText) bindings[3], (AppCompatEditText) bindings[4], (AppCompatEditText) bindings[5],
                (AppCompatEditText) bindings[6], (AppCompatEditText) bindings[7], (AppCompatImageView) bindings[8],
                (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[11],
                (AppCompatImageView) bindings[12], (ConstraintLayout) bindings[13], (AppCompatToggleButton) bindings[14],
                (AppCompatToggleButton) bindings[15], (AppCompatToggleButton) bindings[16], (AppCompatToggleButton) bindings[17],
                (AppCompatToggleButton) bindings[18], (AppCompatToggleButton) bindings[19], (AppCompatToggleButton) bindings[20],
                (AppCompatToggleButton) bindings[21], (AppCompatToggleButton) bindings[22], (AppCompatToggleButton) bindings[23],
                (AppCompatToggleButton) bindings[24], (TextInputLayout) bindings[25], (TextInputLayout) bindings[26],
                (AppCompatToggleButton) bindings[27], (AppCompatTextView) bindings[28], (AppCompatTextView) bindings[29],
                (AppCompatTextView) bindings[30], (View) bindings[31]);
        for (Object view : bindings) {
            if (view instanceof View) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void setViewModel(@Nullable SignUpViewModel viewModel) {
        this.listener = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SignUpViewModel) variable);
            return true;
        }
        return false;
    }

    /** localFieldId 0-5 are formState's six text fields in order; only whole-object changes mark anything. */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 5) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SignUpViewModel viewModel = this.listener;
        FormViewModel formState = viewModel != null ? viewModel.getFormState() : null;
        if ((dirtyFlags & 0xc1L) != 0L) {
            ObservableField<String> field = formState != null ? formState.getNameText() : null;
            updateRegistration(0, field);
            TextBindingAdapter.setTextValue(firstInput, field != null ? field.get() : null);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            ObservableField<String> field = formState != null ? formState.getEmailText() : null;
            updateRegistration(1, field);
            TextBindingAdapter.setTextValue(secondInput, field != null ? field.get() : null);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            ObservableField<String> field = formState != null ? formState.getPhoneText() : null;
            updateRegistration(2, field);
            TextBindingAdapter.setTextValue(thirdInput, field != null ? field.get() : null);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            ObservableField<String> field = formState != null ? formState.getPasswordText() : null;
            updateRegistration(3, field);
            TextBindingAdapter.setTextValue(fourthInput, field != null ? field.get() : null);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            ObservableField<String> field = formState != null ? formState.getCodeText() : null;
            updateRegistration(4, field);
            TextBindingAdapter.setTextValue(fifthInput, field != null ? field.get() : null);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            ObservableField<String> field = formState != null ? formState.getHintText() : null;
            updateRegistration(5, field);
            TextBindingAdapter.setTextValue(sixthInput, field != null ? field.get() : null);
        }
        // The inverse listeners read the current view model when they fire, so they are attached once, on a full rebind.
        if ((dirtyFlags & 0x80L) != 0L) {
            TextBindingAdapter.setTextChangedListener(firstInput, firstInputListener);
            TextBindingAdapter.setTextChangedListener(secondInput, secondInputListener);
            TextBindingAdapter.setTextChangedListener(thirdInput, thirdInputListener);
            TextBindingAdapter.setTextChangedListener(fourthInput, fourthInputListener);
            TextBindingAdapter.setTextChangedListener(fifthInput, fifthInputListener);
            TextBindingAdapter.setTextChangedListener(sixthInput, sixthInputListener);
            // The action button submits the form with the agreement toggles (14 or older, terms of use, privacy policy,
            // personal information, marketing) to the current view model.
            actionButton.setOnClickListener(view -> {
                SignUpViewModel current = listener;
                if (current != null) {
                    current.signUp(thirdToggle.isChecked(), fourthToggle.isChecked(), fifthToggle.isChecked(),
                            sixthToggle.isChecked(), eighthToggle.isChecked());
                }
            });
        }
    }
}
