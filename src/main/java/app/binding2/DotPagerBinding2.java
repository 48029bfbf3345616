/*
 * Declares the views of a showroom section, which are a title text, a ViewPager2, a DotIndicator
 * and a nested ArtistCardBinding footer. The ShowroomItem is bound by a subclass through setItem,
 * and the super call reserves one observable slot for that subclass's field listeners.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.category.showroom.ShowroomItem;
import kr.zalnobex.me.idus.presentation.common.DotIndicator;

public abstract class DotPagerBinding2 extends ViewDataBinding {
   public ShowroomItem item;
   public final DotIndicator dotIndicator;
   public final ArtistCardBinding footer;
   public final AppCompatTextView titleText;
   public final ViewPager2 viewPager;

   public DotPagerBinding2(DataBindingComponent bindingComponent, View view, DotIndicator dotIndicator, ArtistCardBinding footer, AppCompatTextView titleText, ViewPager2 viewPager) {
      super(bindingComponent, view, 1);
      this.dotIndicator = dotIndicator;
      this.footer = footer;
      this.titleText = titleText;
      this.viewPager = viewPager;
   }

   public abstract void setItem(ShowroomItem item);
}
