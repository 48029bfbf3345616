package busevent

import kr.zalnobex.me.idus.api.model.main.TemplateType

/**
 * Bus event asking the home recommend tab to bring the section of [templateType] into view.
 */
class OnSectionSelected(val templateType: TemplateType)
