package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.BR;
import textutils.TextBindingAdapter;
import viewmodel.ArtistStoryDetailViewModel;

/**
 * Binding of activity_artist_story_detail (PrineLorDetailActivity, the story detail screen): the toolbar with its back
 * icon, icon, title and subtitle, the divider and the story list. The screen fills the list from the view model's
 * stateHolder through its adapter, so the layout binds no view-model expression; the view model is held for the
 * activity. The two included bindings (networkImage, modelBinding) are not part of this layout and stay null.
 */
public final class ToolbarContentBindingImpl extends ToolbarContentBinding {

    // 0x1: viewModel.title, 0x2: view model, 0x4: full rebind
    private long dirtyFlags = -1L;

    public ToolbarContentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private ToolbarContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[4], null, (ConstraintLayout) bindings[0],
                (AppCompatImageView) bindings[2], null, (RecyclerView) bindings[7], (AppCompatImageView) bindings[3],
                (AppCompatTextView) bindings[5], (Toolbar) bindings[1], (View) bindings[6]);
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
            this.dirtyFlags = 0x4L;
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
    public final void setViewModel(@Nullable ArtistStoryDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ArtistStoryDetailViewModel) variable);
            return true;
        }
        return false;
    }

    /** localFieldId 0 is viewModel.title; only whole-object changes mark it. */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ArtistStoryDetailViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0L) {
            ObservableField<String> title = viewModel != null ? viewModel.getTitle() : null;
            updateRegistration(0, title);
            TextBindingAdapter.setText(titleText, title != null ? title.get() : null);
        }
    }
}
