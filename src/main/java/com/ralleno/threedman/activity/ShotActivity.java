/*
 * Two-stage photo screen: stage 1 (GlobalData.g_iwindowType 1) takes the front shot and stage 2
 * the side shot, with Previous and Next moving between stages or out to MainActivity and
 * GalleryActivity. A shutter from the camera library writes a JPEG to the path made by
 * createSavePath; afterShutter then reloads it, rotates it by 90 or 270 degrees according to
 * GlobalData.g_iCamera, and overwrites the file, deleting it when that fails. An
 * orientation-sensor listener, registered in onResume and removed in onPause, swaps each stage's
 * two guide-line images depending on whether the phone is held within a set tilt range. The
 * shutter button stays unclickable from the press until one of the shutter callbacks runs.
 */
package com.ralleno.threedman.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralleno.threedman.R;
import com.ralleno.threedman.common.GlobalData;
import com.drabedor.android.cameraview.AfterShutterListener;
import com.drabedor.android.cameraview.BeforeShutterListener;
import com.drabedor.android.cameraview.CameraLayout;
import com.drabedor.android.cameraview.CameraView;
import com.drabedor.android.cameraview.Options;
import com.drabedor.android.cameraview.PictureMaker;
import com.drabedor.android.cameraview.Shutter;
import com.drabedor.android.cameraview.Size;
import com.drabedor.android.cameraview.Type;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShotActivity extends Activity implements View.OnClickListener {

	private SensorManager m_sensorman ;
	private ImageView btnShot;
	String savePath;
	private ImageView m_imvFrontLine1;
	private ImageView m_imvFrontLine2;
	private ImageView m_imvSideLine1;
	private ImageView m_imvSideLine2;
	private TextView m_tvTitle;
	private ImageButton m_ibPrevious ;
	private ImageButton m_ibNext;
	public ImageView  m_btncamera1;
	private ImageView m_imvCameraPhoto;

	final int IMAGE_MAX_SIZE = 1024;
	int	CROP_WIDTH = 800;
	int CROP_HEIGHT = 400;

	private  Bitmap m_bmCapturedPhoto= null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shot);
		m_sensorman = (SensorManager)getSystemService(SENSOR_SERVICE);
		m_sensorman.getSensorList(Sensor.TYPE_GYROSCOPE);


		//셔터
		btnShot = (ImageView) findViewById(R.id.btn_shutter);
		m_btncamera1 = (ImageView)findViewById(R.id.btn_camera1);
		m_btncamera1.setOnClickListener(this);
		m_ibPrevious = (ImageButton)findViewById(R.id.btn_previous);
		m_ibPrevious.setOnClickListener(this);
		findViewById(R.id.btn_next).setOnClickListener(this);

		m_imvFrontLine1 = (ImageView)findViewById(R.id.imv_frontline1);
		// All four guide lines start hidden, and only the front line matching stage 1 is shown
		// below, because callers set g_iwindowType to 1 before opening this screen.
		m_imvFrontLine1.setVisibility(View.INVISIBLE);
		m_imvFrontLine2 = (ImageView)findViewById(R.id.imv_frontline2);
		m_imvFrontLine2.setVisibility(View.INVISIBLE);
		m_imvSideLine1 = (ImageView)findViewById(R.id.imv_sideline1);
		m_imvSideLine1.setVisibility(View.INVISIBLE);
		m_imvSideLine2 = (ImageView)findViewById(R.id.imv_sideline2);
		m_imvSideLine2.setVisibility(View.INVISIBLE);
		m_imvCameraPhoto = (ImageView)findViewById(R.id.imv_cameraphoto);
		m_imvCameraPhoto.setVisibility(View.INVISIBLE);
		m_tvTitle = (TextView)findViewById(R.id.tv_title);

		//처음에 비추는라인
		m_imvFrontLine2.setVisibility(View.VISIBLE);

		final CameraLayout cl = (CameraLayout)findViewById(R.id.cl);

		// Size and quality requested from the camera library; afterShutter later re-encodes the
		// file at quality 100, so the stored file's size comes from that second pass.
		Options options = new Options();
		options.setCalculateScale(8);
		options.setPictureSize(new Size(1600, 1200));
		options.setPictureType(Type.JPEG);
		options.setQuality(60);

		// Card state is read once per activity creation and kept in GlobalData.g_bSaveCard for
		// createSavePath, so a card mounted or removed later is only seen after the screen is
		// recreated.
		Boolean haveSD = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); //SD카드
		GlobalData.g_bSaveCard = haveSD;

		CameraView cv = cl.getCameraView();
		final Shutter shutter = new Shutter(cv, this, options);

		shutter.setBeforeShutterListener(new BeforeShutterListener() {
			@Override
			public void beforeShutter() {}
		});


		shutter.setAfterShutterListener(new AfterShutterListener() {

			@Override
			public void captureFailed() {
				Toast.makeText(ShotActivity.this,"캡쳐이미지 저장 실패", Toast.LENGTH_SHORT).show();
				// Re-enables the shutter that the click handler disabled, so the user can try
				// again.
				btnShot.setClickable(true);
			}

			@Override
			public void afterShutter() {

				// Starts true so every path that does not finish the rewrite deletes the captured
				// file.
				boolean isFileDelete = true;
				Bitmap bitmap = null;
				Bitmap newBmp = null;

				try {
					// Full size, so the rotated copy keeps the capture's resolution.
					bitmap = BitmapFactory.decodeFile(savePath);
					// decodeFile returns null when the file is missing or not a decodable image,
					// which leads to the loading-error toast and deletion.
					if(bitmap != null) {
						Matrix m = new Matrix();

						// Rear camera (0) turns 90 degrees and front camera 270, so a 1600x1200
						// capture is stored as 1200x1600 either way.
						if (GlobalData.g_iCamera == 0) {
							m.postRotate(90);
						} else {
							m.postRotate(270);
						}
						newBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

						// Overwrites the captured file in place with the rotated copy.
						FileOutputStream fos = new FileOutputStream(savePath);
						newBmp.compress( Bitmap.CompressFormat.JPEG, 100, fos );

						fos.close();

						if ( newBmp != null && newBmp.isRecycled() == false) {
							newBmp.recycle();
						}
						newBmp = null;
						// Only reached after the rotated image was written and the stream closed,
						// so the file is kept.
						isFileDelete = false;
					}
					else {
						Toast.makeText(ShotActivity.this, "캡쳐이미지 로딩 오류", Toast.LENGTH_SHORT).show();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(ShotActivity.this, "캡쳐이미지 저장 오류1", Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(ShotActivity.this, "캡쳐이미지 저장 오류2", Toast.LENGTH_SHORT).show();
				} catch (OutOfMemoryError e){
					e.printStackTrace();
					Toast.makeText(ShotActivity.this, "캡쳐이미지 저장 오류3", Toast.LENGTH_SHORT).show();
				}
				if ( isFileDelete ) {
					PictureMaker.delete(savePath);
					if ( newBmp != null && newBmp.isRecycled() == false) {
						newBmp.recycle();
					}
				}

				// The decoded original is released on every path, success or failure.
				if ( bitmap != null && bitmap.isRecycled() == false) {
					bitmap.recycle();
				}


				btnShot.setClickable(true);
				//gc()는 가비지 컬렉션을 구동시키는 명령입니다.
				System.gc();

			}
		});

		//shot button event 셔터 버튼 눌렀을때
		btnShot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new timestamped path per press gives each photo its own file name.
				savePath = createSavePath();
				if ( savePath == null ) {
					Toast.makeText(ShotActivity.this, "SD카드를 사용할 수 없습니다. 확인 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
					return;
				}
				shutter.exec(savePath);
				// Disabled after exec so a second press cannot start another capture while this
				// one is pending; the listener callbacks enable it again.
				v.setClickable(false);

			}
		});


	}
	@Override
	public void onBackPressed() {

		m_imvSideLine1.setVisibility(View.INVISIBLE);
		m_imvSideLine2.setVisibility(View.INVISIBLE);
		m_imvFrontLine1.setVisibility(View.INVISIBLE);
		m_imvFrontLine2.setVisibility(View.INVISIBLE);



		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;

	}



	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {

		Intent intent;
		switch (v.getId()){

			// In stage 1 Previous leaves for MainActivity and drops the stage to 0; in stage 2 it
			// returns to stage 1 and restores the front guide line.
			case R.id.btn_previous:
				switch (GlobalData.g_iwindowType)
				{
					case 1:
						intent = new Intent(this, MainActivity.class);
						startActivity(intent);
						finish();
						GlobalData.g_iwindowType--;
						break;
					case 2:
						//측면촬영에서 이전버튼 눌렀을때 정면촬영으로 넘어감
						GlobalData.g_iwindowType--;
						m_imvSideLine1.setVisibility(View.INVISIBLE);
						m_imvSideLine2.setVisibility(View.INVISIBLE);
						m_imvFrontLine1.setVisibility(View.INVISIBLE);
						m_imvFrontLine2.setVisibility(View.VISIBLE);

						m_tvTitle.setText("정면 촬영");

						break;

				}
				break;
			case R.id.btn_next:
				// Stage 1 advances to the side shot; stage 2 opens GalleryActivity and moves the
				// stage to 3; any other stage value does nothing.
				switch(GlobalData.g_iwindowType)
				{
					case 1:

						//정면촬영에서 다음버튼 눌렀을때 측면촬영으로 넘어감
						GlobalData.g_iwindowType ++;
						m_imvSideLine1.setVisibility(View.INVISIBLE);
						m_imvSideLine2.setVisibility(View.VISIBLE);
						m_imvFrontLine1.setVisibility(View.INVISIBLE);
						m_imvFrontLine2.setVisibility(View.INVISIBLE);

						m_tvTitle.setText("측면 촬영");
						break;

					case 2:
						//이미지촬영 앨범창으로 넘어감
						intent = new Intent(this, GalleryActivity.class);
						startActivity(intent);
						finish();
						GlobalData.g_iwindowType ++;
						break;
				}
				break;
			case R.id.btn_camera1:

				// g_iCamera is flipped together with switchCamera because afterShutter reads it to
				// pick the rotation; if the two fall out of step, photos are rotated the wrong
				// way.
				if (GlobalData.g_iCamera == 0) {
					GlobalData.g_iCamera = 1; // 전면카메라

				} else {
					GlobalData.g_iCamera = 0; // 후면카메라

				}
				final CameraLayout cl = (CameraLayout)findViewById(R.id.cl);
				CameraView cv = cl.getCameraView();
				cv.switchCamera(); // 카메라전환

				break;

		}
	}

	/**
	 * 저장 파일 패스 만들기(SD카드가 있으면 SD카드 디렉터리, 없으면 data 디렉터리)
	 */
	public String createSavePath() {
		// Builds "<dir>/f_<millis>.jpg" in stage 1 and "<dir>/s_<millis>.jpg" in any other stage,
		// under "threedman" on external storage when g_bSaveCard is set, otherwise in the app's
		// files directory. It returns null only when the external folder neither exists nor can be
		// created.
		String path = null;
		String timeStamp = String.format("%d", System.currentTimeMillis());
		String ext = ".jpg";
		String pathSeparator = File.separator;

		if ( GlobalData.g_bSaveCard ) {
			File saveDir = new File( Environment.getExternalStorageDirectory(), "threedman/");
			// mkdir creates only this last folder level, relying on the external storage root
			// already existing.
			if (saveDir.exists() || saveDir.mkdir()) {
				if(GlobalData.g_iwindowType== 1) {
					path = saveDir.getAbsolutePath() + pathSeparator + "f_" + timeStamp + ext; // 정면촬영

				}
				else
				{
					path = saveDir.getAbsolutePath() + pathSeparator + "s_" + timeStamp + ext; // 측면촬영
				}
			}
		} else {
			// The internal-storage branch shows this toast on every press.
			Toast.makeText(this, "외장메모리가 없습니다. !", Toast.LENGTH_LONG).show();
			String tempdir = getFilesDir().getPath();

			if(GlobalData.g_iwindowType == 1)
				path = tempdir + pathSeparator + "f_" + timeStamp + ext; // 정면파일
			else
				path = tempdir + pathSeparator + "s_" + timeStamp + ext; // 측면파일

		}
		return path;
	}
	@Override
	protected void onPause() {
		super.onPause();

		// Paired with the registration in onResume so the sensor stops delivering events while the
		// screen is not in the foreground.
		m_sensorman.unregisterListener(m_sensorlistener);

	}

	private SensorEventListener m_sensorlistener = new SensorEventListener()
	{
		@Override
		public void onSensorChanged(SensorEvent event)
		{
			// Unreliable readings are ignored, leaving the guide lines unchanged.
			if (event.accuracy != SensorManager.SENSOR_STATUS_UNRELIABLE)
			{
				float[] values= event.values ;
				// For the orientation sensor values[1] is pitch and values[2] is roll in degrees:
				// pitch -80 with roll 2 shows the aligned line, while pitch -70 or roll 8 shows
				// the plain line. Stages other than 1 and 2 leave both images as they are.
				if(values[1]>=-85 && values[1]<=-75&&values[2]>=-5 && values[2]<=5 ) // 정면 , 측면 라인 활성화
				{
					if(GlobalData.g_iwindowType == 1) {
						m_imvFrontLine2.setVisibility(View.INVISIBLE);
						m_imvFrontLine1.setVisibility(View.VISIBLE);

					}
					else if (GlobalData.g_iwindowType == 2) {
						m_imvSideLine2.setVisibility(View.INVISIBLE);
						m_imvSideLine1.setVisibility(View.VISIBLE);
					}
				}

				else // 앞면 , 측면 라인 비활성화
				{
					if(GlobalData.g_iwindowType == 1) {
						m_imvFrontLine2.setVisibility(View.VISIBLE);
						m_imvFrontLine1.setVisibility(View.INVISIBLE);
					}
					else if (GlobalData.g_iwindowType == 2) {
						m_imvSideLine2.setVisibility(View.VISIBLE);
						m_imvSideLine1.setVisibility(View.INVISIBLE);
					}

				}

			}

		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy)
		{
		}
		};

	@Override
	protected void onResume() {
		super.onResume();
		// Registered on every resume at the UI delay rate, matching the unregistration in onPause.
		Sensor sen = m_sensorman.getDefaultSensor( Sensor.TYPE_ORIENTATION);
		m_sensorman.registerListener(m_sensorlistener , sen, SensorManager.SENSOR_DELAY_UI);

	}

}
