/*
 * Shows short Android toasts using the application context rather than the passed Context.
 * showToast reuses one Toast and only changes its text, so repeated calls update a single Toast
 * rather than creating new ones. showNewToast creates a fresh Toast each time.
 */
package com.lanrovan.lib.common.assist;

import android.content.Context;
import android.widget.Toast;

public class Toaster {

	private Context context;
	private Toast toast;
	
	public Toaster(Context context){
		this.context = context.getApplicationContext();
	}
	
	public Toast updateToast(int resId) {
		if(toast == null){
			toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
		}else{
			toast.setText(resId);
		}
		return toast;
	}

	public Toast updateToast(String text){
		if(toast == null){
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		}else{
			toast.setText(text);
		}
		return toast;
	}
	
	public Toast makeToast(int resId){
		return Toast.makeText(context, resId, Toast.LENGTH_SHORT);
	}
	
	public Toast makeToast(String text){
		return Toast.makeText(context, text, Toast.LENGTH_SHORT);
	}
	
	public void showToast(int resId) {
		updateToast(resId).show();
	}

	public void showToast(String text){
		updateToast(text).show();
	}

	public void showNewToast(int resId){
		makeToast(resId).show();
	}
	
	public void showNewToast(String text){
		makeToast(text).show();
	}

}
