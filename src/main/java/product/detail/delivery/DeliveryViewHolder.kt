/*
 * Binds a delivery section item to its layout: graph items go to one list, product features to
 * another, and the fee to a Compose view. Both adapters live as long as the holder and are cleared
 * and refilled on each refresh.
 */
package product.detail.delivery

import android.view.View
import app.binding2.FragmentBindingBase
import app.home.realtime.BaseViewHolder
import home.discovery.DiscoveryAdapterFactory
import product.detail.adapter.ProductFeatureLayoutItem

class DeliveryViewHolder(
    view: View
) : BaseViewHolder(
    view
) {

    private val deliveryAdapter = DiscoveryAdapterFactory(1)

    private val packagingAdapter = ProductFeatureLayoutItem(0)

    override fun bind(
        position: Int,
        item: Any?
    ) {
        // Throws if item is null or of another type; a missing binding returns before
        // executePendingBindings.
        val viewModel = item as ProductDeliveryContainerItemViewModel
        val binding = binding as FragmentBindingBase? ?: return

        binding.imageRecycler.run {
            binding.graphRecycler.let {

                // This uses data-class equality, so an equal new item skips refilling the lists
                // and resetting the Compose content.
                if (binding.viewModel != viewModel) {
                    binding.viewModel = viewModel

                    if (it.adapter == null) {
                        it.adapter = deliveryAdapter
                    }

                    deliveryAdapter.run {
                        clearItems()
                        addItems(viewModel.deliveryGraphItemViewModels)
                    }

                    // Inside run, this adapter is the image recycler's, so product features land
                    // there.
                    if (adapter == null) {
                        adapter = packagingAdapter
                    }

                    packagingAdapter.run {
                        clearItems()
                        addItems(viewModel.productFeatures)
                    }

                    binding.composeView.setContent {
                        DeliveryFeeComposable(viewModel)
                    }
                }
            }
        }

        binding.executePendingBindings()
    }
}
