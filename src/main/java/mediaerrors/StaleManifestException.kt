/*
 * Another name for media3's DASH stale-manifest exception, so catching either name catches the
 * same type.
 */
package mediaerrors

typealias StaleManifestException = androidx.media3.exoplayer.dash.DashManifestStaleException
