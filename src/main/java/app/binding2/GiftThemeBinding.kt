package app.binding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.model.loadImage
import com.google.android.material.appbar.AppBarLayout
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.theme.viewmodel.DrataRexViewModel

/**
 * The gift theme screen (activity_gift_theme) bound to its [DrataRexViewModel]: the occasion icon and title and the
 * theme title in the app bar (the theme title again in the collapsed bar's [titleView]), the price filter chips
 * ([recyclerOne], shown while the theme has filters), the product grid ([recyclerTwo]), the empty or error message,
 * the chatbot button (while the chatbot is open) and the scroll-to-top button (while the view model asks for it;
 * a tap returns the grid and the app bar to the top).
 *
 * Each observed value has its own slot; any change rebinds the whole screen.
 */
class GiftThemeBinding private constructor(root: View) : ViewDataBinding(DataBindingUtil.getDefaultComponent(), root, 11) {
    val appBar: AppBarLayout = root.findViewById<AppBarLayout>(R.id.app_bar)!!
    val occasionIcon: ImageView = root.findViewById<ImageView>(R.id.iv_occasion_icon)!!
    val occasionTitleView: TextView = root.findViewById<TextView>(R.id.tv_occasion_title)!!
    val themeTitleView: TextView = root.findViewById<TextView>(R.id.tv_theme_title)!!
    val titleView: TextView = root.findViewById<TextView>(R.id.tv_toolbar_title)!!
    val recyclerOne: RecyclerView = root.findViewById<RecyclerView>(R.id.rv_price_filters)!!
    val recyclerTwo: RecyclerView = root.findViewById<RecyclerView>(R.id.rv_products)!!
    val emptyView: TextView = root.findViewById<TextView>(R.id.tv_empty)!!
    val chatbotButton: ImageButton = root.findViewById<ImageButton>(R.id.btn_chatbot)!!
    val scrollTopButton: ImageButton = root.findViewById<ImageButton>(R.id.btn_scroll_top)!!

    private var dirty = true

    var viewModel: DrataRexViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }

    init {
        setRootTag(root)
        scrollTopButton.setOnClickListener {
            appBar.setExpanded(true)
            recyclerTwo.scrollToPosition(0)
        }
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value !is DrataRexViewModel?) return false
        viewModel = value
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        synchronized(this) { dirty = true }
        return true
    }

    override fun executeBindings() {
        synchronized(this) { dirty = false }
        val vm = viewModel
        val bindings = vm?.themeBindings
        val productList = vm?.getProductList()
        updateRegistration(0, bindings?.occasionTitle)
        updateRegistration(1, bindings?.occasionIconUrl)
        updateRegistration(2, bindings?.themeTitle)
        updateRegistration(3, bindings?.priceFilterVisible)
        updateRegistration(4, bindings?.emptyVisible)
        updateRegistration(5, bindings?.errorMessage)
        updateRegistration(6, bindings?.errorState)
        updateRegistration(7, bindings?.chatbotOpen)
        updateRegistration(8, vm?.scrollTopVisible)
        updateRegistration(9, productList?.title)
        updateRegistration(10, productList?.subtitle)

        occasionTitleView.text = bindings?.occasionTitle?.get()
        occasionIcon.loadImage(bindings?.occasionIconUrl?.get(), null, null, null, false)
        themeTitleView.text = bindings?.themeTitle?.get()
        titleView.text = bindings?.themeTitle?.get()
        recyclerOne.visibility = if (bindings?.priceFilterVisible?.get() == true) View.VISIBLE else View.GONE
        // A 404 shows the server's message; an empty list shows the empty title and subtitle.
        emptyView.visibility = if (bindings?.emptyVisible?.get() == true) View.VISIBLE else View.GONE
        emptyView.text = if (bindings?.errorState?.get() == true) {
            bindings.errorMessage.get()
        } else {
            listOfNotNull(productList?.title?.get(), productList?.subtitle?.get()).joinToString("\n")
        }
        chatbotButton.visibility = if (bindings?.chatbotOpen?.get() == true) View.VISIBLE else View.GONE
        scrollTopButton.visibility = if (vm?.scrollTopVisible?.get() == true) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GiftThemeBinding =
            GiftThemeBinding(inflater.inflate(R.layout.activity_gift_theme, null, false))

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GiftThemeBinding {
            val root = inflater.inflate(R.layout.activity_gift_theme, parent, false)
            if (attachToParent) parent?.addView(root)
            return GiftThemeBinding(root)
        }
    }
}
