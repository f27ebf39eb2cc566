/*
 * An InputStreamReader that always takes an explicit charset.
 */
package app.io

import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

class StreamReader(stream: InputStream, charset: Charset) : InputStreamReader(stream, charset)
