package app.home.action

/**
 * The home template entry that section items carry. It is the same class as [TemplateItem2]; callers
 * name it under both names.
 */
typealias TemplateItem = TemplateItem2
