package app.binding2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import detailstate.AnniversaryDetailState;
import kr.zalnobex.me.idus.presentation.anniversary.detail.viewmodel.AnniversaryDetailViewModel;
import textutils.TextBindingAdapter;

/**
 * Binds bottom_sheet_anniversary_detail to the view model's AnniversaryDetailState: the title shows
 * the name, the editor (text, clear button, save button) shows while the name is being edited, and
 * the link text shows when it is not empty. Typing writes the editor's text into editingName; the
 * clear button empties it. Bits 0x1 to 0x8 mark name, editingName, isEditingName and linkText,
 * 0x10 a new view model and 0x20 the first bind.
 */
public final class AnniversaryDetailBindingImpl extends AnniversaryDetailBinding {

    public long dirtyFlags = -1L;

    public AnniversaryDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private AnniversaryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatEditText) bindings[2], (AppCompatImageView) bindings[3],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[5]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.titleTextView.setTag(null);
        this.nameEditText.setTag(null);
        this.clearNameButton.setTag(null);
        this.linkTextView.setTag(null);
        this.saveButton.setTag(null);
        this.nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                AnniversaryDetailViewModel viewModel = mViewModel;
                if (viewModel == null) {
                    return;
                }
                String text = s.toString();
                // Only a changed text is written back, so the bound value does not echo.
                if (!text.equals(viewModel.getState().getEditingName().get())) {
                    viewModel.getState().getEditingName().set(text);
                }
            }
        });
        this.clearNameButton.setOnClickListener(view -> {
            AnniversaryDetailViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.getState().getEditingName().set("");
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(AnniversaryDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 115) {
            setViewModel((AnniversaryDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        AnniversaryDetailViewModel viewModel = mViewModel;
        AnniversaryDetailState state = viewModel != null ? viewModel.getState() : null;
        if ((flags & 0x31L) != 0L) {
            ObservableField<String> name = state != null ? state.getName() : null;
            updateRegistration(0, name);
            TextBindingAdapter.setText(this.titleTextView, name != null ? name.get() : null);
        }
        if ((flags & 0x32L) != 0L) {
            ObservableField<String> editingName = state != null ? state.getEditingName() : null;
            updateRegistration(1, editingName);
            TextBindingAdapter.setText(this.nameEditText, editingName != null ? editingName.get() : null);
        }
        if ((flags & 0x34L) != 0L) {
            ObservableBoolean isEditingName = state != null ? state.isEditingName() : null;
            updateRegistration(2, isEditingName);
            boolean editing = isEditingName != null && isEditingName.get();
            ViewBindingsKt.bindVisibility(this.nameEditText, editing);
            ViewBindingsKt.bindVisibility(this.clearNameButton, editing);
            ViewBindingsKt.bindVisibility(this.saveButton, editing);
        }
        if ((flags & 0x38L) != 0L) {
            ObservableField<String> linkText = state != null ? state.getLinkText() : null;
            updateRegistration(3, linkText);
            TextBindingAdapter.setTextOrGone(this.linkTextView, linkText != null ? linkText.get() : null);
        }
    }
}
