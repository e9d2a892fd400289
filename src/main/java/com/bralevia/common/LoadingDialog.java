/*
 * A borderless progress dialog with a transparent background that shows its message in a custom
 * layout. The message and typeface setters store their value and also update the text view once it
 * exists. onCreate installs the layout, finds the view, then replays the stored values, so the
 * setters may be called before or after show().
 */
package com.bralevia.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class LoadingDialog extends ProgressDialog{

	private Typeface typeface;
	private TextView messageView;
	private int messageId=0;
	private CharSequence message;

	public LoadingDialog(Context context) {
		super(context);
	}

	public void setMessageId(int value){
		this.messageId=value;
		if(messageView!=null) messageView.setText(value);
	}
	public void setTypeface(Typeface value){
		this.typeface=value;
		if(messageView!=null) messageView.setTypeface(this.typeface);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must run before super.onCreate and setContentView, because Android rejects window
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		setContentView(R.layout.loading_dialog);

		messageView=(TextView)findViewById(android.R.id.message);

		// Apply values that were set before the view existed
		if(messageId>0){
			setMessageId(messageId);
		}else if(message!=null){
			setMessage(message);
		}
		if(typeface!=null){
			setTypeface(typeface);
		}
	}
	@Override
	public void setMessage(CharSequence message) {
		this.message=message;
		if(messageView!=null) messageView.setText(message);
	}
}
