// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.adapter;

/**
 * An entry that a DataSourceListAdapter can show: the layout it is inflated from and the view
 * holder class that binds it.
 */
public interface DataSourceInterface {
    int getLayout();

    Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass();

    boolean isSelectable();
}
