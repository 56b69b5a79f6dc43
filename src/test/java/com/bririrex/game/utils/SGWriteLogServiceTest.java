/*
 * SGWriteLogService.writeLog adds a line to gardatro_log.txt in external storage only if
 * SGVar.enableDebug is on when it is called. The test turns debug off again before the writes can
 * finish and still finds both lines, which shows that the flag is read at the call, not at the
 * write.
 */
package com.bririrex.game.utils;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.bririrex.game.model.SGVar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import example.Await;

@RunWith(RobolectricTestRunner.class)
public class SGWriteLogServiceTest {
	@Test
	public void linesAreAppendedWhileDebugIsOnAndNoneWhenOff() throws Exception {
		// External storage is set to mounted before the file's directory is taken.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File file = new File(Environment.getExternalStorageDirectory(), "gardatro_log.txt");
		SGWriteLogService service = SGWriteLogService.getInstance();
		SGVar.enableDebug = false;
		// The line written while debug is off never shows up in the file.
		service.writeLog("hidden");
		SGVar.enableDebug = true;
		service.writeLog("first");
		service.writeLog("second");
		SGVar.enableDebug = false;
		Await.until("two lines", () -> file.exists() && lines(file).size() == 2);
		// Each line is written on a thread of its own, in either order.
		assertEquals(new TreeSet<String>(Arrays.asList("first", "second")), new TreeSet<String>(lines(file)));
	}

	private static List<String> lines(File file) {
		// A read failure is rethrown unchecked so that lines can be used inside the wait's lambda.
		try {
			return Files.readAllLines(file.toPath());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
