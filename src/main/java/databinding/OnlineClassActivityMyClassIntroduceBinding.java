package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kr.jalveren.clazz.online.client.api.model.Clazz;
import kr.jalveren.clazz.online.client.api.model.classroom.MyClass;
import kr.jalveren.clazz.online.client.ui.myClasses.viewmodel.MyClassDetailViewModel;
import kr.zalnobex.me.idus.R;

/**
 * Binding of layout/online_class_activity_my_class_introduce, created by kr.jalveren.clazz.online.client.DataBinderMapperImpl: the
 * class introduce tab of the my-class detail (myclass.ClassIntroduceFragment). Its variable is the screen's view model: the
 * loaded class (viewData, local field 0) fills the head (title, artist, how much was watched, the days left, the
 * preparations button when the class links them) and the curriculum list shows the view model's curriculum adapter.
 */
public class OnlineClassActivityMyClassIntroduceBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    @NonNull
    public final RecyclerView rvCurriculum;
    @NonNull
    public final TextView btnPrep;

    public OnlineClassActivityMyClassIntroduceBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 1);
        rvCurriculum = root.findViewById(R.id.rv_curriculum);
        btnPrep = root.findViewById(R.id.btn_prep);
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

    @Nullable
    private MyClassDetailViewModel mViewModel;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (!(variable == null || variable instanceof MyClassDetailViewModel)) return false;
        setViewModel((MyClassDetailViewModel) variable);
        return true;
    }

    /** The my-class detail's view model; its curriculum adapter is set on the list at once. */
    public void setViewModel(@Nullable MyClassDetailViewModel viewModel) {
        mViewModel = viewModel;
        if (viewModel != null && rvCurriculum.getAdapter() != viewModel.getAdapter()) {
            rvCurriculum.setLayoutManager(new LinearLayoutManager(getRoot().getContext()));
            rvCurriculum.setAdapter(viewModel.getAdapter());
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Nullable
    public MyClassDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        MutableLiveData<MyClassDetailViewModel.ViewData> data = mViewModel == null ? null : mViewModel.getViewData();
        updateLiveDataRegistration(0, data);
        MyClassDetailViewModel.ViewData viewData = data == null ? null : data.getValue();
        MyClass myClass = viewData == null ? null : viewData.getMyClass();
        Clazz lecture = myClass == null ? null : myClass.getLecture();
        View root = getRoot();
        ((TextView) root.findViewById(R.id.text_my_class_title)).setText(lecture == null ? null : lecture.getTitle());
        ((TextView) root.findViewById(R.id.text_my_class_artist)).setText(lecture == null ? null : lecture.getArtistName());
        Float rate = myClass == null ? null : myClass.getProgressRate();
        ((TextView) root.findViewById(R.id.text_my_class_progress)).setText(rate == null ? null
                : root.getResources().getString(R.string.my_class_progress, Math.round(rate)));
        ((TextView) root.findViewById(R.id.text_my_class_remain)).setText(myClass == null ? null : myClass.getRemainDaysLabel());
        btnPrep.setVisibility(myClass != null && Boolean.TRUE.equals(myClass.isLinkPrep()) ? View.VISIBLE : View.GONE);
    }

    @NonNull
    public static OnlineClassActivityMyClassIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineClassActivityMyClassIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.online_class_activity_my_class_introduce, root, attachToRoot);
    }

    @NonNull
    public static OnlineClassActivityMyClassIntroduceBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
