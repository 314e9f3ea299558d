/*
 * A minimal screen with one button whose click does nothing; its field is changed in onCreate and
 * logged around the superclass's onDestroy.
 */
package com.melnomex.seekfunbook.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.melnomex.seekfunbook.R;

public class TestActivity extends AppCompatActivity implements View.OnClickListener {

    private int i = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        findViewById(R.id.button).setOnClickListener(this);
        i = 200;
    }

    @Override
    protected void onDestroy() {
        // Both log lines print 200, the value set in onCreate, because the superclass cannot reach
        // this private field.
        Log.i("", "onDestroy: i = " + i);
        super.onDestroy();
        Log.i("", "onDestroy: j = " + i);
    }

    @Override
    public void onClick(View v) {

    }
}
