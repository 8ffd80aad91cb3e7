/*
 * Robolectric tests of the shooting screen. They cover a capture through the shadow camera and its
 * saved file, a failed save, save-path names, stage navigation, lens switching and the level guide
 * lines driven by orientation sensor events.
 */
package com.ralleno.threedman.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.ralleno.threedman.R;
import com.ralleno.threedman.common.GlobalData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.ralleno.threedman.TestSupport.opened;
import static com.ralleno.threedman.TestSupport.resetApp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class ShotActivityTest {

	private ShotActivity m_shot;

	@Before
	public void setUp() {
		resetApp();
		// Stage 1 is front, as the f_ file names below show.
		GlobalData.g_iwindowType = 1;
		m_shot = Robolectric.setupActivity(ShotActivity.class);
	}

	private int visibility(int id) {
		return m_shot.findViewById(id).getVisibility();
	}

	private String title() {
		return ((TextView)m_shot.findViewById(R.id.tv_title)).getText().toString();
	}

	/**
	 * Sends one TYPE_ORIENTATION event to every registered listener; the values are azimuth, pitch
	 * and roll in degrees.
	 */
	private void tilt(int accuracy, float... values) {
		SensorManager manager = (SensorManager)m_shot.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensor).setValues(values).setAccuracy(accuracy).build());
	}

	@Test
	public void shutterSavesAnUprightFrontPhoto() {
		View shutter = m_shot.findViewById(R.id.btn_shutter);
		shutter.performClick();
		// The shutter stays unclickable until the capture is reported.
		assertFalse(shutter.isClickable());
		// Runs the work queued on the main looper, after which the shutter must be clickable
		// again.
		idleMainLooper();

		assertTrue(shutter.isClickable());
		String[] saved = m_shot.getFilesDir().list();
		// Exactly one front photo must land in the files dir.
		assertEquals(1, saved.length);
		assertTrue(saved[0], saved[0].matches("f_\\d+\\.jpg"));
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(new File(m_shot.getFilesDir(), saved[0]).getPath(), bounds);
		// Expects an upright 1200×1600 file, narrower than it is tall.
		assertEquals(1200, bounds.outWidth);
		assertEquals(1600, bounds.outHeight);
	}

	@Test
	public void failedCaptureShowsAMessageAndLeavesNoFile() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File blocker = new File(Environment.getExternalStorageDirectory(), "threedman");
		// A plain file named threedman blocks the card folder, so the save must fail.
		assertTrue(blocker.createNewFile());
		// Set up again so the activity sees the mounted storage.
		m_shot = Robolectric.setupActivity(ShotActivity.class);

		View shutter = m_shot.findViewById(R.id.btn_shutter);
		shutter.performClick();
		idleMainLooper();

		assertEquals("캡쳐이미지 저장 실패", ShadowToast.getTextOfLatestToast());
		assertTrue(shutter.isClickable());
		assertTrue(blocker.isFile());
		// The blocker stays a file, and no JPEG is left in the storage root.
		assertArrayEquals(new String[0], Environment.getExternalStorageDirectory().list((dir, name) -> name.endsWith(".jpg")));
	}

	@Test
	public void savePathNamesFollowTheStageAndTheStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		m_shot = Robolectric.setupActivity(ShotActivity.class);
		String card = new File(Environment.getExternalStorageDirectory(), "threedman").getAbsolutePath();
		// Stage 1 names f_ files and stage 2 names s_ files, under the card folder or, with card
		// saving off, the files dir.
		assertTrue(m_shot.createSavePath().matches(card + "/f_\\d+\\.jpg"));
		GlobalData.g_iwindowType = 2;
		assertTrue(m_shot.createSavePath().matches(card + "/s_\\d+\\.jpg"));

		GlobalData.g_bSaveCard = false;
		assertTrue(m_shot.createSavePath().matches(m_shot.getFilesDir().getPath() + "/s_\\d+\\.jpg"));
		GlobalData.g_iwindowType = 1;
		assertTrue(m_shot.createSavePath().matches(m_shot.getFilesDir().getPath() + "/f_\\d+\\.jpg"));
	}

	@Test
	public void nextAndPreviousMoveThroughTheStages() {
		m_shot.findViewById(R.id.btn_next).performClick();
		// Next on the front stage stays in this activity and swaps the front guide for the side
		// guide.
		assertEquals("측면 촬영", title());
		assertEquals(View.VISIBLE, visibility(R.id.imv_sideline2));
		assertEquals(View.INVISIBLE, visibility(R.id.imv_frontline2));

		m_shot.findViewById(R.id.btn_previous).performClick();
		assertEquals("정면 촬영", title());
		assertEquals(View.VISIBLE, visibility(R.id.imv_frontline2));
		assertEquals(View.INVISIBLE, visibility(R.id.imv_sideline2));

		m_shot.findViewById(R.id.btn_previous).performClick();
		// Previous on the front stage leaves for the main screen.
		assertEquals(MainActivity.class.getName(), opened(m_shot));

		GlobalData.g_iwindowType = 2;
		m_shot = Robolectric.setupActivity(ShotActivity.class);
		m_shot.findViewById(R.id.btn_next).performClick();
		// Next on the side stage, set up directly, opens the gallery.
		assertEquals(GalleryActivity.class.getName(), opened(m_shot));
	}

	@Test
	public void switchButtonMovesThePreviewToTheOtherLens() {
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		// The lens index in GlobalData and the lens the preview opened move together and wrap back
		// to 0.
		m_shot.findViewById(R.id.btn_camera1).performClick();
		assertEquals(1, GlobalData.g_iCamera);
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		m_shot.findViewById(R.id.btn_camera1).performClick();
		assertEquals(0, GlobalData.g_iCamera);
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
	}

	@Test
	public void levelReadingShowsLineOneAndOthersLineTwo() {
		tilt(SensorManager.SENSOR_STATUS_ACCURACY_HIGH, 0, -80, 0);
		assertEquals(View.VISIBLE, visibility(R.id.imv_frontline1));
		assertEquals(View.INVISIBLE, visibility(R.id.imv_frontline2));
		tilt(SensorManager.SENSOR_STATUS_ACCURACY_HIGH, 0, -60, 0);
		assertEquals(View.INVISIBLE, visibility(R.id.imv_frontline1));
		assertEquals(View.VISIBLE, visibility(R.id.imv_frontline2));
	}

	@Test
	public void levelRangesAreInclusiveAndFollowTheStage() {
		// Corners of the level range, pitch -85 to -75 and roll -5 to 5 inclusive, then readings
		// half a degree past each edge.
		float[][] level = { { 0, -85, -5 }, { 0, -75, 5 } };
		float[][] tilted = { { 0, -85.5f, 0 }, { 0, -74.5f, 0 }, { 0, -80, -5.5f }, { 0, -80, 5.5f } };
		for (float[] values : level) {
			tilt(SensorManager.SENSOR_STATUS_ACCURACY_LOW, values);
			assertEquals(View.VISIBLE, visibility(R.id.imv_frontline1));
			// A flat reading in between makes each level reading a change.
			tilt(SensorManager.SENSOR_STATUS_ACCURACY_LOW, 0, 0, 0);
		}
		for (float[] values : tilted) {
			// Starts level each time, so the tilted reading is seen to switch lines; low accuracy
			// still counts.
			tilt(SensorManager.SENSOR_STATUS_ACCURACY_LOW, 0, -80, 0);
			tilt(SensorManager.SENSOR_STATUS_ACCURACY_LOW, values);
			assertEquals(View.VISIBLE, visibility(R.id.imv_frontline2));
		}

		// An unreliable reading leaves the lines as they are.
		tilt(SensorManager.SENSOR_STATUS_UNRELIABLE, 0, -80, 0);
		assertEquals(View.VISIBLE, visibility(R.id.imv_frontline2));

		m_shot.findViewById(R.id.btn_next).performClick();
		tilt(SensorManager.SENSOR_STATUS_ACCURACY_LOW, 0, -80, 0);
		assertEquals(View.VISIBLE, visibility(R.id.imv_sideline1));
		assertEquals(View.INVISIBLE, visibility(R.id.imv_sideline2));
		assertEquals(View.INVISIBLE, visibility(R.id.imv_frontline1));
	}

}
