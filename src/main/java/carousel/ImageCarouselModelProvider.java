package carousel;

import carousel2.ImageCarouselModel;

/**
 * Creates a new ImageCarouselModel for each call, from the arguments passed to create.
 */
public final class ImageCarouselModelProvider implements ImageCarouselModel.Factory {
    @Override
    public final ImageCarouselModel create(java.util.List<String> images) {
        return new ImageCarouselModel(images);
    }
}
