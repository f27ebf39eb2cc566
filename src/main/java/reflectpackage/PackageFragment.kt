package reflectpackage

import androidx.media3.session.legacy.d_2
import kotlin.reflect.KProperty

/** A package's compiled classes, by class name, read on first use. */
class PackageFragment(@JvmField val fqName: String, classes: () -> Map<String, Any?>) {
    @JvmField val binaryClasses = d_2.n0(classes)

    override fun toString() = "package $fqName"

    companion object {
        @JvmField val properties = arrayOf<KProperty<*>>(PackageFragment::binaryClasses)
    }
}
