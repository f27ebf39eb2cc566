/*
 * PostItem is another name for app.items.EpisodeItem, so both names are one class.
 */
package items

typealias PostItem = app.items.EpisodeItem
