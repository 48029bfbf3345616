package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.widgets.notice.ImportantNotice;
import app.widgets.notice.event.NoticeEvent;
import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;

import kotlin.jvm.functions.Function0;

public final class ImportantNoticeBinding
        extends ImageTextsBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // tv_important_notice_title is found by id at slot 8, not by a binding tag.
        sViewsWithIds.put(R.id.tv_important_notice_title, 8);
    }

    public NoticeClickAction mClickHandler;
    public long mDirtyFlags = -1L;
    public final LinearLayoutCompat mContentLayout;
    public final AppCompatImageView mIconView;

    public ImportantNoticeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ImportantNoticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5], bindingComponent);

        this.image.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mContentLayout = (LinearLayoutCompat) bindings[1];
        this.mContentLayout.setTag(null);
        this.mIconView = (AppCompatImageView) bindings[7];
        this.mIconView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.infoText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public final void setViewModel(ImportantNotice viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses property id 58, unlike the 115 used by the other bindings here; it must match the
        // variable in this layout.
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ImportantNotice viewModel = this.viewModel;
        long viewModelFlags = dirtyFlags & 0x3L;
        // Pre-set to null and false because the null-model branch does not assign these values.
        String viewModelInfo = null;
        NoticeClickAction viewModelClickHandler = null;
        boolean viewModelImageUrlNotEmpty = false;
        String viewModelTitle;
        String viewModelSubtitle;
        boolean viewModelIconUrlNotEmpty;
        String viewModelImageUrl;
        String viewModelIconUrl;
        boolean viewModelInfoNotEmpty;
        String viewModelValue;

        if (viewModelFlags != 0L) {
            boolean viewModelIconUrlEmpty;
            if (viewModel != null) {
                viewModelIconUrl = viewModel.iconUrl;
                viewModelInfo = viewModel.info;
                // iconUrl is dereferenced without a null check, so a non-null model must carry a
                // non-null iconUrl; info and imageUrl are null-checked.
                viewModelIconUrlEmpty = viewModelIconUrl.length() == 0;
                viewModelValue = viewModel.value;
                viewModelClickHandler = mClickHandler;
                if (viewModelClickHandler == null) {
                    viewModelClickHandler = new NoticeClickAction();
                    mClickHandler = viewModelClickHandler;
                }
                viewModelClickHandler.value = viewModel;
                viewModelTitle = viewModel.title;
                viewModelSubtitle = viewModel.subtitle;
                viewModelImageUrl = viewModel.imageUrl;
            } else {
                viewModelImageUrl = null;
                viewModelIconUrl = null;
                viewModelValue = null;
                viewModelClickHandler = null;
                viewModelTitle = null;
                viewModelSubtitle = null;
                // With a null model the icon flag comes out true, so the icon view is shown with
                // no URL.
                viewModelIconUrlEmpty = false;
            }
            viewModelIconUrlNotEmpty = !viewModelIconUrlEmpty;
            int viewModelInfoLength = viewModelInfo != null ? viewModelInfo.length() : 0;
            int viewModelImageUrlLength = viewModelImageUrl != null ? viewModelImageUrl.length() : 0;
            viewModelInfoNotEmpty = viewModelInfoLength != 0;
            // The image is shown only for a URL of length at least 1; null counts as length 0.
            if (viewModelImageUrlLength > 0) {
                viewModelImageUrlNotEmpty = true;
            }
        } else {
            viewModelInfo = null;
            viewModelIconUrl = null;
            viewModelTitle = null;
            viewModelSubtitle = null;
            viewModelValue = null;
            viewModelImageUrl = null;
            viewModelIconUrlNotEmpty = false;
            viewModelInfoNotEmpty = false;
        }
        if (viewModelFlags != 0L) {
            ViewBindingsKt.bindVisibility(this.image, viewModelImageUrlNotEmpty);
            ViewBindingsKt.loadImage(this.image, viewModelImageUrl, null, null, null, true);
            // One handler instance is kept and only its value is swapped when the model changes.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mContentLayout, viewModelClickHandler);
            ViewBindingsKt.bindVisibility(this.mIconView, viewModelIconUrlNotEmpty);
            AppCompatImageView iconView = this.mIconView;
            ViewBindingsKt.loadImage(iconView, viewModelIconUrl, null, null,
                    DrawableUtils.getDrawable(iconView.getContext(), R.drawable.ic_logo_empty), false);
            TextBindingAdapter.setText(this.titleText, viewModelTitle);
            // The subtitle uses a non-breaking text setter, unlike the other text views.
            ViewBindingsKt.setNonBreakingText(this.subtitleText, viewModelSubtitle);
            TextBindingAdapter.setText(this.infoText, viewModelInfo);
            ViewBindingsKt.bindVisibility(this.infoText, viewModelInfoNotEmpty);
            TextBindingAdapter.setText(this.valueText, viewModelValue);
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

    public static final class NoticeClickAction implements Function0 {
        public ImportantNotice value;

        @Override
        public final Object invoke() {
            ImportantNotice notice = value;
            // The whole notice is sent with the event; value must be set by executeBindings before
            // the first click.
            notice.eventListener.onEntityUpdated(new NoticeEvent.NoticeClicked(notice));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (58 == variableId) {
            setViewModel((ImportantNotice) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
