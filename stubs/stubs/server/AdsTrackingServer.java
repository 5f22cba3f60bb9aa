// Stand-in for the ad performance tracking backend that AdsTrackingTask posts event batches to, which
// can't be had (its address is not in the app's sources). Loopback only. Point the app at it with the
// system property app.tracking.ads.AdsFlushTask.TRACKING_URL_SETTING ("ads.tracking.url") = getUrl().
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers every POST with 200 and keeps each request body (a JSON array of events) in the order received.
 */
public final class AdsTrackingServer implements AutoCloseable {
    private final ServerSocket socket;
    private final List<String> bodies = new ArrayList<>();

    public AdsTrackingServer() throws IOException {
        socket = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "ads-tracking-server");
        thread.setDaemon(true);
        thread.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/events";
    }

    /** The bodies received so far. */
    public synchronized List<String> getBodies() {
        return new ArrayList<>(bodies);
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                InputStream in = client.getInputStream();
                int length = 0;
                for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                    if (line.toLowerCase().startsWith("content-length:")) {
                        length = Integer.parseInt(line.substring(15).trim());
                    }
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                for (int i = 0; i < length; i++) {
                    body.write(in.read());
                }
                synchronized (this) {
                    bodies.add(body.toString(StandardCharsets.UTF_8.name()));
                }
                OutputStream out = client.getOutputStream();
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
            } catch (IOException e) {
                // The socket was closed, or one client failed: the next one is served.
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') line.append((char) c);
        }
        return line.toString();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
