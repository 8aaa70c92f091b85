/*
 * Runs a single-threaded TCP server. The constructor binds the port with a long accept timeout;
 * run blocks its caller, accepting clients one at a time and reading each to end of stream,
 * passing every chunk of up to 1024 bytes to the callback; Send writes text to the latest client
 * on a new thread. Because reading happens inside the accept loop, a second client waits until the
 * first disconnects. A bind failure is only logged, leaving serverSocket null so run returns at
 * once.
 */
package com.solnorex.pos.Helper;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;

public class SocketHelper {
    private static final String TAG = "SocketHelper";
    ServerSocket serverSocket = null;

    Socket socket;
    private SocketHelper.OnDataReceivedEvent onDataReceiveEvent;

    public SocketHelper(int port, SocketHelper.OnDataReceivedEvent dataReceiveEvent) {
        onDataReceiveEvent = dataReceiveEvent;
        try {
            serverSocket = new ServerSocket(port);
            // setSoTimeout is in milliseconds, so accept gives up after 1,000,000 ms, about 16.7
            // minutes without a client, which ends run through the SocketTimeoutException branch.
            serverSocket.setSoTimeout(1000000);
            Log.d(TAG, "TcpServer: 开启服务端，监听端口:" );
        } catch (IOException e) {
            Log.e(TAG, "TcpServer: " + e.toString());
        }
    }

    public void run() {
        try {
            while (true) {
                Log.d(TAG, "--等待客户端连接--");
                if (serverSocket != null) {
                    // socket is overwritten with each accepted client, so Send and close act on
                    // the most recent connection only.
                    socket = serverSocket.accept();
                    Log.d(TAG, "得到客户端连接：" + socket);
                    startReader(socket);
                } else {
                    break;
                }
            }
        } catch (SocketTimeoutException e) {
            Log.d(TAG, "run: Socket timed out");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void startReader(final Socket connection) {

        try {
            InputStream inputStream = connection.getInputStream();
            byte[] datas = new byte[1024];
            int len;
            while ((len = inputStream.read(datas)) > 0) {
                // The copy is needed because datas is reused on the next read; a 300-byte read
                // yields a 300-element array the callback may keep.
                byte[] d = Arrays.copyOfRange(datas, 0, len);
                if (onDataReceiveEvent != null) onDataReceiveEvent.dataReceive(d);
            }
            connection.shutdownInput();

        } catch (IOException e) {
            e.printStackTrace();

        }

    }

    public void Send(final String message) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (socket != null) {
                        OutputStream outputStream = socket.getOutputStream();
                        // getBytes uses the platform default charset, and message must not be
                        // null.
                        outputStream.write(message.getBytes());
                    }

                } catch (Exception e) {
                    Log.e(TAG, "run: ", e);
                }
            }
        }).start();
    }

    /**
     * Closes the listening socket and the current client, which ends run's loop and frees the port.
     */
    public void close() {
        try {
            if (serverSocket != null) serverSocket.close();
            if (socket != null) socket.close();
        } catch (IOException e) {
            Log.e(TAG, "close: " + e.toString());
        }
    }

    public interface OnDataReceivedEvent {
        void dataReceive(byte[] data);
    }
}
