/*
 * Drives the app end to end under Robolectric with native graphics. The local backend server
 * starts first and is stopped in finally. The launcher activity is found through the package
 * manager and built through its full lifecycle, a battery broadcast is sent, and the main looper
 * runs until the screen settles. Then its texts are walked and its pixels drawn to a bitmap.
 */
package com.calvevel.chargespeed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a launcher would, on a device charging at 64 %, with the backend stand-in
 * serving stubs/backend/sample; prints the texts on screen and writes target/main-screen.png.
 * Run: mvn -B test -Dtest=AppLauncher (the name keeps it out of the plain test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		BackendServer server = BackendServer.start(new File("stubs/backend/sample"));
		try {
			Application app = RuntimeEnvironment.getApplication();
			// The launcher activity is looked up by intent rather than named, so the test follows
			// whatever the manifest marks as the entry; get(0) throws if none is found.
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(app.getPackageName());
			ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
			launch.setClassName(app, launcher.activityInfo.name);
			Activity activity = Robolectric.buildActivity(
					Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
					.setup().get();
			// Level 64 out of scale 100 reads as 64 percent.
			app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
					.putExtra(BatteryManager.EXTRA_LEVEL, 64).putExtra(BatteryManager.EXTRA_SCALE, 100)
					.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
			TestSupport.runFor(2500);

			View screen = activity.getWindow().getDecorView();
			System.out.println("== " + launcher.activityInfo.name + " shows:");
			printTexts(screen);
			// Uses the decor view's laid-out size; native graphics mode makes draw produce real
			// pixels.
			Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
					Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(picture));
			File png = new File("target/main-screen.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("== picture: " + png.getAbsolutePath());
		} finally {
			server.stop();
		}
	}

	private static void printTexts(View view) {
		// Hidden views and views with no visible area are skipped together with their whole
		// subtree.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
