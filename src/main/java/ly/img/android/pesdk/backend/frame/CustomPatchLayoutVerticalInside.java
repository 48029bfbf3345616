/*
 * Lays out a patch frame where the left and right edges span the full height and the top and
 * bottom edges fit between them. The side groups are computed on their own. The top and bottom
 * groups call getLeftGroup and getRightGroup, so their middle rectangles start after the left
 * column and end before the right one.
 */
package ly.img.android.pesdk.backend.frame;

public class CustomPatchLayoutVerticalInside extends CustomPatchLayout {
    private CustomPatchFrameAsset configuration;

    public CustomPatchLayoutVerticalInside(CustomPatchFrameAsset boundLevelDrawerConfiguration) {
        configuration = boundLevelDrawerConfiguration;
    }

    /**
     * Builds a strip at vertical offset height, placed between the side columns. Tiles are scaled
     * by guide over the middle tile's width. When both start and end tiles exist, the middle width
     * shrinks by their floored scaled widths.
     */
    private CustomPatchLayoutGroup calculateHorizontal(FrameImageGroup group, float height) {
        CustomPatchLayoutGroup result = new CustomPatchLayoutGroup();
        CustomPatchLayoutGroup leftGroup = getLeftGroup();
        CustomPatchLayoutGroup rightGroup = getRightGroup();

        // Without a middle tile, no rectangles are set, though the getters above have already
        // filled the side caches.
        if (group == null || group.midImageTile == null) {
            return result;
        }
        float midWidth = size.width()-leftGroup.midImageRect.width() - rightGroup.midImageRect.width();
        float scaleFactor = guide/group.midImageTile.size().width;

        float left = leftGroup.midImageRect.width();

        if (group.startImageTile!=null && group.endImageTile!=null) {
            int width = (int)Math.floor(group.startImageTile.size().width*scaleFactor);
            left+=width;
            midWidth-=width;
            int right = (int)Math.floor(group.endImageTile.size().width*scaleFactor);
            midWidth-=right;

            result.startImageRect = createRectFromSize(width, height, width, guide);
            result.endImageRect = createRectFromSize(size.width()-guide-right, height, right, guide);
        }
        result.midImageRect = createRectFromSize(left, height, midWidth, guide);

        return result;
    }

    /**
     * Builds a full-height column at horizontal offset width. Start and end tiles are placed only
     * when both exist; each is scaled to the guide width keeping its aspect ratio, then floored. A
     * 20x50 start tile with guide 30 gets height floor(50*30/20) = 75, and the middle fills the
     * height left between the two tiles.
     */
    private CustomPatchLayoutGroup calculateVertical(FrameImageGroup group, float width) {
        CustomPatchLayoutGroup result = new CustomPatchLayoutGroup();
        float midHeight = size.height();

        float top = 0F;

        if (group!=null && group.startImageTile!=null && group.endImageTile!=null) {
            int height = (int)Math.floor(group.startImageTile.size().height*guide/group.startImageTile.size().width);
            top=height;
            int bottom = (int)Math.floor(group.endImageTile.size().height*guide/group.endImageTile.size().width);
            midHeight-=(top+bottom);

            result.startImageRect = createRectFromSize(width, 0, guide, bottom);
            result.endImageRect = createRectFromSize(width, size.height()-height, guide, top);
        }

        result.midImageRect = createRectFromSize(width, top, guide, midHeight);
        return result;
    }

    @Override
    public CustomPatchLayoutGroup calculateBottomGroup() {
        // The bottom strip starts guide pixels above the bottom edge.
        return calculateHorizontal(configuration.bottomImageGroup, size.height() - guide);
    }

    @Override
    public CustomPatchLayoutGroup calculateLeftGroup() {
        return calculateVertical(configuration.leftImageGroup, 0F);
    }

    @Override
    public CustomPatchLayoutGroup calculateRightGroup() {
        // The right column starts guide pixels left of the right edge.
        return calculateVertical(configuration.rightImageGroup, size.width()-guide);
    }

    @Override
    public CustomPatchLayoutGroup calculateTopGroup() {
        return calculateHorizontal(configuration.topImageGroup, 0F);
    }
}
