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
     * listener. The closing placeholder card (id -1) shows "See all my classes" and hands the placeholder to the
     * listener (the home opens the my-class list).
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        myclass.MyClassItem item = mVm != null && mVm.getId() != -1 ? mVm : null;
        View root = getRoot();
        ImageView thumb = showClass(root, item, R.id.tv_online_my_class_title, R.id.tv_online_my_class_artist,
                R.id.tv_online_my_class_progress, R.id.iv_online_my_class_thumb);
        if (item == null) Glide.with(thumb).clear(thumb);
        myclass.MyClassItem tapped = mVm;
        root.findViewById(R.id.tv_online_my_class_see_all).setVisibility(tapped != null && item == null ? View.VISIBLE : View.GONE);
        listener.ItemClickListener clickListener = mItemClickListener;
        root.setOnClickListener(tapped == null || clickListener == null ? null : v -> clickListener.onItemClick(tapped));
    }

    /**
     * Shows [item]'s title, artist, how much was watched with the days left, and picture in the views of [root] with the
     * given ids (a null item empties the texts); returns the picture's view.
     */
    static ImageView showClass(View root, myclass.MyClassItem item, int titleId, int artistId, int progressId, int thumbId) {
        ((TextView) root.findViewById(titleId)).setText(item == null ? null : item.getTitle());
        ((TextView) root.findViewById(artistId)).setText(item == null ? null : item.getArtistName());
        int watched = item == null || item.getProgressRate() == null ? 0 : Math.round(item.getProgressRate());
        ((TextView) root.findViewById(progressId)).setText(item == null ? null
                : item.getRemainDaysLabel() == null || item.getRemainDaysLabel().isEmpty()
                ? root.getContext().getString(R.string.online_home_my_class_watched, watched)
                : root.getContext().getString(R.string.online_home_my_class_progress, watched, item.getRemainDaysLabel()));
        ImageView thumb = root.findViewById(thumbId);
        if (item != null && item.getThumbUrl() != null) Glide.with(thumb).load(item.getThumbUrl()).into(thumb);
        return thumb;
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
