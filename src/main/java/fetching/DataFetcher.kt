/*
 * Opens input streams for assets and for content or file URIs, and an int kind chooses which
 * opening call is used.
 */
package fetching

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri
import java.io.InputStream

/** Opens the data of one model. */
interface DataFetcher {
    fun open(): InputStream
}

/** Reads an asset; kind 0 opens a stream, kind 1 goes through the asset's file descriptor. */
class AssetPathFetcher(private val manager: AssetManager, private val path: String, private val kind: Int) : DataFetcher {
    /**
     * Kind 0 opens the asset directly; any other kind opens its file descriptor and streams from
     * that.
     */
    override fun open(): InputStream =
        if (kind == 0) manager.open(path) else manager.openFd(path).createInputStream()
}

/** Reads a content or file URI; kind 1 opens a stream, kind 0 a file descriptor. */
class LocalUriFetcher(private val resolver: ContentResolver, private val uri: Uri?, private val kind: Int) : DataFetcher {
    /**
     * Kind 1 uses openInputStream, and any other kind uses an asset file descriptor. A null from
     * either becomes a FileNotFoundException naming the URI, and a null uri throws
     * NullPointerException.
     */
    override fun open(): InputStream = (if (kind == 1) resolver.openInputStream(uri!!)
        else resolver.openAssetFileDescriptor(uri!!, "r")?.createInputStream())
        ?: throw java.io.FileNotFoundException(uri.toString())
}
