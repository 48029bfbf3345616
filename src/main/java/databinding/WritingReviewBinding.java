package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kr.jalveren.iduscommon.v2.ui.review.viewmodel.AbstractWritingReviewViewModel;
import kr.zalnobex.me.idus.R;

/**
 * Binding of layout/writing_review, the review form of an online or offline class (WritingReviewActivity): the
 * toolbar, the review text (inputView) and the image slots, which show the adapter of the variable vm.
 */
public class WritingReviewBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar tNormal;

    @NonNull
    public final EditText inputView;

    @NonNull
    public final RecyclerView imageList;

    @Nullable
    protected AbstractWritingReviewViewModel mVm;

    private long mDirtyFlags = -1L;

    protected WritingReviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tNormal = root.findViewById(R.id.t_normal);
        this.inputView = root.findViewById(R.id.et_input);
        this.imageList = root.findViewById(R.id.rv_contents);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static WritingReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WritingReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.writing_review, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new WritingReviewBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setVm(@Nullable AbstractWritingReviewViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Nullable
    public AbstractWritingReviewViewModel getVm() {
        return mVm;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Shows the view model's image slots in a horizontal list. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        AbstractWritingReviewViewModel model = mVm;
        if (model != null && imageList.getAdapter() != model.getImageAdapter()) {
            if (imageList.getLayoutManager() == null) {
                imageList.setLayoutManager(new LinearLayoutManager(imageList.getContext(), RecyclerView.HORIZONTAL, false));
            }
            model.getImageAdapter().setLifecycleOwner(getLifecycleOwner());
            imageList.setAdapter(model.getImageAdapter());
        }
    }
}
