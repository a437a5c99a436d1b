/*
 * Turns an incoming deep link into a push-style launch. It rewrites the link's URI and hands it to
 * LaunchActivity as PUSH_URL, with an empty push id and IS_FROM_SERVICE false, then finishes so it
 * does not stay on the back stack.
 */
package com.lanrovan.android.providentfundandroidapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

/**
 * 解析deeplink的活动，只要把url拼接中的android/去掉即可
 */

public class DeepLinkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 拿到从刚刚启动箱子的意图
        Intent intent = getIntent();

        Intent launchIntent = new Intent(this, LaunchActivity.class);

        // If the intent carries no data or the URI has no path, the exception is caught and
        // LaunchActivity still starts, only without the push extras.
        try {
            String url = buildDeepLinkUrl(intent.getData());
            launchIntent.putExtra("PUSH_URL", url);
            launchIntent.putExtra("PUSH_UUID", "");
            launchIntent.putExtra("IS_FROM_SERVICE", false);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        startActivity(launchIntent);
        //结束当前Activity
        finish();
    }



    private String buildDeepLinkUrl(Uri uri) {
        String scheme = uri.getScheme();
        String path = uri.getPath();
        String query = uri.getQuery();
        path = path.replace("/android/","");

        Log.d("coverDeepLink", scheme + "\n" + path + "\n"
                + query);
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(scheme)
                .append("://")
                .append(path);
        if (query != null) {
            sBuilder.append("?")
                    .append(query);
        }

        Log.d("coverDeepLink", sBuilder.toString());
        return sBuilder.toString();
    }


}
