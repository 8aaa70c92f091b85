/*
 * Picks a free port by binding port 0 and closing the socket, writes a temporary config for an
 * anonymous listener on the loopback address only, and starts /usr/sbin/mosquitto with its output
 * discarded. The constructor returns once a TCP connect to the port succeeds. close() stops the
 * process, waits for it to exit and deletes the config, so try-with-resources frees the port
 * before the next test.
 */
package com.solnorex.pos;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/** Debian's mosquitto on a free port of 127.0.0.1, for the tests of pushed orders. */
public class Broker implements AutoCloseable {
    private final Process process;
    private final File conf;
    public final String address;

    public Broker() throws IOException, InterruptedException {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        conf = File.createTempFile("mosquitto", ".conf");
        Files.writeString(conf.toPath(), "listener " + port + " 127.0.0.1\nallow_anonymous true\n");
        process = new ProcessBuilder("/usr/sbin/mosquitto", "-c", conf.getPath()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        address = "tcp://127.0.0.1:" + port;
        // Gives up after 101 tries 50 ms apart, about five seconds, or at once if mosquitto has
        // exited.
        for (int i = 0; ; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException notYet) {
                if (i == 100 || !process.isAlive()) throw new IOException("mosquitto did not start on " + port);
                Thread.sleep(50);
            }
        }
    }

    @Override
    public void close() throws InterruptedException {
        process.destroy();
        // Waiting for the exit makes the port free when close returns.
        process.waitFor();
        conf.delete();
    }
}
