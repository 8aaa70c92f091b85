// Stand-in for android.serialport.SerialPort of the Android-SerialPort-API library (a JNI library
// that opens a serial device at a baud rate). Here the device is opened as file streams; the
// system property serialport.dir points device paths such as /dev/ttyS3 at the file of the same
// name in that folder, so a run on a machine without the device can read the bytes back.
package android.serialport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {
    private final FileInputStream in;
    private final FileOutputStream out;

    public SerialPort(File device, int baudrate, int flags) throws IOException {
        File file = file(device);
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        out = new FileOutputStream(file, true);
        in = new FileInputStream(file);
    }

    static File file(File device) {
        String dir = System.getProperty("serialport.dir");
        return dir == null ? device : new File(dir, device.getName());
    }

    public InputStream getInputStream() {
        return in;
    }

    public OutputStream getOutputStream() {
        return out;
    }

    public void close() {
        try {
            in.close();
            out.close();
        } catch (IOException ignored) {
        }
    }
}
