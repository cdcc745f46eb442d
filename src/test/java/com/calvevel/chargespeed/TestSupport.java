package com.calvevel.chargespeed;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.calvevel.chargespeed.business.activity.BatteryFragment;
import com.calvevel.chargespeed.business.activity.MainActivity2;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Helpers shared by the tests: waiting on the main looper and the backend stand-in. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Runs what is due on the main looper. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The BatteryFragment of the main screen's page n. */
	public static BatteryFragment page(MainActivity2 activity, int n) {
		return (BatteryFragment) activity.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + R.id.pager + ":" + n);
	}

	/** Runs the main looper until the condition holds, failing after ms milliseconds. */
	public static void waitUntil(BooleanSupplier condition, long ms) throws InterruptedException {
		if (!runUntil(condition, ms)) {
			fail("condition not met in " + ms + " ms");
		}
	}

	/** Runs the main looper for ms milliseconds of real time. */
	public static void runFor(long ms) throws InterruptedException {
		runUntil(() -> false, ms);
	}

	private static boolean runUntil(BooleanSupplier condition, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		return false;
	}

	/** Writes name=content files into dir and serves dir with the backend stand-in. */
	public static BackendServer serve(File dir, String... nameAndContent) throws IOException {
		for (int i = 0; i < nameAndContent.length; i += 2) {
			Files.write(new File(dir, nameAndContent[i]).toPath(),
					nameAndContent[i + 1].getBytes(StandardCharsets.UTF_8));
		}
		return BackendServer.start(dir);
	}
}
