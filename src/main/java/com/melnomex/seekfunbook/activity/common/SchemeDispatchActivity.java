/*
 * Deep-link trampoline: takes the URL-encoded customData payload from the link and broadcasts it
 * within the app's own package with the notification action. A link without data, or without
 * customData, opens the splash screen instead, and the activity finishes in every case.
 */
package com.melnomex.seekfunbook.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class SchemeDispatchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getIntent().getData()) {
            String uri = getIntent().getData().toString();
            try {
                // Everything after "customData=" is the URL-encoded push payload
                int ofInt = uri.indexOf("customData=");
                if (ofInt < 0) {
                    throw new IllegalArgumentException("customData parameter missing");
                }
                // 11 is the length of "customData=", so the rest of the link is kept; for example
                // "...?customData=%7B%7D" gives "%7B%7D", which decodes to "{}".
                uri = uri.substring(ofInt + 11);
                uri = URLDecoder.decode(uri, "UTF-8");
                Intent intent = new Intent();
                // setPackage limits delivery of the broadcast to this app.
                intent.setPackage("com.melnomex.seekfunbook");
                intent.setAction("com.melnomex.seekfunbook.notification");
                intent.putExtra("pushParam", uri);
                sendBroadcast(intent);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                Intent intent = new Intent();
                intent.setClass(SchemeDispatchActivity.this, LoadingActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(SchemeDispatchActivity.this, LoadingActivity.class);
            startActivity(intent);
        }
        finish();
    }
}
