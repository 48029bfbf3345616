package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import android.text.Html;
import android.widget.TextView;
import kr.jalveren.clazz.online.client.api.model.detail.Profile;
import kr.jalveren.clazz.online.client.ui.detail.views.item.introduction.IntroductionViewModel;

/**
 * Binding of layout/online_class_item_class_detail_introduction_section, created by kr.jalveren.clazz.online.client.DataBinderMapperImpl. In this tree the layout is a bare
 * FrameLayout root: it holds no views with ids and declares no variables.
 */
public class OnlineClassItemClassDetailIntroductionSectionBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView tvIntroduction;

    @Nullable
    private IntroductionViewModel mItem;

    public OnlineClassItemClassDetailIntroductionSectionBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.tvIntroduction = root.findViewById(R.id.tv_online_class_introduction);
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

    /** Variable 182: the introduction part of the class (each profile's label and title). */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != 182 || !(variable instanceof IntroductionViewModel)) return false;
        mItem = (IntroductionViewModel) variable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        IntroductionViewModel item = mItem;
        if (item == null) return;
        StringBuilder text = new StringBuilder();
        for (Object o : item.getItems()) {
            if (!(o instanceof Profile)) continue;
            Profile profile = (Profile) o;
            if (text.length() > 0) text.append("\n\n");
            text.append(profile.getLabel()).append("\n").append(Html.fromHtml(profile.getTitleHtml(), Html.FROM_HTML_MODE_LEGACY));
        }
        tvIntroduction.setText(text.toString());
    }

    @NonNull
    public static OnlineClassItemClassDetailIntroductionSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineClassItemClassDetailIntroductionSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.online_class_item_class_detail_introduction_section, root, attachToRoot);
    }

    @NonNull
    public static OnlineClassItemClassDetailIntroductionSectionBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
