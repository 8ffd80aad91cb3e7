/*
 * Robolectric tests of the start screen's buttons and picture strip, of the rule that sends
 * shooting through the tutorial unless today's day is stored, and of back navigation from every
 * screen.
 */
package com.ralleno.threedman.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Gallery;
import android.widget.TextView;

import com.ralleno.threedman.R;
import com.ralleno.threedman.common.GlobalData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ralleno.threedman.TestSupport.opened;
import static com.ralleno.threedman.TestSupport.resetApp;
import static com.ralleno.threedman.TestSupport.storeDay;
import static com.ralleno.threedman.TestSupport.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity m_main;

	@Before
	public void setUp() {
		resetApp();
		// resetApp runs first, so GlobalData starts as a fresh launch leaves it.
		m_main = Robolectric.setupActivity(MainActivity.class);
	}

	/**
	 * Returns the class name of the screen the click started, consuming that intent.
	 */
	private String click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return opened(activity);
	}

	@Test
	public void arrowsStepThroughTheFivePicturesAndWrap() {
		Gallery gallery = (Gallery)m_main.findViewById(R.id.gly_imagegallery);
		assertEquals(5, gallery.getCount());
		click(m_main, R.id.imv_leftarrow);
		// Left from 0 wraps to the last of the five pictures, 4; right from 4 wraps to 0.
		assertEquals(4, gallery.getSelectedItemPosition());
		click(m_main, R.id.imv_rightarrow);
		assertEquals(0, gallery.getSelectedItemPosition());
		click(m_main, R.id.imv_rightarrow);
		assertEquals(1, gallery.getSelectedItemPosition());
	}

	@Test
	public void homepageButtonOpensTheStudioPage() {
		m_main.findViewById(R.id.btn_homepage).performClick();
		Intent intent = shadowOf(m_main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://www.figure-studio.example/"), intent.getData());
	}

	@Test
	public void cameraButtonOpensShootingInTheFrontStageWhenTodayIsStored() {
		// A stored day equal to today skips the tutorial.
		storeDay(today());
		assertEquals(ShotActivity.class.getName(), click(m_main, R.id.btn_camera));
		// Window type 1 is the stage that ShotActivityTest treats as front.
		assertEquals(1, GlobalData.g_iwindowType);
		assertTrue(m_main.isFinishing());
	}

	@Test
	public void shotButtonsOpenTheTutorialUnlessTodayIsStored() {
		// A stored day of yesterday sends shooting through the tutorial, from both the main screen
		// and the FAQ's shot button.
		storeDay(today() - 1);
		assertEquals(TutorialActivity.class.getName(), click(m_main, R.id.btn_shot));
		assertEquals(1, GlobalData.g_iwindowType);

		// Cleared so that the FAQ's button is seen to set it again.
		GlobalData.g_iwindowType = 0;
		MenuActivity faq = Robolectric.setupActivity(MenuActivity.class);
		assertEquals(TutorialActivity.class.getName(), click(faq, R.id.btn_shot));
		assertEquals(1, GlobalData.g_iwindowType);

		storeDay(today());
		faq = Robolectric.setupActivity(MenuActivity.class);
		assertEquals(ShotActivity.class.getName(), click(faq, R.id.btn_shot));
	}

	@Test
	public void menuButtonOpensTheFaq() {
		assertEquals(MenuActivity.class.getName(), click(m_main, R.id.btn_menu));
		MenuActivity faq = Robolectric.setupActivity(MenuActivity.class);
		// Checks two of the FAQ texts, the second only for containing a phrase.
		assertEquals("1.>>3dman 스튜디오가 뭔가요?", ((TextView)faq.findViewById(R.id.txv_menutext2)).getText().toString());
		assertTrue(((TextView)faq.findViewById(R.id.txv_menutext5)).getText().toString().contains("양쪽 귀가 보이게끔"));
	}

	@Test
	public void backLeadsEachScreenToTheStartAndEndsTheAppThere() {
		Class<?>[] screens = { MenuActivity.class, ShotActivity.class, GalleryActivity.class, TutorialActivity.class };
		for (Class<?> screen : screens) {
			// Each screen is set up in the front stage.
			GlobalData.g_iwindowType = 1;
			Activity activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));
			activity.onBackPressed();
			// The screen's name is the assertion message, so a failure names the screen.
			assertEquals(screen.getSimpleName(), MainActivity.class.getName(), opened(activity));
			assertTrue(screen.getSimpleName(), activity.isFinishing());
		}

		m_main.onBackPressed();
		assertTrue(m_main.isFinishing());
		// Back on the start screen finishes without opening anything.
		assertNull(opened(m_main));
	}

}
