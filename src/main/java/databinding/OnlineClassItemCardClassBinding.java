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
 * Binding of layout/online_class_item_card_class, created by kr.jalveren.clazz.online.client.DataBinderMapperImpl. The layout is
 * a class card of a class row of the online class home: vm is the card's class row (adapter.LectureListItem).
 */
public class OnlineClassItemCardClassBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public OnlineClassItemCardClassBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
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

    @Nullable
    private adapter.LectureListItem mVm;
    @Nullable
    private listener.ItemClickListener mItemClickListener;

    /** vm: the card's class row (set by the home's adapter); itemClickListener: the home's listener. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            mVm = (adapter.LectureListItem) variable;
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

    /** The card's bookmark mark changed: the heart is drawn again. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * The card's picture, title, artist and price, and its heart (filled while the class is bookmarked: the binding
     * watches the mark); a tap on the card opens the class, a tap on the heart switches the bookmark.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        adapter.LectureListItem vm = mVm;
        mapper.ClassModel item = vm == null ? null : vm.getItem();
        View root = getRoot();
        updateRegistration(0, (androidx.databinding.Observable) (item == null ? null : item.getBookmarked()));
        ((TextView) root.findViewById(R.id.tv_online_class_title)).setText(item == null ? null : item.getTitle());
        ((TextView) root.findViewById(R.id.tv_online_class_artist)).setText(item == null ? null : item.getArtistName());
        ((TextView) root.findViewById(R.id.tv_online_class_price)).setText(item == null ? null : item.getPriceLabel());
        ImageView thumb = root.findViewById(R.id.iv_online_class_thumb);
        if (item != null && item.getThumbUrl() != null) Glide.with(thumb).load(item.getThumbUrl()).into(thumb);
        ImageView favorite = root.findViewById(R.id.iv_online_class_favorite);
        favorite.setImageResource(item != null && item.getBookmarked().get() ? R.drawable.favorite_fill_p5 : R.drawable.favorite_p5);
        root.setOnClickListener(item == null ? null : v -> item.onClick());
        favorite.setOnClickListener(item == null ? null : v -> item.onBookmarkClick());
    }

    @NonNull
    public static OnlineClassItemCardClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineClassItemCardClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.online_class_item_card_class, root, attachToRoot);
    }

    @NonNull
    public static OnlineClassItemCardClassBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
