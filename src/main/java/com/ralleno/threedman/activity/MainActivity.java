/*
 * Home screen that shows five pictures in a Gallery, steps through them with arrow buttons that
 * wrap around at either end, opens a web page in a browser, and sends the user to the shot,
 * tutorial, menu or gallery screen. Both camera buttons set GlobalData.g_iwindowType to 1 and then
 * pick ShotActivity when CheckedDay finds today's stamp in preferences, or TutorialActivity
 * otherwise. Every navigation away, except opening the web page, finishes this activity, so the
 * screens it opens start MainActivity again to return here.
 */
package com.ralleno.threedman.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import com.ralleno.threedman.R;
import com.ralleno.threedman.common.GlobalData;

import java.util.GregorianCalendar;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Holds an Intent only for the length of one click and is set back to null right after
	 * startActivity.
	 */
	private Intent intent;
	private Button m_btnTutorial;
	private ImageView m_btnLeftArrow;
	private ImageView m_btnRightArrow;

	/**
	 * Reloaded from the gallery selection at the start of every click, so it only carries the
	 * position between reading it and calling setSelection.
	 */
	int idx = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);	//루트 레이아웃 설정

		ImageView ivAddNet = (ImageView)findViewById(R.id.btn_addnet);
		ivAddNet.setOnClickListener(this);

		ImageView ivHomepage = (ImageView)findViewById(R.id.btn_homepage);
		ivHomepage.setOnClickListener(this);

		ImageView ivShot = (ImageView)findViewById(R.id.btn_shot);
		ivShot.setOnClickListener(this);

		ImageView ivCamera = (ImageView)findViewById(R.id.btn_camera);
		ivCamera.setOnClickListener(this);

		m_btnLeftArrow  = (ImageView)findViewById(R.id.imv_leftarrow);
		m_btnLeftArrow.setOnClickListener(this);
		m_btnRightArrow = (ImageView)findViewById(R.id.imv_rightarrow);
		m_btnRightArrow.setOnClickListener(this);


		findViewById(R.id.btn_menu).setOnClickListener(this);
		findViewById(R.id.btn_gallery).setOnClickListener(this);


		Gallery g = (Gallery) findViewById(R.id.gly_imagegallery);
		g.setAdapter(new ImageAdapter(this));
		g.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			}
		});


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * True only when the year * 1000 + day-of-year stored under "day" in "preffile" equals today's.
	 * With nothing stored, the default 0 never matches, because DAY_OF_YEAR runs from 1 to 366.
	 */
	private boolean CheckedDay()   //날짜확인해주는 함수
	{
		boolean bDays=false;
		GregorianCalendar cal=new GregorianCalendar();  //오늘날짜
		int CurrentDays = cal.get(cal.YEAR) * 1000 + cal.get(cal.DAY_OF_YEAR);

		SharedPreferences sf = getSharedPreferences("preffile",MODE_PRIVATE);
		int SaveDays = sf.getInt("day",0);  //저장된날짜
		if(SaveDays==CurrentDays)
		{
			bDays=true;
		}
		else
		{
			bDays=false;
		}


		return bDays;
	}

	@Override
	public void onClick(View v) {
		Gallery g = (Gallery) findViewById(R.id.gly_imagegallery);//갤러리 ID 찾기
		// Reading the current selection first makes the arrows step from whatever picture the user
		// swiped to, not from the last arrow press.
		idx = g.getSelectedItemPosition();

		switch (v.getId())
		{

			case R.id.btn_homepage:     //홈페이지버튼
				goUrlIntent("http://www.figure-studio.example/");
				break;

			case R.id.btn_shot: //카메라버튼
			case R.id.btn_camera:
				// Value 1 puts ShotActivity in the front-shot stage, which picks the front guide
				// lines and the "f_" file prefix there.
				GlobalData.g_iwindowType = 1;


				// The stamp is year * 1000 + day-of-year, so day 45 of year Y is Y*1000+45; a
				// stamp from any other day, or none at all, opens the tutorial.
				if(CheckedDay()) {
					intent = new Intent(this, ShotActivity.class);
				}
				else {
					intent = new Intent(this, TutorialActivity.class);
				}
				startActivity(intent);
				intent = null;
				// Finishing removes this screen from the back stack, which is why ShotActivity and
				// MenuActivity start MainActivity explicitly on back.
				finish();
				break;

			case R.id.imv_leftarrow:
				idx--;
				// 4 is the last index of the five images in ImageAdapter; for example idx 0 minus
				// one gives -1, which wraps to 4.
				if(idx < 0){
					idx = 4;
				}
				// Passing false moves to the picture without the scroll animation.
				g.setSelection(idx, false);
				break;

			case R.id.imv_rightarrow:
				idx++;
				// Mirror of the left arrow: index 4 plus one gives 5, which wraps to 0.
				if(idx > 4){
					idx =0;
				}
				g.setSelection(idx, false);
				break;

			case R.id.btn_menu:
				intent = new Intent(this, MenuActivity.class);
				startActivity(intent);
				intent = null;
				finish();
				break;
			case R.id.btn_gallery:
				intent = new Intent(this, GalleryActivity.class);
				startActivity(intent);
				intent = null;
				finish();
				break;

			default:
				break;
		}
	}

	@Override
	public void onBackPressed() //폰의 백버튼을 누를 때 처리하는 함수
	{
		finish();
		super.onBackPressed();
	}

	//홈페이지 접속하여 주는 함수
	private void goUrlIntent(String p_url)
	{
		// ACTION_VIEW with an http URI lets the system choose which installed app opens the page;
		// this activity stays open underneath.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setData(Uri.parse(p_url));
		startActivity(intent);
	}

	/**
	 * Supplies the five drawables to the Gallery; getItem returns the drawable resource id and the
	 * item id is simply the position.
	 */
	class ImageAdapter extends BaseAdapter {
		//Constructor for our ImageAdapter class
		public ImageAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return mImageIds.length;
		}

		public Object getItem(int position) {
			return mImageIds[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView iv;
			// Reusing a recycled convertView avoids creating a new ImageView for each picture
			// scrolled into view.
			if(convertView == null) {
				iv = new ImageView(mContext);
			}else {
				iv = (ImageView) convertView;
			}
			// Layout params and image are set on every call because a reused view still carries
			// the previous position's picture.
			iv.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			iv.setImageResource(mImageIds[position]);
			return iv;
		}

		// Define the context of our ImageAdapter.
		private Context mContext;

		// Define indexed image galleries to be used as adapter items.
		private int[] mImageIds = {
				R.drawable.picture1,
				R.drawable.picture2,
				R.drawable.picture3,
				R.drawable.picture4,
				R.drawable.picture5 };
	}
}
