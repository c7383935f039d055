package com.ixtevel.app.gojyuuonn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.example.xlhratingbar_lib.XLHRatingBar;

import java.util.function.BooleanSupplier;

/**
 * Shared steps of the tests: taps as a user would, and waits on work that answers later.
 */
final class TestSupport {
    private TestSupport() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a view after the screens' 300 ms double-tap guard has passed, then runs what the tap
     * posted to the main thread.
     */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(310);
        view.performClick();
        idle();
    }

    /**
     * Runs the main thread until the condition holds; work on background threads goes on meanwhile.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * How many stars a rating bar shows selected.
     */
    static int stars(XLHRatingBar bar) {
        int n = 0;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).isSelected()) n++;
        }
        return n;
    }
}
