package app.ui.magazine

import androidx.databinding.ObservableField
import app.bridge.MultiDispatcher
import app.event3.EntityEventListener
import providers.ReactionStringProviderImpl
import kr.zalnobex.me.idus.api.model.magazine.ArticleType

data class MagazineItemViewModel(
    val index: Int,
    val articleId: String,
    val articleType: ArticleType,
    val magazineTitle: String,
    val magazineImage: String,
    val empathyCount: Int,
    val stringProvider: ReactionStringProviderImpl,
    val eventNotifier: EntityEventListener
) {
    /**
     * Starts empty and is filled in init with the formatted empathy count.
     */
    val countText = ObservableField<CharSequence>("")
    val hasEmpathy: Boolean

    /*
     * The names the magazine card's binding (ImageCardBinding3, item_magazine) reads the row by: the image, the magazine
     * title under the count line, and the count line itself ([countText]), shown only while there is a count.
     */
    @JvmField val image: String = magazineImage
    @JvmField val subtitle: String = magazineTitle
    @JvmField val title: ObservableField<CharSequence> = countText
    @JvmField val titleVisible: Boolean = empathyCount > 0

    init {
        countText.set(MultiDispatcher.buildCountLabel(stringProvider, empathyCount, false, 8))
        // Zero or negative counts count as having no empathy.
        hasEmpathy = empathyCount > 0
    }
}
