package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Toast;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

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

    /** The stars given (rb_review_rating) and the register button (btn_review_register), which posts the review. */
    @Nullable
    public final RatingBar ratingBar;

    @Nullable
    public final Button registerButton;

    @Nullable
    protected AbstractWritingReviewViewModel mVm;

    private long mDirtyFlags = -1L;

    protected WritingReviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tNormal = root.findViewById(R.id.t_normal);
        this.inputView = root.findViewById(R.id.et_input);
        this.imageList = root.findViewById(R.id.rv_contents);
        this.ratingBar = root.findViewById(R.id.rb_review_rating);
        this.registerButton = root.findViewById(R.id.btn_review_register);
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
            bindRegister(model);
        }
    }

    /**
     * The register button sends the typed text, the stars and the pictures through the view model's post: an edit
     * when the form was opened with a review (the online form's isEditMode, the offline form's reviewDetail). The
     * form's answer comes back through the view model's error: its message is shown, and the form closes with RESULT_OK
     * when it is the success message (flagged true).
     */
    private void bindRegister(AbstractWritingReviewViewModel model) {
        if (registerButton != null) {
            registerButton.setOnClickListener(v -> {
                boolean isModify = model instanceof kr.jalveren.clazz.online.client.ui.review.viewmodel.WritingReviewViewModel
                        ? ((kr.jalveren.clazz.online.client.ui.review.viewmodel.WritingReviewViewModel) model).isEditMode()
                        : model instanceof kr.jalveren.clazz.offline.client.ui.review.viewmodel.WritingReviewViewModel
                        && ((kr.jalveren.clazz.offline.client.ui.review.viewmodel.WritingReviewViewModel) model).getReviewDetail() != null;
                model.post(inputView.getText().toString(), ratingBar == null ? 0f : ratingBar.getRating(), isModify);
            });
        }
        if (getLifecycleOwner() != null) {
            model.getError().observe(getLifecycleOwner(), error -> {
                if (error == null) return;
                Context context = getRoot().getContext();
                Toast.makeText(context, error.getFirst().getMessage(), Toast.LENGTH_SHORT).show();
                while (Boolean.TRUE.equals(error.getSecond()) && context instanceof ContextWrapper && !(context instanceof Activity)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (Boolean.TRUE.equals(error.getSecond()) && context instanceof Activity) {
                    ((Activity) context).setResult(Activity.RESULT_OK);
                    ((Activity) context).finish();
                }
            });
        }
    }
}
