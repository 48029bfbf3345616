/*
 * Binds a comment-input row: a text field two-way bound to the state's commentText, a button whose
 * visibility follows isFocused, an image loaded from userImage, and a click that may emit a
 * comment-count event. Setters and observable callbacks OR bits into mDirtyFlags and call
 * requestRebind; executeBindings later takes and clears those bits and updates only the views
 * whose inputs changed. Bit 1 marks commentText, 2 isFocused, 4 a new state, and 8 the one-time
 * setup from invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import form.FormEvent;
import app.ui.productdetail.ProductDetailCommentInputItemViewModel;
import kr.zalnobex.me.idus.R;
import callback.ClickHandler;
import kotlin.text.StringsKt;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class EditImageBinding extends FormBinding implements ClickHandler.ClickListener {
    /**
     * Maps the v_line view to slot 4 of the five slots mapBindings fills; that view is handed to
     * FormBinding but gets no bound values here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.v_line, 4);
    }

    /**
     * Inverse-binding listener attached to input by the bit-8 setup; it copies typed text back
     * into state.commentText.
     */
    public final TextChangedCallback editTextandroidTextAttrChanged = new TextChangedCallback();
    public final ClickHandler clickHandler;
    public long mDirtyFlags;

    public EditImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private EditImageBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (AppCompatButton) views[3],
            (FrameLayout) views[0],
            (AppCompatEditText) views[2],
            (AppCompatImageView) views[1],
            (View) views[4]);
        // The -1 is replaced at once by invalidateAll, which sets bit 8 alone; every mask in
        // executeBindings (15, 13, 14, 12, 8) includes that bit, so the first pass runs every
        // block.
        this.mDirtyFlags = -1L;
        this.button.setTag(null);
        this.container.setTag(null);
        this.input.setTag(null);
        this.clearIcon.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to onClick, which ignores it because the button is the only
        // view given this handler.
        this.clickHandler = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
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
    public final void setState(ProductDetailCommentInputItemViewModel state) {
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateRegistration: 0 is commentText and 1 is
        // isFocused. Only fieldId 0, a change of the whole observable value, marks a bit, and
        // returning true asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                ObservableField TextField = (ObservableField) object;
                return onChangeTextField(fieldId);
            case 1 :
                ObservableBoolean TextFocusField = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 2L;
                        return true;
                    }
                }
        }
        return false;
    }

    public final boolean onChangeTextField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock so changes arriving during binding set
        // fresh bits for the next pass. Example: a focus change sets only bit 2; 2&13 and 2&12 are
        // zero, so text and image are left alone and only the button visibility is updated.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProductDetailCommentInputItemViewModel state = this.state;
        boolean textFocusFieldStateIsFocused = false;
        String stateCommentText = null;
        String stateUserImage = null;

        if ((dirtyFlags & 15L) != 0) {

            if ((dirtyFlags & 13L) != 0) {

                // read state.commentText
                ObservableField<String> TextField = (state != null) ? state.getCommentText() : null;
                // Registering on every pass moves the watch to the current state's field; a null
                // state registers null and drops the old subscription.
                updateRegistration(0, TextField);

                stateCommentText = TextField != null ? TextField.get() : null;
            }
            if ((dirtyFlags & 14L) != 0) {

                // read state.isFocused
                ObservableBoolean TextFocusField = (state != null) ? state.isFocused() : null;
                updateRegistration(1, TextFocusField);

                if (TextFocusField != null) {
                    textFocusFieldStateIsFocused = TextFocusField.get();
                }
            }
            if ((dirtyFlags & 12L) != 0 && state != null) {

                // read state.userImage
                stateUserImage = state.getUserImage();
            }
        }
        // Listeners are attached only on bit 8, so later state or text changes do not attach them
        // again.
        if ((dirtyFlags & 8L) != 0) {
            this.button.setOnClickListener(this.clickHandler);
            TextBindingAdapter.setTextWatcher(this.input, this.editTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 14L) != 0) {
            ViewBindingsKt.setVisibility(this.button, textFocusFieldStateIsFocused);
        }
        if ((dirtyFlags & 13L) != 0) {
            TextBindingAdapter.setText(this.input, stateCommentText);
        }
        if ((dirtyFlags & 12L) != 0) {
            ViewBindingsKt.loadImage(this.clearIcon, stateUserImage, "center_crop", null, null, true);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // Trims the comment text, using an empty string when it is null, and emits a
        // CommentCountEvent only while isEnabled is false; for example "  hi " is sent as "hi".
        // Without a state the click does nothing.
        ProductDetailCommentInputItemViewModel state = this.state;
        if (state != null) {
            String stateGet = state.getCommentText().get();
            // trimmed comment text, empty when there is none
            String stateGetText;
            if (stateGet != null) {
                stateGetText = StringsKt.trim(stateGet).toString();
            } else {
                stateGetText = null;
            }
            if (stateGetText == null) {
                stateGetText = "";
            }
            if (!state.isEnabled().get()) {
                state.getEventNotifier().emit(new FormEvent.CommentCountEvent(stateGetText));
            }
        }
    }

    public class TextChangedCallback implements InverseBindingListener {
        @Override
        public final void onChange() {
            // Inverse of state.commentText
            String stateCommentText = TextBindingAdapter.getTextString(input);
            ProductDetailCommentInputItemViewModel state = EditImageBinding.this.state;
            boolean stateJavaLangObjectNull = false;
            boolean stateCommentTextJavaLangObjectNull = false;

            // The write happens only when both state and its commentText exist; it then sets bit 1
            // through onFieldChange, so executeBindings pushes the text back into input.
            stateJavaLangObjectNull = (state) != (null);
            if (stateJavaLangObjectNull) {
                ObservableField<String> commentText = state.getCommentText();
                stateCommentTextJavaLangObjectNull = (commentText) != (null);
                if (stateCommentTextJavaLangObjectNull) {
                    commentText.set(stateCommentText);
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; any other id returns false so the caller knows this
        // layout does not use it.
        if (115 == variableId) {
            setState((ProductDetailCommentInputItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
