/*
 * Collects in a list the errors raised while loading one image.
 */
package images

// Collects the errors of loading one image.
class ImageRequest {
    @JvmField
    val errors = ArrayList<Throwable>()
}
