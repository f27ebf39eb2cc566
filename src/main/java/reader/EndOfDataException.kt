/*
 * An IOException with a fixed message, for data that ends too early.
 */
package reader

import java.io.IOException

class EndOfDataException : IOException("Unexpectedly reached end of a file")
