/*
 * Abstract data binding for a layout with a root ConstraintLayout, an action row, a GlideImageView
 * thumbnail, a RecyclerView and a title text. It keeps the view references a concrete subclass
 * passes in. Binding of the MyInfoMenuViewModel item is left to that subclass's setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.common.widget.GlideImageView;
import myinfo.menu.MyInfoMenuViewModel;

public abstract class ArticleListBinding extends ViewDataBinding {

	public MyInfoMenuViewModel item;

	public final LinearLayoutCompat actionLayout;

	public final RecyclerView itemList;

	public final ConstraintLayout rootLayout;

	public final AppCompatTextView titleText;

	public final GlideImageView thumbnailView;

	public ArticleListBinding(
			DataBindingComponent bindingComponent,
			View view,
			ConstraintLayout rootLayout,
			LinearLayoutCompat actionLayout,
			GlideImageView thumbnailView,
			RecyclerView itemList,
			AppCompatTextView titleText
	) {
		// The 2 given to ViewDataBinding is the number of local observable slots a subclass may
		// register for change callbacks.
		super(bindingComponent, view, 2);
		this.rootLayout = rootLayout;
		this.actionLayout = actionLayout;
		this.thumbnailView = thumbnailView;
		this.itemList = itemList;
		this.titleText = titleText;
	}

	public abstract void setItem(MyInfoMenuViewModel item);
}
