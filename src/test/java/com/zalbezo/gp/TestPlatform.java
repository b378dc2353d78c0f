/*
 * Test helpers that start the platform server on the port of the configured server address and
 * wait for background posts to finish.
 */
package com.zalbezo.gp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalbezo.gp.core.AppConfig;
import com.zalbezo.gp.server.PlatformServer;

import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

public final class TestPlatform {

    public static PlatformServer start(boolean... switches) throws Exception {
        int port = URI.create(AppConfig.getInstance(RuntimeEnvironment.getApplication()).serverUrl).getPort();
        // Needs at least four switches, in OnActiveListener's order.
        return PlatformServer.start(port, switches[0], switches[1], switches[2], switches[3]);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each of at most 500 rounds sleeps 20 ms so the post's thread can run, then idles the
        // main looper so its UI callback runs.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
