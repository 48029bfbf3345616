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
import kr.zalnobex.me.idus.BR;
import android.widget.ImageView;
import android.widget.TextView;
import com.bumptech.glide.Glide;

/**
 * Binding of layout/online_class_item_card_my_class, created by kr.jalveren.clazz.online.client.DataBinderMapperImpl. The layout is
 * a card of the online class home's my-classes row: vm is the class (myclass.MyClassItem).
 */
public class OnlineClassItemCardMyClassBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public OnlineClassItemCardMyClassBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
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
    private myclass.MyClassItem mVm;
    @Nullable
    private listener.ItemClickListener mItemClickListener;

    /** vm: the user's class; itemClickListener: gets the class on a tap. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            mVm = (myclass.MyClassItem) variable;
        } else if (BR.itemClickListener == variableId) {
            mItemClickListener = (listener.ItemClickListener) variable;
        } else {
            return false;
        }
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

    /**
     * The class's picture, title, artist, and how much was watched with the days left; a tap hands the class to the
     * listener. The closing placeholder card (id -1) shows nothing and takes no tap.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        myclass.MyClassItem item = mVm != null && mVm.getId() != -1 ? mVm : null;
        View root = getRoot();
        ((TextView) root.findViewById(R.id.tv_online_my_class_title)).setText(item == null ? null : item.getTitle());
        ((TextView) root.findViewById(R.id.tv_online_my_class_artist)).setText(item == null ? null : item.getArtistName());
        int watched = item == null || item.getProgressRate() == null ? 0 : Math.round(item.getProgressRate());
        ((TextView) root.findViewById(R.id.tv_online_my_class_progress)).setText(item == null ? null
                : item.getRemainDaysLabel() == null || item.getRemainDaysLabel().isEmpty()
                ? root.getContext().getString(R.string.online_home_my_class_watched, watched)
                : root.getContext().getString(R.string.online_home_my_class_progress, watched, item.getRemainDaysLabel()));
        ImageView thumb = root.findViewById(R.id.iv_online_my_class_thumb);
        if (item != null && item.getThumbUrl() != null) Glide.with(thumb).load(item.getThumbUrl()).into(thumb);
        listener.ItemClickListener clickListener = mItemClickListener;
        root.setOnClickListener(item == null || clickListener == null ? null : v -> clickListener.onItemClick(item));
    }

    @NonNull
    public static OnlineClassItemCardMyClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineClassItemCardMyClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.online_class_item_card_my_class, root, attachToRoot);
    }

    @NonNull
    public static OnlineClassItemCardMyClassBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
