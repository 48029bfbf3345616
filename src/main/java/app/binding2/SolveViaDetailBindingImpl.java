package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import android.util.SparseIntArray;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.ZalnoBexJavaScriptWebView;
import kr.zalnobex.me.idus.presentation.solvevia.detail.viewmodel.SolveViaDetailViewModel;

/**
 * Binding of activity_weekly_artist_detail (the weekly artist detail screen, SolveViaDetailActivity, as the built
 * screen has it): the toolbar with its icon and the article's title, the article's page in the web view (loaded
 * from the view model's detail address), the artist profile header and the floating bar. The info row, group,
 * texts, images and badge of the base belong to another layout of the screen and are absent here.
 */
public final class SolveViaDetailBindingImpl extends SolveViaDetailBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview, 4);
        sViewsWithIds.put(R.id.artistProfile, 5);
        sViewsWithIds.put(R.id.floatingActionButton, 6);
    }

    /** Bit 1: the article's title; bit 2: its page address; bit 4: the view model; bit 8: a full rebind. */
    private long dirtyFlags = -1L;

    public SolveViaDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SolveViaDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[5], null, null, null, null, null, null, null, null,
                (ConstraintLayout) bindings[0], null, null, (Toolbar) bindings[1], (ZalnoBexJavaScriptWebView) bindings[4],
                root, (View) bindings[6], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[3]);
        for (int i = 0; i < 4; i++) ((View) bindings[i]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(SolveViaDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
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
            setViewModel((SolveViaDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                dirtyFlags |= localFieldId == 0 ? 1L : 2L;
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
        SolveViaDetailViewModel model = viewModel;
        ObservableField<String> title = model != null ? model.getViewState().getTitle() : null;
        ObservableField<String> detailUrl = model != null ? model.getViewState().getDetailUrl() : null;
        if ((dirty & 13L) != 0) {
            updateRegistration(0, title);
            toolbarTitle.setText(title != null ? title.get() : null);
        }
        if ((dirty & 14L) != 0) {
            updateRegistration(1, detailUrl);
            String url = detailUrl != null ? detailUrl.get() : null;
            // The page loads once per address: a rebind with the same address keeps the page where it is.
            if (url != null && !url.isEmpty() && !url.equals(webView.getUrl())) {
                webView.loadUrl(url);
            }
        }
    }
}
