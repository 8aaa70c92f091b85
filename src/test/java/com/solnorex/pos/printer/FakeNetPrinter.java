/*
 * Accepts connections on an ephemeral loopback port on a daemon thread, one connection at a time,
 * and stores the bytes read until each client closes as one slip. Tests poll slips from their own
 * thread, so the list is synchronized. close shuts the server socket, which makes accept throw and
 * ends the loop.
 */
package com.solnorex.pos.printer;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A network receipt printer on this machine: keeps the bytes of each connection (one slip). */
public class FakeNetPrinter implements Closeable {
    /**
     * Port 0 lets the system pick a free port, which port() reports. The backlog of 5 lets further
     * connections wait while one is being read.
     */
    private final ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
    public final List<byte[]> slips = Collections.synchronizedList(new ArrayList<>());

    public FakeNetPrinter() throws IOException {
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    try (Socket s = server.accept()) {
                        // readAllBytes blocks until the client closes its output, so a slip is
                        // added only when its job is complete.
                        slips.add(s.getInputStream().readAllBytes());
                    }
                }
            } catch (IOException closed) {
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    public String slip(int i) {
        // Slips are decoded as GB2312, the charset that the network print path in these tests
        // sends.
        return new String(slips.get(i), Charset.forName("GB2312"));
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
