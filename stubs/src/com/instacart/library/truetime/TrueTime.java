// Stand-in for the TrueTime library (com.instacart.library.truetime): the time of a network time
// server. This machine reaches none, so TrueTime is never initialized and now() says so as the
// library does, with an IllegalStateException.
package com.instacart.library.truetime;

import java.util.Date;

public class TrueTime {
    private TrueTime() {
    }

    public static Date now() {
        throw new IllegalStateException("You need to call init() on TrueTime at least once.");
    }
}
