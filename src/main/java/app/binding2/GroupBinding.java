/*
 * Abstract binding with these views: a child ConstraintLayout, a constraint Group, an included
 * ProfileHeaderBinding5 header, two icons, title and subtitle texts, a LinearLayoutCompat
 * container and a divider. It also holds an ArtistInfoItem field and declares three observable
 * local fields. No setter is declared for item, so the field is written directly.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.productdetail.handler.ArtistInfoItem;

public abstract class GroupBinding extends ViewDataBinding {
   public final View divider;
   public final Group group;
   public final AppCompatImageView icon1;
   public final AppCompatImageView icon2;
   public ArtistInfoItem item;
   public final LinearLayoutCompat container;
   public final AppCompatTextView subtitleView;
   /**
    * This is a child ConstraintLayout, separate from the binding root that is passed to super as
    * rootView.
    */
   public final ConstraintLayout root;
   public final AppCompatTextView titleView;
   public final ProfileHeaderBinding5 header;

   /**
    * icon1 and icon2, like titleView and subtitleView, share a type, so their order is checked
    * only by position.
    */
   public GroupBinding(DataBindingComponent bindingComponent, View rootView, ConstraintLayout root, Group group, ProfileHeaderBinding5 header, AppCompatImageView icon1, AppCompatImageView icon2, AppCompatTextView titleView, LinearLayoutCompat container, AppCompatTextView subtitleView, View divider) {
      super(bindingComponent, rootView, 3);
      this.root = root;
      this.group = group;
      this.header = header;
      this.icon1 = icon1;
      this.icon2 = icon2;
      this.titleView = titleView;
      this.container = container;
      this.subtitleView = subtitleView;
      this.divider = divider;
   }
}
