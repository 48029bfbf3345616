/*
 * Pairs a product-detail section kind with a loading state, and toString prints both. The nested
 * enums list the section kinds a detail screen can show and the states a section can be in.
 */
package kr.zalnobex.me.idus.data.product;

public class IDusPdtInfo {

    public ProductDetailType detailType;
    public StateType stateType;

    /**
     * Final, so subclasses cannot change this format; unset fields print as null.
     */
    @Override
    public final String toString() {
        return "IDusPdtInfo{" +
                "detailType=" + detailType +
                ", stateType=" + stateType +
                '}';
    }

    public enum ProductDetailType {
        Imgs,
        FoodDesc,
        TitlePrice,
        FavShare,
        Coupon,
        Policy,
        Description,
        ReviewTitle,
        Review,
        Keyword,
        CommentTitle,
        Comment,
        CommentReply,
        CommnetFooter,
        Showroom,
        ArtistInfo,
        ArtistOtherProduct,
        RecommendClass,
        RelatedRecommend,
        PolicyNotice,
        GridTitle,
        Grid,
        Footer,
        Padding,
        ListBottom
    }

    public enum StateType {
        Loading,
        Reload,
        Done,
        Error,
    }
}
