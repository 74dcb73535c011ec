/*
 * Caps the feedback EditText at 100 characters. Whenever an edit leaves more, the text is cut
 * back, the cursor is restored as close to its old place as possible, and a toast tells the user
 * about the limit.
 */
package com.teltenex.photoy2k;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.teltenex.photoy2k6.R;

final class MaxLengthWatcher implements TextWatcher {
	final HelpTabActivity activity;
	
	private final EditText editText;
	
	MaxLengthWatcher(HelpTabActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	public final void afterTextChanged(Editable s) {
		
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) { 
		
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) { 
		Editable editable = editText.getText();
        int len = editable.length();
        // Example: pasting into a 95 character entry to make 130 characters keeps only the first
        // 100.
        if(len > 100) {
            int selEndIndex = Selection.getSelectionEnd(editable);  
            String str = editable.toString();  
            String newStr = str.substring(0, 100);  
            // setText fires this watcher again, but the new text is exactly 100 long, so this
            // branch is skipped and there is no loop.
            editText.setText(newStr);  
            // The Editable is read again because setText puts new content in the field.
            editable = editText.getText();  
              
            int newLen = editable.length();  
            // With the cursor at 130 and the text cut to 100, the cursor is clamped to 100. A
            // cursor already inside the first 100 characters stays where it was.
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();  
            }
            Selection.setSelection(editable, selEndIndex);  
              
            Toast.makeText(activity,  
                   R.string.setting_feed_back_max_length_text,  
                   Toast.LENGTH_SHORT).show();
        }
	}
}
