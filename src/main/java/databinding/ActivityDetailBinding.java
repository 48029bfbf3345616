package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.google.android.gms.maps.MapView;
import android.widget.TextView;
import androidx.databinding.ObservableField;
import kr.jalveren.clazz.offline.client.api.model.detail.ClassDetail;
import kr.jalveren.clazz.offline.client.ui.detail.viewmodel.DetailViewModel;
import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel;

import kr.zalnobex.me.idus.R;

/**
 * Binding of layout/activity_detail, created by kr.jalveren.clazz.offline.client.DataBinderMapperImpl. The layout's variables are
 * the detail's and the comments' view models; the loaded class's title, artist and introduction fill the header.
 */
public class ActivityDetailBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public ActivityDetailBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /** The layout declares no variables, so no variable id is accepted. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0: the view model's class detail, loaded after the screen is drawn.
        if (localFieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Nullable
    private DetailViewModel mViewModel;
    @Nullable
    private CommentViewModel mCommentViewModel;

    /** The class detail's view model: its loaded class fills the header (title, artist, introduction). */
    public void setViewModel(@Nullable DetailViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Nullable
    public DetailViewModel getViewModel() {
        return mViewModel;
    }

    /** The comments' view model (the screen's comment section). */
    public void setCommentViewModel(@Nullable CommentViewModel commentViewModel) {
        mCommentViewModel = commentViewModel;
    }

    @Nullable
    public CommentViewModel getCommentViewModel() {
        return mCommentViewModel;
    }

    /** No expressions to bind: only the pending state is cleared. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        ObservableField<ClassDetail> field = mViewModel == null ? null : mViewModel.getClassDetail();
        updateRegistration(0, field);
        ClassDetail detail = field == null ? null : field.get();
        ((TextView) getRoot().findViewById(R.id.text_class_title)).setText(detail == null ? null : detail.getTitle());
        ((TextView) getRoot().findViewById(R.id.text_class_artist)).setText(detail == null ? null : detail.getArtistName());
        ((TextView) getRoot().findViewById(R.id.text_class_introduce)).setText(detail == null ? null : detail.getDescIntroduce());
        DetailViewModel model = mViewModel;
        getRoot().findViewById(R.id.button_reservation).setOnClickListener(model == null ? null : v -> {
            if (model.getBottomBarViewModel() != null) model.getBottomBarViewModel().onReservationClick();
        });
    }

    @Nullable
    private BottomBar bottomBar;

    /** The class location map; DetailActivity forwards its lifecycle to it. */
    public MapView getMapView() {
        return getRoot().findViewById(R.id.map_view);
    }

    /** The bottom bar of the detail screen, looked up on first use. */
    @NonNull
    public BottomBar getBottomBar() {
        if (bottomBar == null) {
            bottomBar = new BottomBar(getRoot().findViewById(R.id.bottom_bar));
        }
        return bottomBar;
    }

    /** The bottom bar (bottom_bar) and its action buttons. */
    public static final class BottomBar {
        @NonNull
        public final View root;
        @NonNull
        public final ActionButtons actionButtons;

        BottomBar(@NonNull View root) {
            this.root = root;
            this.actionButtons = new ActionButtons(root.findViewById(R.id.button_container));
        }
    }

    /** The action buttons of the bottom bar, in their container (button_container). */
    public static final class ActionButtons {
        @NonNull
        public final LinearLayoutCompat buttonContainer;

        ActionButtons(@NonNull LinearLayoutCompat buttonContainer) {
            this.buttonContainer = buttonContainer;
        }
    }

    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_detail, root, attachToRoot);
    }

    @NonNull
    public static ActivityDetailBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
