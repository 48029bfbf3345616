/*
 * Lays out a patch frame where the top and bottom edges span the full width and the left and right
 * edges fit between them. The top and bottom groups are computed on their own. The side groups
 * call getTopGroup and getBottomGroup, so their middle rectangles start below the top strip and
 * end above the bottom strip.
 */
package ly.img.android.pesdk.backend.frame;

public class CustomPatchLayoutHorizontalInside extends CustomPatchLayout {
    private CustomPatchFrameAsset configuration;

    public CustomPatchLayoutHorizontalInside(CustomPatchFrameAsset boundLevelDrawerConfiguration) {
        configuration = boundLevelDrawerConfiguration;
    }

    /**
     * Builds a full-width strip at vertical offset height, guide pixels thick. Start and end tiles
     * are placed only when both exist; each is scaled to the guide height keeping its aspect
     * ratio, then floored. For a 40x20 start tile and guide 30, the width is floor(40*30/20) = 60.
     * The middle rectangle fills the width left between them.
     */
    private CustomPatchLayoutGroup calculateHorizontal(FrameImageGroup group, float height) {
        CustomPatchLayoutGroup result = new CustomPatchLayoutGroup();
        float midWidth = size.width();
        float left = 0F;

        if (group!=null && group.startImageTile!=null && group.endImageTile!=null) {
            int width = (int)Math.floor(group.startImageTile.size().width*guide/group.startImageTile.size().height);
            left = width;
            int right = (int)Math.floor(group.endImageTile.size().width*guide/group.endImageTile.size().height);
            midWidth -= (left + right);

            result.startImageRect = createRectFromSize(0, height, left, guide);
            result.endImageRect = createRectFromSize(size.width()-right, height, right, guide);
        }

        result.midImageRect = createRectFromSize(left, height, midWidth, guide);
        return result;
    }

    private CustomPatchLayoutGroup calculateVertical(FrameImageGroup group, float width) {
        CustomPatchLayoutGroup topGroup = getTopGroup();
        CustomPatchLayoutGroup bottomGroup = getBottomGroup();
        CustomPatchLayoutGroup result = new CustomPatchLayoutGroup();

        // Without a middle tile, the group is returned with no rectangles set.
        if (group == null || group.midImageTile == null) {
            return result;
        }
        // The middle height leaves out the top and bottom strip heights. Every tile on this side
        // is scaled by guide over the middle tile's width, so a 10-wide middle tile with guide 30
        // gives a factor of 3.
        float midHeight = size.height()-topGroup.midImageRect.height() - bottomGroup.midImageRect.height();
        float scaleFactor = guide/group.midImageTile.size().width;

        float top = topGroup.midImageRect.height();

        if (group.startImageTile!=null && group.endImageTile!=null) {
            int height = (int)Math.floor(group.startImageTile.size().height*scaleFactor);
            top+=height;
            midHeight-=height;
            int bottom = (int)Math.floor(group.endImageTile.size().height*scaleFactor);
            midHeight-=bottom;

            result.startImageRect = createRectFromSize(width, guide, guide, bottom);
            result.endImageRect = createRectFromSize(width, size.height()-guide-height, guide, height);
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
        return calculateVertical(configuration.rightImageGroup, size.width() - guide);
    }

    @Override
    public CustomPatchLayoutGroup calculateTopGroup() {
        return calculateHorizontal(configuration.topImageGroup, 0F);
    }
}
