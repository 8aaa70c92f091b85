// Stand-in for android.serialport.SerialPortFinder of the Android-SerialPort-API library, which
// lists the serial devices of the system. Here: the tty* entries of /dev, or of the folder that
// the system property serialport.dir names (as /dev/NAME, see SerialPort).
package android.serialport;

import java.io.File;
import java.util.Arrays;

public class SerialPortFinder {
    public String[] getAllDevicesPath() {
        String[] names = new File(System.getProperty("serialport.dir", "/dev"))
                .list((dir, name) -> name.startsWith("tty"));
        if (names == null) {
            return new String[0];
        }
        Arrays.sort(names);
        for (int i = 0; i < names.length; i++) {
            names[i] = "/dev/" + names[i];
        }
        return names;
    }
}
