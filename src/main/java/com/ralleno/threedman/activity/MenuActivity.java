/*
 * Question-and-answer screen whose five text views are filled with fixed text in init, plus a shot
 * button that routes the same way as MainActivity's camera buttons: it sets
 * GlobalData.g_iwindowType to 1 and opens ShotActivity when today's stamp is stored, otherwise
 * TutorialActivity. Back starts MainActivity anew, since MainActivity finished itself when it
 * opened this screen.
 */
package com.ralleno.threedman.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.ralleno.threedman.R;
import com.ralleno.threedman.common.GlobalData;

import java.util.GregorianCalendar;

public class MenuActivity extends Activity implements View.OnClickListener{

	private Intent intent;
	private TextView m_txv1;
	private TextView m_txv2;
	private TextView m_txv3;
	private TextView m_txv4;
	private TextView m_txv5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);


		// Must follow setContentView, because findViewById inside init only finds views once the
		// layout is inflated.
		init();

	}

	private void init(){
		findViewById(R.id.btn_shot).setOnClickListener(this);
		m_txv1 = (TextView)findViewById(R.id.txv_menutext1);
		m_txv2 = (TextView)findViewById(R.id.txv_menutext2);
		m_txv3 = (TextView)findViewById(R.id.txv_menutext3);
		m_txv4 = (TextView)findViewById(R.id.txv_menutext4);
		m_txv5 = (TextView)findViewById(R.id.txv_menutext5);
		// The texts are assigned in code, so editing the layout file alone does not change what is
		// shown.
		m_txv1.setText("안녕하세요\n3dman 스튜디오입니다.\n3dman 스튜디오 이용중 많이\n궁금해 하시는 부분을 정리하였습니다.");
		m_txv2.setText("1.>>3dman 스튜디오가 뭔가요?");
		m_txv3.setText("3dman 스튜디오는 고객이 직접 찍은 사진을 전문디자인어가 3차원 으로 변형하여 고객의 모습을 피규어로 만듭니다. ");
		m_txv4.setText("2.>>사진을 어떻게 찍어야 하나요?");
		m_txv5.setText(
				"*해당어플에 맞추어 여권사진처럼 정면과 측면을 정확하게 찍어야함니다."+"\n"+
		"*고개을 들거나 숙이거나 하지마시고 정면을 응시하셔야함니다."+"\n"+
			"*양쪽 귀가 보이게끔 찍어주십시오."+"\n"+
			"*사진을 너무 가까이찍으시면 외곡현상이 일어남니다 적당한 거리 약 1M 범위에서 찍어주십시오."+"\n"+
			"*사진에 그림자가 지거나 광원을 받으시면 그대로 표현되기 때문에 좋은 화질의 사진을 송부하셔야합니다."
		);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onBackPressed() {
		// Without starting MainActivity here, back would leave the app, because MainActivity is no
		// longer on the stack.
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_shot:

				// Stage 1 makes ShotActivity start in front-shot mode with the "f_" file prefix.
				GlobalData.g_iwindowType = 1;


				if(CheckedDay()) {
					intent = new Intent(this, ShotActivity.class);
				}
				else {
					intent = new Intent(this, TutorialActivity.class);
				}


				startActivity(intent);
				intent = null;
				// Finishing keeps this menu off the back stack; ShotActivity and TutorialActivity
				// both lead back to MainActivity instead.
				finish();
				break;

			default:
				break;
		}
	}

	/**
	 * True only when "day" in "preffile" equals today's year * 1000 + day-of-year. The default 0
	 * never matches.
	 */
	private boolean CheckedDay()   //날짜확인해주는 함수
	{
		// Same check as in MainActivity; both read the same key and encoding, so a change to
		// either must be made in both places.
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

}
