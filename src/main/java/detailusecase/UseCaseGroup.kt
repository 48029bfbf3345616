package detailusecase

/** The product detail requests the recommendation sheet's shared view model makes (v2 RecommendBottomSheetSharedViewModel). */
class UseCaseGroup(
    val productDetailUseCase: ProductDetailUseCase,
)
