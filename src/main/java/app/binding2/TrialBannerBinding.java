package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import h61.PriviLiaLanteVik;
import app.detail.event.DetailAction;
import callback.ClickHandler;
import html.HtmlExtensionsKt;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class TrialBannerBinding
        extends TwoTextDividerBinding
        implements ClickHandler.ClickListener {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // iv_arrow and v_bottom are found by id at slots 4 and 5; slot 5 is passed to the base as
        // the divider view.
        sViewsWithIds.put(R.id.iv_arrow, 4);
        sViewsWithIds.put(R.id.v_bottom, 5);
    }

    public long mDirtyFlags = -1L;
    public final ConstraintLayout mRoot;
    public final ClickHandler mCallback;

    public TrialBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private TrialBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (View) bindings[5]);

        ((LinearLayout) bindings[0]).setTag(null);
        this.mRoot = (ConstraintLayout) bindings[1];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Callback id 1 is passed to onClick; onClick ignores the id because this layout has only
        // one clickable view.
        this.mCallback = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public final void setViewModel(PriviLiaLanteVik viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void onClick(int callbackId) {
        PriviLiaLanteVik viewModel = this.viewModel;
        // The null check lets a click before any model is set do nothing instead of failing.
        if (viewModel != null) {
            viewModel.getViewModel().onEntityUpdated(
                    new DetailAction.LanteVik(viewModel.getCampaignId()));
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PriviLiaLanteVik viewModel = this.viewModel;
        long viewModelFlags = 0x3L & dirtyFlags;
        String viewModelTitle = viewModelFlags != 0L && viewModel != null ? viewModel.getTitle() : null;

        // static content is bound only on a full rebind
        if ((dirtyFlags & 0x2L) != 0L) {
            this.mRoot.setOnClickListener(mCallback);
            AppCompatTextView subtitleText = this.subtitleText;
            // The subtitle string resource is parsed as HTML before it is set.
            TextBindingAdapter.setText(subtitleText, HtmlExtensionsKt.fromHtml(
                    subtitleText.getResources().getString(R.string.product_detail_trial_campaign_banner_title)));
        }
        if (viewModelFlags != 0L) {
            TextBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((PriviLiaLanteVik) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
