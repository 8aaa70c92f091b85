package com.solnorex.pos.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solnorex.pos.activity.ActivationCodeActivity;
import com.solnorex.pos.activity.SetCodeActivity;
import com.solnorex.pos.activity.SetPrinterActivity;

import org.junit.Test;

/** Controllers that open the app's screens for the page. */
public class NavigationControllersTest extends WebTestCase {

    private Intent opened(String controller, String method) {
        page(controller, method, "");
        return shadowOf(web).getNextStartedActivity();
    }

    @Test
    public void settingsScreensOpenFromThePage() {
        Intent activation = opened("AcCodeController", "accodeactivity");
        assertEquals(ActivationCodeActivity.class.getName(), activation.getComponent().getClassName());
        assertEquals("2", activation.getStringExtra("type"));
        assertEquals(SetCodeActivity.class.getName(), opened("SetCodeController", "setcode").getComponent().getClassName());
        assertEquals(SetPrinterActivity.class.getName(), opened("SetPrintController", "setprint").getComponent().getClassName());
        // Its body is empty.
        assertNull(opened("SetPrint1Controller", "setprint1"));
    }
}
