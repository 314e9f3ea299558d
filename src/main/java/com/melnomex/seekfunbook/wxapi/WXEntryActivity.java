/*
 * Passes each intent this activity receives to WeChatShare.handleIntent, together with the
 * activity itself: the launching intent from onCreate and, through onNewIntent, any later intent
 * delivered to an instance that is already running.
 */
package com.melnomex.seekfunbook.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import com.melnomex.seekfunbook.util.share.WeChatShare;

public class WXEntryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WeChatShare.handleIntent(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WeChatShare.handleIntent(this, intent);
    }
}
