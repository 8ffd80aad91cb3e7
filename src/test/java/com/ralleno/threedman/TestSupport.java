/*
 * Static helpers for the tests' setup and assertions. resetApp belongs before each test, since
 * GlobalData and PictureMaker hold static fields that outlive a single test.
 */
package com.ralleno.threedman;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.drabedor.android.cameraview.PictureMaker;
import com.ralleno.threedman.common.GlobalData;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the app's process-wide state put back as a fresh start leaves it, the
 * stored day, the screen opened next, and photo files.
 */
public final class TestSupport {

	public static void resetApp() {
		GlobalData.g_iwindowType = 0;
		GlobalData.g_bSaveCard = true;
		GlobalData.g_iCamera = 0;
		PictureMaker.IMAGE_MAX_SIZE = 800;
	}

	public static int today() {
		GregorianCalendar cal = new GregorianCalendar();
		// Encodes the day as year × 1000 + day of year, so day 45 of year Y gives Y045; today() -
		// 1 is then never today.
		return cal.get(Calendar.YEAR) * 1000 + cal.get(Calendar.DAY_OF_YEAR);
	}

	public static int storedDay() {
		// Reads the same preference file and key as storeDay; 0 when nothing is stored.
		return RuntimeEnvironment.getApplication().getSharedPreferences("preffile", 0).getInt("day", 0);
	}

	public static void storeDay(int day) {
		// commit writes synchronously, so an activity set up next reads the new day.
		RuntimeEnvironment.getApplication().getSharedPreferences("preffile", 0).edit().putInt("day", day).commit();
	}

	/** The class name of the screen that the activity opened last, or null. */
	public static String opened(Activity activity) {
		// Robolectric hands out each started intent once, so a second call returns the next one or
		// null.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
	}

	/** Writes a JPEG of the given size into the folder where the gallery looks with no SD card. */
	public static File photo(String name, int width, int height) throws IOException {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		// A blank ARGB bitmap gives a valid JPEG of the requested size.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		return file;
	}

}
