package callano

/**
 * 문서화된 항목 정의 필드 표식
 *
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class DocumentedFieldMarker
