/*
 * Checks PagedAppLoader.loadPage against a local BackendServer that serves a three-app apps.json
 * from a temporary folder. loadPage reports through a Handler on the main looper, and the handler
 * keeps a copy of each message. load() calls loadPage, runs idle() and returns the last copy. The
 * tests read its what code: 1 for a page, 0 past the end and -1 with no active network. For a page
 * they also read the AppModel list in obj and its install and download flags.
 */
package com.calvevel.chargespeed.business.data;

import static com.calvevel.chargespeed.TestSupport.idle;
import static com.calvevel.chargespeed.TestSupport.serve;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import backend.BackendServer;

import com.calvevel.chargespeed.business.model.AppModel;
import com.calvevel.chargespeed.common.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagedAppLoaderTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private final Application app = RuntimeEnvironment.getApplication();
	private BackendServer server;
	private Message received;

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// The handler copies the message because the looper recycles the original once
			// handleMessage returns.
			received = Message.obtain(msg);
		}
	};

	@Before
	public void serveThreeApps() throws Exception {
		// App 1 uses this app's own package name, so it counts as installed. App 2 declares a size
		// of 4, the length of the file the first test writes.
		server = serve(dir.getRoot(), "apps.json", "[{\"appid\": \"1\", \"packagename\": \""
				+ app.getPackageName() + "\"}, {\"appid\": \"2\", \"packagename\": \"com.example.b\","
				+ " \"size\": 4}, {\"appid\": \"3\", \"packagename\": \"com.example.c\"}]");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private Message load(int offset, int limit) {
		PagedAppLoader.getInstance().loadPage(handler, offset, limit);
		idle();
		return received;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void firstPageIsMarkedInstalledAndDownloaded() throws Exception {
		// A 4-byte APK under chargeDirPath, named after app 2's package, must make loadPage mark
		// app 2 as downloaded and not installed.
		File apk = new File(AppConfig.chargeDirPath + "/com.example.b.apk");
		apk.getParentFile().mkdirs();
		Files.write(apk.toPath(), new byte[4]);

		Message msg = load(0, 2);
		assertEquals(1, msg.what);
		List<AppModel> apps = (List<AppModel>) msg.obj;
		assertEquals(2, apps.size());
		assertEquals(1, apps.get(0).getInstallflag());
		assertEquals(0, apps.get(0).getDownloadflag());
		assertEquals("2", apps.get(1).getAppid());
		assertEquals(1, apps.get(1).getDownloadflag());
		assertEquals(0, apps.get(1).getInstallflag());
	}

	@Test
	public void pagePastTheEndIsEmptyAndNoNetworkIsMinusOne() {
		// Offset 3 is past the three apps, so the server returns an empty array and the code is 0.
		// Clearing the active network then gives -1.
		assertEquals(0, load(3, 2).what);

		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertEquals(-1, load(0, 2).what);
	}
}
