/*
 * Runs a bee-catching screen. Home data fetched from the server fills up to ten flower slots with
 * bees, and each capture sends a collect request whose newer replies update the user's balance.
 * Bees form a queue: once every bee shown in a round is captured, the next batch is taken, and
 * when the queue is empty the cloud, airplane and float animations start instead. The home fetch
 * repeats at most once every three minutes, checked on listener registration, on restart and on
 * network retry. Request codes 33 and 17 tag the fetch and collect calls.
 */
package com.melnomex.seekfunbook.activity.account;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.bean.main.Bee;
import com.melnomex.seekfunbook.bean.main.GetBee;
import com.melnomex.seekfunbook.bean.main.MainBean;
import com.melnomex.seekfunbook.binding.ActivityBeeBinding;
import com.melnomex.seekfunbook.network.request.HomeRequests;
import com.melnomex.seekfunbook.util.AppLog;
import com.melnomex.seekfunbook.util.DialogHelper;
import com.melnomex.seekfunbook.util.ScreenUtil;
import com.melnomex.seekfunbook.util.SharedPrefsUtil;
import com.melnomex.seekfunbook.util.SoundUtil;
import com.melnomex.seekfunbook.widget.BeeView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class BeeActivity extends BaseActivity implements BeeView.CaptureListener {
    private ActivityBeeBinding binding;
    /**
     * Ten slots in fill order; their count caps a round at ten bees.
     */
    private List<BeeView> flowerSlots = new ArrayList<>();
    /**
     * Views holding bees in the current round; a round ends when every one reports isCaptured.
     */
    private List<BeeView> shownBeeViews = new ArrayList<>();
    /**
     * Bees not yet shown. showBeesOnFlowers takes from the front, so the list shrinks as rounds
     * are handed out.
     */
    private List<Bee> bees = new ArrayList<>();
    /**
     * 记录请求时间，前后两次请求时间超过3分钟则再次请求
     */
    private long lastRequestTime;
    /**
     * Kept so the home request can be given this dialog and the success and failure callbacks can
     * close it.
     */
    private AlertDialog loadingDialog;
    /**
     * Kept so a new fetch can first close an error dialog that is still open.
     */
    private AlertDialog errorDialog;
    /**
     * 记录最后一次被抓蜜蜂的更新时间，只用更新时间较新的返回数据更新余额
     */
    private String lastUpdTime = "";

    @Override
    protected void onRestart() {
        super.onRestart();

        // Re-runs the throttled fetch when the user comes back to this screen.
        onRegisterListeners();
    }

    /**
     * 捕获蜜蜂成功后调用，用来取得最后一只蜜蜂被捕获的余额
     *
     * @param bee 请求返回
     */
    public void captureBeeSuccess(GetBee bee) {
        // 只处理时间最近的一次请求成功的返回数据
        if (bee != null && !TextUtils.isEmpty(bee.getUpdTime()) && bee.getUpdTime().compareTo(lastUpdTime) > 0) {
            // Update times are compared as strings, so only a reply that sorts after the last
            // applied one changes the balance; e.g. once a reply stamped 10:09 is applied, a late
            // reply stamped 10:05 is ignored.
            getBaseApplication().userInfo
                    .setBalance(bee.getBalance());
            lastUpdTime = bee.getUpdTime();
        }
    }

    /**
     * 重新整理花位置上的蜜蜂
     */
    private synchronized void refreshBees(List<Bee> bees) {
        // The old round is forgotten before deciding. The non-empty check uses the argument while
        // showBeesOnFlowers reads the field; both callers pass the field.
        shownBeeViews.clear();
        if (bees != null && bees.size() > 0) {
            showBeesOnFlowers();
        } else {
            startFlying();
        }
    }
    /**
     * 将待显示的蜜蜂分配到花上
     */
    private void showBeesOnFlowers() {
        // 蜜蜂呈现前，暂时停止飞舞页面
        binding.floatView.stopFloat();
        // Background motion stops while bees are on the flowers and restarts only through
        // startFlying.
        binding.cloudView1.stopFly();
        binding.cloudView2.stopFly();
        binding.cloudView3.stopFly();
        binding.airplaneView.stopFly();
        // 按顺序最多取前10只蜜蜂显示到花上
        int size = bees.size();
        // At most ten bees per round, one per slot; e.g. 23 queued bees show as rounds of 10, 10
        // and 3.
        if (bees.size() > 10) {
            size = 10;
        }
        for (int i = 0; i < size; i++) {
            // Removing from the front keeps the server's order and leaves only unshown bees in the
            // queue.
            Bee bee = bees.remove(0);
            // showBee puts the amount and schedule id on the slot and returns the view this round
            // tracks; captured later sends that schedule id to the server.
            BeeView beeView = flowerSlots.get(i).showBee(bee.getAmount(), bee.getScheduleId());
            shownBeeViews.add(beeView);
        }
    }

    private void startFlying() {
        // Each cloud and the airplane get a distance of the screen width plus twice their own
        // width, with the sign alternating between them. getWidth is non-zero only after layout.
        binding.cloudView1.startFly(-(ScreenUtil.getScreenWidth(this) + binding.cloudView1.getWidth() * 2), 0, 25000);
        binding.cloudView2.startFly((ScreenUtil.getScreenWidth(this) + binding.cloudView2.getWidth() * 2), 500, 20000);
        binding.cloudView3.startFly(-(ScreenUtil.getScreenWidth(this) + binding.cloudView3.getWidth() * 2), 1000, 15000);
        binding.airplaneView.startFly((ScreenUtil.getScreenWidth(this) + binding.airplaneView.getWidth() * 2), 12, 10000);
        binding.floatView.startFloat(40, 2000);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // This order sets which slot receives the n-th bee of a round; beeView1 is filled last.
        flowerSlots.add(binding.beeView2);
        flowerSlots.add(binding.beeView3);
        flowerSlots.add(binding.beeView4);
        flowerSlots.add(binding.beeView5);
        flowerSlots.add(binding.beeView6);
        flowerSlots.add(binding.beeView7);
        flowerSlots.add(binding.beeView8);
        flowerSlots.add(binding.beeView9);
        flowerSlots.add(binding.beeView10);
        flowerSlots.add(binding.beeView1);
    }

    /**
     * 开始花的摇摆动画
     */
    @Override
    protected void onLoadData() {
        super.onLoadData();
        binding.flowerView1.flowerSway();
        binding.flowerView2.flowerSway();
        binding.flowerView3.flowerSway();
    }

    /**
     * 返回键
     */
    public void back() {
        onBackPressed();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 初始化花的浮动参数
        binding.flowerView1.init(2f, 5f, 3000)
                .config(R.mipmap.ic_flower1, R.mipmap.ic_mud);
        binding.flowerView2.init(2f, 5f, 3000)
                .config(R.mipmap.ic_flower2, R.mipmap.ic_mud);
        binding.flowerView3.init(2f, 5f, 3000)
                .config(R.mipmap.ic_flower3, R.mipmap.ic_mud);
        // 布局完成后设置蜜蜂的飞行目标
        binding.imageView2.post(new Runnable() {

            @Override
            public void run() {
                // Posting defers this until imageView2 is laid out, so getX and getY return real
                // coordinates; every bee flies to that same point.
                binding.beeView2.setFlyTarget(binding.imageView2.getX(), binding.imageView2.getY());
                binding.beeView3.setFlyTarget(binding.imageView2.getX(), binding.imageView2.getY());
                binding.beeView4.setFlyTarget(binding.imageView2.getX(), binding.imageView2.getY());
                binding.beeView5.setFlyTarget(binding.imageView2.getX(), binding.imageView2.getY());
                binding.beeView6.setFlyTarget(binding.imageView2.getX(), binding.imageView2.getY());
                binding.beeView7.setFlyTarget(binding.imageView2.getX(), binding.imageView2.getY());
                binding.beeView8.setFlyTarget(binding.imageView2.getX(), binding.imageView2.getY());
                binding.beeView9.setFlyTarget(binding.imageView2.getX(), binding.imageView2.getY());
                binding.beeView10.setFlyTarget(binding.imageView2.getX(), binding.imageView2.getY());
                binding.beeView1.setFlyTarget(binding.imageView2.getX(), binding.imageView2.getY());
            }
        });
    }

    /**
     * 检查音效设置
     */
    @Override
    public boolean checkSoundSetting() {
        // An empty setting means the user never chose. The dialog asks, and both buttons store the
        // choice under sound.key and switch SoundUtil to match.
        if (TextUtils.isEmpty(getBaseApplication().soundSwitch)) {
            DialogHelper.showTwoButtonDialog(this,
                    /**
                     * 内容
                     */
                    R.string.soundTip,
                    /**
                     * 取消提示
                     */
                    R.string.no,
                    /**
                     * 取消动作
                     */
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getBaseApplication().soundSwitch = "off";
                            // 保存音效设置
                            SharedPrefsUtil.put("sound.key", "off");
                            SoundUtil.setEnabled(!"off".equals(getBaseApplication().soundSwitch));
                        }

                    },
                    /**
                     * 确定提示
                     */
                    R.string.yes,
                    /**
                     * 确定动作
                     */
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getBaseApplication().soundSwitch = "on";
                            // 保存音效设置
                            SharedPrefsUtil.put("sound.key", "on");
                            SoundUtil.setEnabled(!"off".equals(getBaseApplication().soundSwitch));
                        }
                    });
            // false tells the caller that no choice was stored yet while the prompt is showing;
            // true means one exists.
            return false;
        }
        return true;
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        // Exposes this activity to the layout's binding expressions.
        binding.setActivity(this);
        // Every slot reports its captures back to captured.
        binding.beeView2.setCaptureListener(this);
        binding.beeView3.setCaptureListener(this);
        binding.beeView4.setCaptureListener(this);
        binding.beeView5.setCaptureListener(this);
        binding.beeView6.setCaptureListener(this);
        binding.beeView7.setCaptureListener(this);
        binding.beeView8.setCaptureListener(this);
        binding.beeView9.setCaptureListener(this);
        binding.beeView10.setCaptureListener(this);
        binding.beeView1.setCaptureListener(this);
    }

    /**
     * 如果距离上一次请求时间超过三分钟，则重新请求
     */
    @Override
    protected void onRegisterListeners() {
        super.onRegisterListeners();

        // 180000 ms is three minutes. lastRequestTime starts at 0 and is set only on success, so
        // the first call and any call after a failure always fetch.
        if (System.currentTimeMillis() - lastRequestTime > 180000L) {
            // Bees of the old round are hidden before new data arrives.
            for (BeeView shownBeeView : shownBeeViews) {
                shownBeeView.stopFly();
                shownBeeView.setVisibility(View.INVISIBLE);
            }
            // Logged-out users get no fetch, so the screen keeps its current state.
            if (getBaseApplication().loggedIn) {
                if (errorDialog != null && errorDialog.isShowing()) {
                    errorDialog.dismiss();
                }
                // The request is sent once the loading dialog is showing. Code 33 is the one
                // retryRequest handles.
                loadingDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        HomeRequests.requestHomepage(BeeActivity.this, 33, loadingDialog);
                    }
                });
            }
        }
    }

    /**
     * 从网络服务器请求数据失败后执行的动作
     */
    public void getMainFailure() {
        cancelDialog(loadingDialog);
        // Retry goes back through onRegisterListeners; because a failure leaves lastRequestTime
        // unchanged, the three-minute check passes again.
        errorDialog = showNetworkErrorDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 提示网络错误后，如果用户选择重试，则此处进入重试逻辑
                onRegisterListeners();
            }
        });
    }

    /**
     * 从网络服务器请求数据成功后执行的动作
     *
     * @param mainBean 主页面数据
     */
    public void getMainSuccess(MainBean mainBean) {
        cancelDialog(loadingDialog);
        // Only a successful reply starts a new three-minute window.
        lastRequestTime = System.currentTimeMillis();
        try {
            // A reply without usable user info is logged and skipped; the binding then shows
            // whatever user the application already holds.
            getBaseApplication().setUser(mainBean.getUserInfo());
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
        }
        binding.setUser(getBaseApplication().userInfo);
        try {
            // If the bee list is missing, bees keeps its previous contents, and refreshBees works
            // from those.
            bees = mainBean.getBeeList().getList();
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
        }
        refreshBees(bees);
    }

    /**
     * 请求确认
     *
     * @param retryCode 重试时所需要的code
     * @param retryDialog 重试时需要的对话框
     */
    @Override
    public void retryRequest(int retryCode, AlertDialog retryDialog) {
        super.retryRequest(retryCode, retryDialog);
        switch (retryCode) {
            // 33 is the home request code from onRegisterListeners; other codes fall through.
            case 33:
                // 重新请求
                HomeRequests.requestHomepage(this, retryCode, retryDialog);
                break;
            default:
                break;
        }
    }

    /**
     * 蜜蜂被捕捉后调用
     *
     * @param beeView 被捕捉的蜜蜂视图
     */
    @Override
    public void captured(BeeView beeView) {
        // Collect is sent for every capture, before checking whether the round is over.
        HomeRequests.collectBee(this, 17, beeView.getScheduleId());
        // 本轮蜜蜂全部被捕捉后，显示剩余的蜜蜂
        boolean next = true;
        // A round ends only when every shown bee is captured. Then the next batch is shown, or the
        // animations start if none remain.
        for (BeeView shownBeeView : shownBeeViews) {
            if (!shownBeeView.isCaptured()) {
                next = false;
                break;
            }
        }
        if (next) {
            refreshBees(bees);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bee);

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false, 0.2f)
                .transparentBar()
                .init();
        ImmersionBar.setStatusBarView(this, findViewById(R.id.stateBar));
        initPage();
    }

    @Override
    protected void onDestroy() {
        // Sound resources are released and every running animation is stopped before the
        // superclass tears down.
        SoundUtil.release();
        binding.floatView.stopFloat();
        binding.cloudView1.stopFly();
        binding.cloudView2.stopFly();
        binding.cloudView3.stopFly();
        binding.airplaneView.stopFly();
        // 停止蜜蜂的飞行效果
        for (BeeView shownBeeView : shownBeeViews) {
            shownBeeView.stopFly();
            shownBeeView.setVisibility(View.INVISIBLE);
        }
        super.onDestroy();
    }
}
