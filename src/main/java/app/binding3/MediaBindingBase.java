package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.jalveren.imagepicker.presentation.media.viewmodel.MediaViewModel;

/**
 * Binding of layout/activity_media, the media picker screen: the hint text (hintView) and the
 * picture list (rv_pictures), with the variable viewModel. MediaBinding is the implementation the
 * mapper creates.
 */
public abstract class MediaBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView hintView;
    @NonNull
    public final RecyclerView rvPictures;
    @Nullable
    protected MediaViewModel viewModel;

    protected MediaBindingBase(@NonNull View root, @NonNull AppCompatTextView hintView,
            @Nullable DataBindingComponent bindingComponent, @NonNull RecyclerView rvPictures) {
        // Three local fields: the loading flag, the selection flag and the hint text.
        super(bindingComponent, root, 3);
        this.hintView = hintView;
        this.rvPictures = rvPictures;
    }

    public abstract void setViewModel(@Nullable MediaViewModel viewModel);
}
