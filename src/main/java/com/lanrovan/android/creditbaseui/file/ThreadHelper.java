package com.lanrovan.android.creditbaseui.file;

import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadHelper {

	/**
	 * The cached pool runs writes concurrently, so two writes to the same file have no guaranteed
	 * order.
	 */
	private static ExecutorService executor=Executors.newCachedThreadPool();
	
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
