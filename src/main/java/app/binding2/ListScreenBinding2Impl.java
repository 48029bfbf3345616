package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

/**
 * Binding of bottom_sheet_comment_list (the comment bottom sheet, CommentBottomSheet): the title shows the view
 * model's header (viewState.b: the title with the comment count), the loading view shows while the list loads
 * (viewState.a is LOADING); the sheet fills the list itself. The empty and retry includes of the base are absent
 * from this layout (the view model adds an empty row itself).
 */
public final class ListScreenBinding2Impl extends ListScreenBinding2 {
    /** Bit 1: the view model; bit 2: its load status; bit 4: its header; bit 8: a full rebind. */
    private long dirtyFlags = -1L;

    public ListScreenBinding2Impl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ListScreenBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (FrameLayout) bindings[1], (View) bindings[2], null,
                null, (View) bindings[3], (ConstraintLayout) bindings[4], (RecyclerView) bindings[5],
                (AppCompatTextView) bindings[6]);
        for (int i = 0; i < 7; i++) ((View) bindings[i]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(CommentBottomSheetViewModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(kr.zalnobex.me.idus.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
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
            setModel((CommentBottomSheetViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                dirtyFlags |= localFieldId == 0 ? 2L : 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        CommentBottomSheetViewModel model = this.model;
        if ((dirty & 11L) != 0) {
            ObservableField<NetworkStatus> status = model != null ? (ObservableField<NetworkStatus>) (Object) model.getViewState().a : null;
            updateRegistration(0, status);
            boolean loading = status != null && status.get() == NetworkStatus.LOADING;
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if ((dirty & 13L) != 0) {
            ObservableField<CharSequence> header = model != null ? model.getViewState().b : null;
            updateRegistration(1, header);
            titleText.setText(header != null ? header.get() : null);
        }
    }
}
