package com.bralevia.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * Two-button question dialog, written like MessageDialog: the setters store their value and
 * apply it right away if the views already exist, or later in onCreate. The positive button is
 * the first (android:id/button1), the negative the second (android:id/button2); either click
 * dismisses the dialog and then calls that button's listener, if any.
 */
public class ConfirmDialog extends Dialog {

	public interface onButtonClickListener {
		void onClick();
	}

	private int messageId=0;
	private int firstButtonId=0;
	private int secondButtonId=0;
	private Typeface typeface;
	private TextView messageView;
	private Button firstButton;
	private Button secondButton;
	private String messageText;
	onButtonClickListener firstButtonListener;
	onButtonClickListener secondButtonListener;

	public ConfirmDialog(Context context) {
		super(context);
	}

	public void setMessageId(int value){
		this.messageId=value;
		if(messageView!=null) messageView.setText(value);
	}
	public void setMessageText(String messageText) {
		this.messageText = messageText;
		if(messageView!=null) messageView.setText(messageText);
	}
	public void setTypeface(Typeface value){
		this.typeface=value;
		if(messageView!=null) messageView.setTypeface(typeface);
		// The buttons always get the bold style of the given typeface.
		if(firstButton!=null) firstButton.setTypeface(typeface,Typeface.BOLD );
		if(secondButton!=null) secondButton.setTypeface(typeface,Typeface.BOLD );
	}
	public void setPositiveButton(int textId){
		setPositiveButton(textId, null);
	}
	/**
	 * Sets the first button's label by resource id and replaces any listener set before.
	 */
	public void setPositiveButton(int textId,onButtonClickListener listener){
		this.firstButtonId=textId;
		if(firstButton!=null) firstButton.setText(textId);
		this.firstButtonListener=listener;
	}
	public void setNegativeButton(int textId){
		setNegativeButton(textId, null);
	}
	/**
	 * Sets the second button's label by resource id and replaces any listener set before.
	 */
	public void setNegativeButton(int textId,onButtonClickListener listener){
		this.secondButtonId=textId;
		if(secondButton!=null) secondButton.setText(textId);
		this.secondButtonListener=listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must precede setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		setContentView(R.layout.confirm_dialog);

		messageView=(TextView)findViewById(android.R.id.message);
		firstButton=(Button)findViewById(android.R.id.button1);
		secondButton=(Button)findViewById(android.R.id.button2);
		firstButton.setOnClickListener(new ConfirmDialogFirstButtonListener(this));
		secondButton.setOnClickListener(new ConfirmDialogSecondButtonListener(this));
		// Apply values that were set before the views existed
		if(messageId>0){
			// A resource id wins over plain text.
			setMessageId(messageId);
		}else if(messageText!=null){
			setMessageText(messageText);
		}
		if(firstButtonId>0){
			firstButton.setText(firstButtonId);
		}
		if(secondButtonId>0){
			secondButton.setText(secondButtonId);
		}
		// Applied last so the typeface covers the text set just above.
		if(typeface!=null){
			setTypeface(typeface);
		}
	}
}
