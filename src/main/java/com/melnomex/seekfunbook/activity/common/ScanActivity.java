/*
 * Scanning screen that hosts the zxing CaptureFragment, decrypts each scanned text and acts on its
 * target: it either opens a web page or returns the content to the caller. The fragment is created
 * in initViews, registered with this activity as both analyze and capture listener in onBindData,
 * and attached in onLoadData; the last two rely on initViews having created it. Camera errors
 * arrive through callBack.
 */
package com.melnomex.seekfunbook.activity.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.bean.common.QRCode;
import com.melnomex.seekfunbook.util.AppLog;
import com.melnomex.seekfunbook.util.PermissionHelper;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.util.crypto.CipherUtil;
import com.melnomex.zxinglib.capture.CaptureFragment;
import com.melnomex.zxinglib.util.CaptureHelper;

public class ScanActivity extends BaseActivity implements CaptureFragment.CaptureListener, CaptureHelper.AnalyzeListener {

    /**
     * Created in initViews and released in onDestroy.
     */
    private CaptureFragment scanFragment;

    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
        try {
            result = CipherUtil.decrypt(result, "WtkPARCqXVjwnbDokkZBhyMn");
            QRCode resultQR = JSONObject.parseObject(result, QRCode.class);
            Intent intent = new Intent();
            // Target "0" opens the content as a web page, "1" hands it back to the caller
            switch (resultQR.getTarget()) {
                case "0":
                    intent.setClass(this, WebActivity.class);
                    intent.putExtra("url.key", resultQR.getContent());
                    startActivity(intent);
                    break;
                case "1":
                    intent.putExtra("result", resultQR.getContent());
                    setResult(RESULT_OK, intent);
                    break;
                default:
                    return;
            }
            // Reached only for targets "0" and "1".
            finish();
        } catch (Exception e) {
            ToastUtil.showToast(this, R.string.errorQRCode);
        }
    }

    @Override
    public void onAnalyzeFailed() {
        ToastUtil.showToast(this, R.string.scanFailure);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_scan);
        initPage();
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        getSupportFragmentManager().beginTransaction().replace(R.id.flScan, scanFragment).commit();
    }

    @Override
    protected void onDestroy() {
        // Drops the fragment reference before the base class tears down.
        scanFragment = null;
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        super.initViews();
        scanFragment = new CaptureFragment();
        // Gives the capture fragment the app's own scan layout before it is attached.
        CaptureHelper.setFragmentLayout(scanFragment, R.layout.layout_scan);
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        scanFragment.setAnalyzeListener((CaptureHelper.AnalyzeListener) this);
        scanFragment.setCaptureListener((CaptureFragment.CaptureListener) this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4097:
                finish();
                break;
        }
    }

    @Override
    public void callBack(Exception e) {
        AppLog.logFatal(e.getMessage());
        PermissionHelper.showGoToSettingsDialog(this, R.string.cameraError, R.string.setting, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }, 4097);
    }
}
