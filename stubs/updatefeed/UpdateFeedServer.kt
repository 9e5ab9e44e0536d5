// Stand-in for the release feed server that the app asks for its latest release (the maker's own
// server, which no registry serves and which runs nowhere here). It serves one feed document, the
// latest version name, its notes and its download URL, as JSON over HTTP on this machine's loopback
// interface, on a free port. Used by the tests and the start command (see README); the app reaches
// it through the manifest setting com.mivono.redgaugewilds.UPDATE_FEED_URL.
package updatefeed

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

class UpdateFeedServer(
    versionName: String,
    notes: List<String>,
    apkUrl: String?,
) : AutoCloseable {
    private val document = buildJsonObject {
        put("versionName", JsonPrimitive(versionName))
        put("notes", JsonArray(notes.map(::JsonPrimitive)))
        put("apkUrl", JsonPrimitive(apkUrl))
    }.toString().toByteArray()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext(PATH) { exchange ->
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, document.size.toLong())
            exchange.responseBody.use { it.write(document) }
        }
        start()
    }

    /** The feed's address on this machine. */
    val url: String = "http://${server.address.hostString}:${server.address.port}$PATH"

    override fun close() = server.stop(0)

    private companion object {
        const val PATH = "/release.json"
    }
}
