/*
 * Shows a translucent, title-less confirmation dialog over a dimmed screen; OK calls DeletePhoto
 * on the owning gallery activity and then closes, while Cancel only closes.
 */
package com.ralleno.threedman.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ralleno.threedman.R;

public class DeleteDialog extends Dialog implements View.OnClickListener{

	Button m_btnOk;
	Button m_btnCancel;
	GalleryActivity act;
	public DeleteDialog(Context context) {

		super(context, android.R.style.Theme_Translucent_NoTitleBar);

		WindowManager.LayoutParams l = new WindowManager.LayoutParams();
		// Window features must be requested before setContentView below, or Android throws.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		l.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		l.dimAmount = 0.8f;
		this.getWindow().setAttributes(l);
		this.setContentView(R.layout.layout_dialog_delete);
		
		// The context must be a GalleryActivity, otherwise this cast throws ClassCastException.
		act=(GalleryActivity)context;
		m_btnOk=(Button)findViewById(R.id.btn_dlgok);
		m_btnOk.setOnClickListener(this);
		m_btnCancel=(Button)findViewById(R.id.btn_dlgcancel);
		m_btnCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.btn_dlgok:
			act.DeletePhoto();
			dismiss();
			break;
		case R.id.btn_dlgcancel:
			dismiss();
			break;
		}
		
	}

}
