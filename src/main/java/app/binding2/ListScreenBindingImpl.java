package app.binding2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.review.viewmodel2.ReviewListViewModel;
import drawables.DrawableUtils;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;

/**
 * Binding of activity_comment_list (the comment list screen): the list in its refresh layout, the signed-in user's
 * picture, and the comment input, two-way with the view model's state text, whose send button writes the typed text
 * (ReviewListViewModel.writeComment). The toolbar and empty-state includes of the base are absent from this layout.
 */
public final class ListScreenBindingImpl extends ListScreenBinding {
    /** Bit 1: the view model; bit 2: its state text; bit 4: a full rebind. */
    private long dirtyFlags = -1L;
    private SendClickHandler sendClickHandler;

    public ListScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ListScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[6], (View) bindings[3], (AppCompatEditText) bindings[5], null,
                null, null, (AppCompatImageView) bindings[4], (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1], null);
        for (int i = 0; i < 7; i++) ((View) bindings[i]).setTag(null);
        // The typed text goes to the state's text (the input's two-way binding).
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ReviewListViewModel model = viewModel;
                if (model != null && !s.toString().equals(String.valueOf(model.getState().getText().get()))) {
                    model.getState().getText().set(s.toString());
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(ReviewListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(kr.zalnobex.me.idus.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (kr.zalnobex.me.idus.BR.viewModel == variableId) {
            setViewModel((ReviewListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        ReviewListViewModel model = viewModel;
        ObservableField<Object> text = model != null ? model.getState().getText() : null;
        if ((dirty & 5L) != 0) {
            updateRegistration(0, text);
            SendClickHandler handler = null;
            if (model != null) {
                if ((handler = sendClickHandler) == null) {
                    handler = new SendClickHandler();
                    sendClickHandler = handler;
                }
                handler.binding = this;
            }
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, button, handler);
            ViewBindingsKt.loadImage(imageView, model != null ? model.getProfileImageUrl() : null, "center_crop",
                    DrawableUtils.getDrawable(imageView.getContext(), R.drawable.ic_logo_empty),
                    DrawableUtils.getDrawable(imageView.getContext(), R.drawable.ic_logo_empty), true);
        }
        if ((dirty & 7L) != 0) {
            String value = text == null || text.get() == null ? "" : String.valueOf(text.get());
            if (editText.getText() == null || !value.equals(editText.getText().toString())) {
                editText.setText(value);
            }
        }
    }

    /** A tap on send: the typed text is written as a comment. */
    public static final class SendClickHandler implements Function0 {
        public ListScreenBindingImpl binding;

        @Override
        public Object invoke() {
            CharSequence typed = binding.editText.getText();
            binding.viewModel.writeComment(typed == null ? "" : typed.toString());
            return null;
        }
    }
}
