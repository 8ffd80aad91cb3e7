/*
 * Robolectric tests of the gallery screen against photos written into the files dir. They cover
 * which photos fill the front and side slots, the two-per-group check limit, the enlarged view
 * dialog, delete confirmation and the mail order intent. Each test writes its files before calling
 * open, so they exist when the gallery starts.
 */
package com.ralleno.threedman.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralleno.threedman.R;
import com.ralleno.threedman.common.GlobalData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static com.ralleno.threedman.TestSupport.opened;
import static com.ralleno.threedman.TestSupport.photo;
import static com.ralleno.threedman.TestSupport.resetApp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

	private GalleryActivity m_gallery;

	@Before
	public void setUp() {
		resetApp();
		// With card saving off, the gallery reads getFilesDir, where photo() writes.
		GlobalData.g_bSaveCard = false;
	}

	private GalleryActivity open() {
		m_gallery = Robolectric.setupActivity(GalleryActivity.class);
		return m_gallery;
	}

	/** Front and side photos f_1000.jpg, s_1000.jpg and so on, the highest name the newest. */
	private void photos(int each) throws Exception {
		// each = 3 gives f_1000 to f_1002 and s_1000 to s_1002, all 40×30.
		for (int i = 0; i < each; i++) {
			photo("f_100" + i + ".jpg", 40, 30);
			photo("s_100" + i + ".jpg", 40, 30);
		}
	}

	private void click(int id) {
		m_gallery.findViewById(id).performClick();
	}

	private int visibility(int id) {
		return m_gallery.findViewById(id).getVisibility();
	}

	private int photoWidth(ImageView view) {
		return view.getDrawable().getIntrinsicWidth();
	}

	private String alertText() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		return ((TextView)shadowOf(alert).getView()).getText().toString();
	}

	@Test
	public void galleryShowsTheNewestPhotosAndHidesEmptySlots() throws Exception {
		// Names decide the order: f_1002, the 400×300 one, is newest and must come first at width
		// 200, and the 300×400 f_1001 second at width 150.
		photo("f_1001.jpg", 300, 400);
		photo("f_1002.jpg", 400, 300);
		photo("s_1001.jpg", 400, 300);
		// Also checks that the main screen's gallery button opens this activity before the test
		// sets it up directly.
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.btn_gallery).performClick();
		assertEquals(GalleryActivity.class.getName(), opened(main));
		open();

		assertEquals(200, photoWidth((ImageView)m_gallery.findViewById(R.id.imv_photofront1)));
		assertEquals(150, photoWidth((ImageView)m_gallery.findViewById(R.id.imv_photofront2)));
		assertEquals(View.INVISIBLE, visibility(R.id.imv_photofront3));
		assertEquals(View.INVISIBLE, visibility(R.id.btn_checkfront3));
		assertEquals(View.VISIBLE, visibility(R.id.imv_photoside1));
		assertEquals(View.INVISIBLE, visibility(R.id.imv_photoside2));
		assertEquals(View.INVISIBLE, visibility(R.id.btn_checkside2));
	}

	@Test
	public void cardFolderThatCannotBeMadeOpensAnEmptyGallery() throws Exception {
		GlobalData.g_bSaveCard = true;
		// A plain file named threedman in external storage takes the folder's place, so the
		// gallery must open empty instead of failing.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "threedman").createNewFile());
		open();
		assertEquals(View.INVISIBLE, visibility(R.id.imv_photofront1));
		assertEquals(View.INVISIBLE, visibility(R.id.imv_photoside1));
	}

	@Test
	public void screenLeftWithBackStillDraws() throws Exception {
		photos(1);
		open();
		m_gallery.onBackPressed();
		// Passes if drawing the window after back throws nothing.
		m_gallery.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void onlyTheSixNewestOfEachGroupAreKept() throws Exception {
		photos(7);
		open();
		// Fourteen photos went in, and the two oldest, f_1000 and s_1000, must be gone. Sorted,
		// the six f_ names come first, so s_1001 is at index 6.
		String[] kept = m_gallery.getFilesDir().list();
		Arrays.sort(kept);
		assertEquals(12, kept.length);
		assertEquals("f_1001.jpg", kept[0]);
		assertEquals("s_1001.jpg", kept[6]);
		assertEquals(View.VISIBLE, visibility(R.id.imv_photoside6));
	}

	@Test
	public void checksAllowTwoPerGroupAndUncheck() throws Exception {
		photos(3);
		open();
		// Each row lists three check buttons, then the three check marks they control.
		int[][] groups = {
				{ R.id.btn_checkfront1, R.id.btn_checkfront2, R.id.btn_checkfront3, R.id.imv_b1, R.id.imv_b2, R.id.imv_b3 },
				{ R.id.btn_checkside1, R.id.btn_checkside2, R.id.btn_checkside3, R.id.imv_b7, R.id.imv_b8, R.id.imv_b9 } };
		for (int[] group : groups) {
			click(group[0]);
			click(group[1]);
			// The third check of a group is refused while two are checked.
			click(group[2]);
			assertEquals(View.VISIBLE, visibility(group[3]));
			assertEquals(View.VISIBLE, visibility(group[4]));
			assertEquals(View.INVISIBLE, visibility(group[5]));
			click(group[0]);
			// Unchecking the first frees a place, so the third now takes.
			click(group[2]);
			assertEquals(View.INVISIBLE, visibility(group[3]));
			assertEquals(View.VISIBLE, visibility(group[5]));
		}
	}

	@Test
	public void tappedThumbnailOpensTheLargerPictureUntilClosed() throws Exception {
		photo("f_1000.jpg", 1600, 1200);
		open();
		// A 1600×1200 photo shows 200 wide as a thumbnail and 800 wide in the dialog, which is
		// PictureMaker's bound after one halving.
		assertEquals(200, photoWidth((ImageView)m_gallery.findViewById(R.id.imv_photofront1)));

		click(R.id.imv_photofront1);
		Dialog info = ShadowDialog.getLatestDialog();
		assertTrue(info instanceof InfoDialog && info.isShowing());
		assertEquals(800, photoWidth((ImageView)info.findViewById(R.id.imv_dlg_photo)));
		info.findViewById(R.id.imv_dlg_exit).performClick();
		assertFalse(info.isShowing());

		click(R.id.imv_photofront1);
		info = ShadowDialog.getLatestDialog();
		// Back closes the dialog as the exit button does.
		info.onBackPressed();
		assertFalse(info.isShowing());
	}

	@Test
	public void deleteAsksAndRemovesTheCheckedPhotos() throws Exception {
		File older = photo("f_1001.jpg", 40, 30);
		File newer = photo("f_1002.jpg", 40, 30);
		open();
		click(R.id.btn_delete);
		// With nothing checked, delete shows the no-selection alert rather than the confirmation
		// dialog.
		assertEquals("선택한 이미지가 없습니다.", alertText());

		// Slot 1 holds the newest photo, f_1002.
		click(R.id.btn_checkfront1);
		click(R.id.btn_delete);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask instanceof DeleteDialog && ask.isShowing());
		ask.findViewById(R.id.btn_dlgcancel).performClick();
		assertFalse(ask.isShowing());
		// Cancel closes the dialog and keeps the file.
		assertTrue(newer.exists());

		click(R.id.btn_delete);
		ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.btn_dlgok).performClick();
		assertFalse(ask.isShowing());
		assertFalse(newer.exists());
		assertTrue(older.exists());
		// The older photo moves up to slot 1, slot 2 empties, and slot 1's check mark is cleared.
		assertEquals(View.VISIBLE, visibility(R.id.imv_photofront1));
		assertEquals(View.INVISIBLE, visibility(R.id.imv_photofront2));
		assertEquals(View.INVISIBLE, visibility(R.id.imv_b1));
	}

	@Test
	public void orderMailsTheCheckedPhotosToTheStudio() throws Exception {
		File front = photo("f_1000.jpg", 40, 30);
		photo("f_1001.jpg", 40, 30);
		File side = photo("s_1000.jpg", 40, 30);
		open();
		((EditText)m_gallery.findViewById(R.id.edt_mail)).setText("me@example.com");
		((EditText)m_gallery.findViewById(R.id.edt_tele)).setText("010-1234-5678");
		// Front slot 2 is f_1000, the older front photo, and side slot 1 is s_1000.
		click(R.id.btn_checkfront2);
		click(R.id.btn_checkside1);
		click(R.id.btn_mail);

		Intent mail = shadowOf(m_gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
		// The studio address goes in EXTRA_EMAIL, the typed address in CC and the typed number in
		// EXTRA_PHONE_NUMBER.
		assertArrayEquals(new String[] { "orders@photostudio.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertArrayEquals(new String[] { "me@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_CC));
		assertEquals("010-1234-5678", mail.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
		List<Uri> streams = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		File[] checked = { front, side };
		assertEquals(checked.length, streams.size());
		for (int i = 0; i < checked.length; i++) {
			assertEquals("content", streams.get(i).getScheme());
			// Reading each content URI back through the resolver must give the checked file's
			// bytes, front before side.
			try (InputStream in = m_gallery.getContentResolver().openInputStream(streams.get(i))) {
				assertArrayEquals(Files.readAllBytes(checked[i].toPath()), in.readAllBytes());
			}
		}
	}

	@Test
	public void orderAlertsOnAMissingFieldOrNoCheckedPhoto() throws Exception {
		photo("f_1000.jpg", 40, 30);
		open();
		((EditText)m_gallery.findViewById(R.id.edt_mail)).setText("me@example.com");
		click(R.id.btn_checkfront1);
		click(R.id.btn_mail);
		// The phone number is empty, so the order stops at the missing-field alert.
		assertEquals("전자우편과 이메일주소를 입력하십시오", alertText());

		((EditText)m_gallery.findViewById(R.id.edt_tele)).setText("010-1234-5678");
		// This click unchecks the photo, so now nothing is checked.
		click(R.id.btn_checkfront1);
		click(R.id.btn_mail);
		assertEquals("선택한 이미지가 없습니다.", alertText());
		// Neither attempt started a mail intent.
		assertEquals(null, shadowOf(m_gallery).getNextStartedActivity());
	}

}
