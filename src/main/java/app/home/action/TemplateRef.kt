/*
 * Viral home action pointing at a template item, with position, count and optional label.
 */
package app.home.action

class TemplateRef(
    val template: TemplateItem2,
    val position: Int,
    val count: Int,
    val label: String?
) : HomeAction.ViralAction()
