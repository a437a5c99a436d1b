package com.lanrovan.android.creditbaseui.file;

import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadHelper {

	/**
	 * Writes run one at a time, in the order they were submitted.
	 */
	private static ExecutorService executor=Executors.newSingleThreadExecutor();
	
	public static void writeFileAsync(final String json,final String fileName) {
		executor.execute(new Runnable()
		{
		      @Override
		      public void run(){
		    	  // The uid is read when the task runs, not when it is queued.
		    	  JsonSerializationUtils.writeFileForCurrentUser(SDKManager.getInstance().getContext(), fileName, json);
		      }
		 });
	}

}
