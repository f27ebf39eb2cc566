/*
 * An alias that lets this package refer to providers.TemplateProvider under its own name.
 */
package templateprovider

typealias TemplateProvider = providers.TemplateProvider
