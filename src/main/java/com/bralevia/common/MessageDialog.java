/*
 * A dialog with no title, a transparent background, one message and one button. It is set up
 * through setters, most of which return the dialog for chaining. Each setter stores its value and
 * updates the view only if onCreate has already found it; onCreate then replays the stored values,
 * so setup can happen before show(). For both the message and the button label, a resource id
 * above zero takes precedence over plain text.
 */
package com.bralevia.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class MessageDialog extends Dialog {

	public interface onButtonClickListener {
		void onClick();
	}

	private int messageId=0;
	private int buttonId=0;
	/**
	 * Only a hidden or gone state is replayed in onCreate.
	 */
	private int buttonVisibility=View.VISIBLE;
	private Typeface typeface;
	private TextView messageView;
	private Button button;
	private String messageText;
	private String buttonText;
	/**
	 * Package-visible, so code in this package can read it; it is set by setButtonListener or
	 * setButton.
	 */
	onButtonClickListener buttonListener;

	public MessageDialog(Context context) {
		super(context);
	}

	public MessageDialog setMessageId(int value){
		this.messageId=value;
		if(messageView!=null) messageView.setText(value);
		return this;
	}
	public MessageDialog setTypeface(Typeface value){
		this.typeface=value;
		if(messageView!=null) messageView.setTypeface(typeface);
		// The button gets the same font family, forced to bold.
		if(button!=null) button.setTypeface(typeface,Typeface.BOLD );
		return this;
	}
	public MessageDialog setButtonListener(onButtonClickListener listener)
	{
		this.buttonListener=listener;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		setContentView(R.layout.message_dialog);

		messageView=(TextView)findViewById(android.R.id.message);
		button=(Button)findViewById(android.R.id.button1);
		button.setOnClickListener(new MessageDialogClickListener(this));
		// Apply values that were set before the views existed
		if(messageId>0){
			// For example, if setMessageText("Saved") and setMessageId(R.string.x) are both called
			// before show, only the resource text appears.
			setMessageId(messageId);
		}else if(messageText!=null){
			setMessageText(messageText);
		}
		if(buttonId>0){
			setButtonId(buttonId);
		}else if(buttonText!=null){
			setButtonText(buttonText);
		}
		if(buttonVisibility != View.VISIBLE){
			setButtonVisibility(buttonVisibility);
		}
		if(typeface!=null){
			// Applied last so that both the message view and the button found above receive it.
			setTypeface(typeface);
		}
	}

	public MessageDialog setMessageText(String messageText) {
		this.messageText = messageText;
		if(messageView!=null) messageView.setText(messageText);
		return this;
	}
	/**
	 * Unlike setButtonId, this also replaces the listener, and it returns nothing, so it cannot be
	 * chained.
	 */
	public void setButton(int buttonId,onButtonClickListener listener) {
		this.buttonId = buttonId;
		if(button!=null) button.setText(buttonId);
		this.buttonListener = listener;
	}
	public MessageDialog setButtonVisibility(int visibility) {
		this.buttonVisibility = visibility;
		if(button!=null) button.setVisibility(visibility);
		return this;
	}
	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
		if(button!=null) button.setText(buttonText);
		
	}
	public void setButtonId(int buttonId) {
		this.buttonId = buttonId;
		if(button!=null) button.setText(buttonId);
		
	}
	
}
