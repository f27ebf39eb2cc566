/*
 * A descriptor that is read only through its serial name.
 */
package serialdesc

interface DescriptorInfo {
    val serialName: String
}
