package reviewitem;

import androidx.lifecycle.LifecycleOwner;
import talsatra.LanbeTecItem;

/**
 * Creates a new LanbeTecItem for each call, from the arguments passed to create.
 */
public final class ArtistReviewItemProvider implements LanbeTecItem.LanbeTecItemFactory {
    @Override
    public final LanbeTecItem create(LifecycleOwner owner, String artistUuid) {
        return new LanbeTecItem(owner, artistUuid);
    }
}
