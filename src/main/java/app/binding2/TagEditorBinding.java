/*
 * Abstract base for a tag editor binding. It holds the tag flow layout, label, hint and count
 * texts, the add-tag controls, a text input, a submit view and a footer, together with a
 * GiftPointsState. Binding that state to the views is left to subclasses through setData, and the
 * constructor only stores the ten views it is given.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.nex3z.flowlayout.FlowLayout;

import app.gift2.GiftPointsState;

public abstract class TagEditorBinding  extends androidx.databinding.ViewDataBinding  {
        public static final int FLAG_NONE = 0;
        @Nullable
        public GiftPointsState data;
        public abstract void setData(GiftPointsState data);
    @NonNull
    public final FlowLayout tagLayout;
    @NonNull
    public final LinearLayoutCompat tagContainer;
    @NonNull
    public final AppCompatTextView labelView;
    @NonNull
    public final AppCompatTextView hintView;
    @NonNull
    public final AppCompatTextView countView;
    @NonNull
    public final LinearLayoutCompat addTagContainer;
    @NonNull
    public final AppCompatTextView addTagView;
    @NonNull
    public final AppCompatEditText inputView;
    @NonNull
    public final AppCompatTextView submitView;
    @NonNull
    public final LinearLayoutCompat footerContainer;
    public TagEditorBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull FlowLayout tagLayout, @NonNull LinearLayoutCompat tagContainer, @NonNull AppCompatTextView labelView, @NonNull AppCompatTextView hintView, @NonNull AppCompatTextView countView, @NonNull LinearLayoutCompat addTagContainer, @NonNull AppCompatTextView addTagView, @NonNull AppCompatEditText inputView, @NonNull AppCompatTextView submitView, @NonNull LinearLayoutCompat footerContainer) {


        // Reserves one observable local field, unlike the options base, which reserves none.
        super(bindingComponent, root,  1);
        this.tagLayout = tagLayout;
        this.tagContainer = tagContainer;
        this.labelView = labelView;
        this.hintView = hintView;
        this.countView = countView;
        this.addTagContainer = addTagContainer;
        this.addTagView = addTagView;
        this.inputView = inputView;
        this.submitView = submitView;
        this.footerContainer = footerContainer;
    }
}
