package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import myinfo.menu.MyInfoMenuViewModel;
import kr.zalnobex.me.idus.common.widget.GlideImageView;

/**
 * Base binding of the side menu: the menu container, the recently viewed header, image and list and
 * the empty text, plus the bound menu view model.
 */
public abstract class ClickListenerBinding extends ViewDataBinding {
    public final ConstraintLayout recentlyViewedHeader;
    public final LinearLayoutCompat menuContainer;
    public final GlideImageView recentlyViewedImage;
    public final RecyclerView rvSideMenuRecentlyViewedWorks;
    public final AppCompatTextView emptyText;

    protected MyInfoMenuViewModel item;

    protected ClickListenerBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout recentlyViewedHeader, LinearLayoutCompat menuContainer, GlideImageView recentlyViewedImage, RecyclerView rvSideMenuRecentlyViewedWorks, AppCompatTextView emptyText) {
        super(bindingComponent, root, 2);
        this.recentlyViewedHeader = recentlyViewedHeader;
        this.menuContainer = menuContainer;
        this.recentlyViewedImage = recentlyViewedImage;
        this.rvSideMenuRecentlyViewedWorks = rvSideMenuRecentlyViewedWorks;
        this.emptyText = emptyText;
    }

    public abstract void setItem(MyInfoMenuViewModel Item);
}
