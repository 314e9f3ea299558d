/*
 * Edits the résumé's basic information: sex, domicile, birth year and month, first work year,
 * phone and email. On start it loads the stored record (request id 24), parses its JSON into a
 * bound BaseInfo object and keeps an MD5 of it. The picker methods, exposed to the layout through
 * setActivity, write their choices straight into that object. save() runs the field checks in a
 * fixed order, skips the network when the MD5 is unchanged, and otherwise sends the record
 * (request id 25). getParams and retryRequest key on the same two ids, and each callback cancels
 * its dialog before acting.
 */
package com.melnomex.seekfunbook.activity.attraction.resume;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.binding.ActivityBaseInfoBinding;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeBaseInfo;
import com.melnomex.seekfunbook.network.error.ErrorToaster;
import com.melnomex.seekfunbook.network.request.RequestHelper;
import com.melnomex.seekfunbook.network.response.Error;
import com.melnomex.seekfunbook.util.AssetJsonLoader;
import com.melnomex.seekfunbook.util.AppLog;
import com.melnomex.seekfunbook.util.DateUtil;
import com.melnomex.seekfunbook.util.DialogHelper;
import com.melnomex.seekfunbook.util.FieldDialogBuilder;
import com.melnomex.seekfunbook.util.KeyboardHelper;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;
import com.melnomex.seekfunbook.widget.wheelview.WheelListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 基本信息
 */
public class BaseInfoActivity extends BaseActivity
{
    /**
     * Binding for activity_base_info; every other method reads the views and the bound BaseInfo
     * through it, so it must be assigned before anything else runs.
     */
    private ActivityBaseInfoBinding baseInfoBinding;

    /**
     * Stored sex codes from R.array.sex, index-aligned with sexLabels: the wheel shows a label,
     * and the same index picks the code that is saved.
     */
    private List<String> sexValues;

    private List<String> sexLabels;

    /**
     * Year and month lists are built on first use and reused afterwards.
     */
    private List<String> bornYears;

    private List<String> bornMonths;

    /**
     * provinces is the key order of domicileMap; cities is the city list of the currently chosen
     * province and is replaced whenever the province wheel moves.
     */
    private List<String> provinces;

    private List<String> cities;

    private List<String> workStartYears;

    /**
     * 户口所在地
     */
    private LinkedHashMap<String, List<String>> domicileMap;

    /**
     * 第一列当前选中项
     */
    private int primaryIndex;

    /**
     * 第二列或单列当前选中项
     */
    private int secondaryIndex;

    /**
     * Shown while the load and save requests run; the request helpers receive them and the
     * callbacks cancel them.
     */
    private AlertDialog loadingDialog;

    private AlertDialog savingDialog;

    /**
     * The four picker-filled fields get only an empty check, unlike the phone and email
     * validators, which also match a pattern.
     */
    private FieldDialogBuilder sexValidator;

    private FieldDialogBuilder domicileValidator;

    private FieldDialogBuilder bornValidator;

    private FieldDialogBuilder workStartValidator;

    private FieldDialogBuilder phoneValidator;

    private FieldDialogBuilder emailValidator;

    /**
     * 原始信息Hash
     */
    private String baseInfoHash = "";


    /**
     * Shows the loading dialog and issues the load request (id 24) from its show callback, passing
     * that dialog along; also reused as the retry action after a failed load.
     */
    private void loadBaseInfo()
    {
        loadingDialog = showLoadingDialog(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(DialogInterface dialog)
            {
                RequestHelper.requestBaseInfo(BaseInfoActivity.this, 24, loadingDialog);
            }
        });
    }


    @Override
    protected void onPrepare()
    {
        super.onPrepare();

        // A LinkedHashMap, so the province wheel keeps the map's insertion order; domicile()
        // returns early when it is empty.
        domicileMap = AssetJsonLoader.loadJson(this, "location.json");


        // The validators hold views from baseInfoBinding, which is why the binding is set in
        // onCreate before initPage().
        sexValidator = new FieldDialogBuilder().setContext(this)
                .setEmptyTip(R.string.selectSex)
                .setEditText(baseInfoBinding.tvSex)
                .build();

        domicileValidator = new FieldDialogBuilder().setContext(this)
                .setEmptyTip(R.string.selectDomicile)
                .setEditText(baseInfoBinding.tvDomicile)
                .build();

        bornValidator = new FieldDialogBuilder().setContext(this)
                .setEmptyTip(R.string.selectBorn)
                .setEditText(baseInfoBinding.tvBorn)
                .build();

        workStartValidator = new FieldDialogBuilder().setContext(this)
                .setEmptyTip(R.string.selectWorkStart)
                .setEditText(baseInfoBinding.tvWorkStart)
                .build();

        // Phone and email patterns come from the application's launchData. Empty input shows
        // emptyTip, and a pattern mismatch shows errorTip.
        phoneValidator = new FieldDialogBuilder().setContext(this)
                .setRegex(getBaseApplication().launchData.get("val_reg_phone"))
                .setEmptyTip(R.string.enterPhone)
                .setErrorTip(R.string.enterCorrectPhone)
                .setEditText(baseInfoBinding.etPhone)
                .build();

        emailValidator = new FieldDialogBuilder().setContext(this)
                .setRegex(getBaseApplication().launchData.get("val_reg_email"))
                .setEmptyTip(R.string.enterEmail)
                .setErrorTip(R.string.enterCorrectEmail)
                .setEditText(baseInfoBinding.etEmail)
                .build();

    }


    @Override
    protected void initViews()
    {
        super.initViews();
        ((MelnomexToolbar) baseInfoBinding.toolbar).setTitleText(R.string.baseInfo)
                .setTitleColor(android.R.color.black)
                .setBackBtnResource(R.mipmap.ic_back_black)
                .showBackBtn();
        setupToolbar((MelnomexToolbar) baseInfoBinding.toolbar);
    }


    @Override
    protected void onBindData()
    {
        super.onBindData();
        // Exposes this activity to the layout so its public picker and save methods can be bound
        // to views.
        baseInfoBinding.setActivity(this);
    }


    @Override
    protected void onRegisterListeners()
    {
        super.onRegisterListeners();
        // Starts the first load; the pickers write into baseInfoBinding.getBaseInfo(), which only
        // getResumeBaseInfoSuccess sets in this class.
        loadBaseInfo();
    }


    /**
     * 性别选择
     *
     * @param sex 当前值
     */
    public void sex(String sex)
    {
        // Hides the soft keyboard, using etPhone as the view for the call, before the wheel opens;
        // every picker and save() do the same.
        KeyboardHelper.hideSoftInput(this, baseInfoBinding.etPhone);

        if (null == sexValues || null == sexLabels)
        {
            sexValues = Arrays.asList(getResources().getStringArray(R.array.sex));
            sexLabels = Arrays.asList(getResources().getStringArray(R.array.sexText));
        }

        // Preselects the current code; an unknown or null value gives indexOf -1 and falls back to
        // 0, so a sex not in sexValues opens on the first label.
        secondaryIndex = sexValues.indexOf(sex) < 0 ? 0 : sexValues.indexOf(sex);
        DialogHelper.showWheelDialog(this,
                sexLabels,
                secondaryIndex,
                new WheelListView.OnItemChangedListener()
                {
                    @Override
                    public void onItemChanged(boolean isUserScrolling, int newValue, String item)
                    {
                        // Only changes reported with the flag true move the index; the others
                        // leave the preselected value as it is.
                        if (isUserScrolling)
                        {
                            secondaryIndex = newValue;
                        }
                    }
                },
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Saves the code, not the label, at the last reported index;
                        // secondaryIndex is shared with the other pickers, and each of them resets
                        // it before showing its dialog.
                        baseInfoBinding.getBaseInfo().setSex(sexValues.get(secondaryIndex));
                    }
                });
    }


    /**
     * 出生年月
     *
     * @param year  当前出生年
     * @param month 当前出生月
     */
    public void born(String year, String month)
    {
        KeyboardHelper.hideSoftInput(this, baseInfoBinding.etPhone);

        // Entries 0 and 2 bound the listed years; entry 1 seeds the defaults below.
        int todayInfo[] = DateUtil.getYearRange();

        if (null == bornYears)
        {
            bornYears = new ArrayList<>();
            // Inclusive bounds: a range whose ends differ by 60 yields 61 entries.
            for (int i = todayInfo[0]; i <= todayInfo[2]; i++)
            {
                bornYears.add(String.valueOf(i));
            }
        }

        if (TextUtils.isEmpty(year))
        {
            // No stored year: opens eighteen below todayInfo[1], falling to index 0 if that value
            // is not in the list.
            year = String.valueOf(todayInfo[1] - 18);
        }

        primaryIndex = bornYears.indexOf(year) < 0 ? 0 : bornYears.indexOf(year);

        if (null == bornMonths)
        {
            bornMonths = Arrays.asList(getResources().getStringArray(R.array.month));
        }

        // A missing or unmatched month falls back to the first entry of R.array.month.
        secondaryIndex = bornMonths.indexOf(month) < 0 ? 0 : bornMonths.indexOf(month);

        DialogHelper.showTwoWheelDialog(this,
                bornYears,
                primaryIndex,
                bornMonths,
                secondaryIndex,
                new WheelListView.OnItemSelectedListener()
                {
                    @Override
                    public void onItemSelected(boolean scroll, int newValue, String item, WheelListView view)
                    {
                        if (scroll)
                        {
                            primaryIndex = newValue;
                        }
                    }
                },
                new WheelListView.OnItemChangedListener()
                {
                    @Override
                    public void onItemChanged(boolean scroll, int newValue, String item)
                    {
                        if (scroll)
                        {
                            secondaryIndex = newValue;
                        }
                    }
                },
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Writes both columns from the last reported indices; the month list does
                        // not depend on the chosen year.
                        baseInfoBinding.getBaseInfo().setBornYear(bornYears.get(primaryIndex));
                        baseInfoBinding.getBaseInfo().setBornMonth(bornMonths.get(secondaryIndex));
                    }
                });
    }


    /**
     * 户口所在地
     *
     * @param provinceLabel 当前所在省
     * @param cityLabel     当前所在市
     */
    public void domicile(String provinceLabel, String cityLabel)
    {
        KeyboardHelper.hideSoftInput(this, baseInfoBinding.etPhone);

        // No dialog is shown when the loaded map has no entries.
        if (domicileMap.isEmpty())
        {
            return;
        }

        if (null == provinces)
        {
            provinces = new ArrayList<>(domicileMap.keySet());
        }

        // An unknown province opens on the first province, and that province's cities fill the
        // second column.
        primaryIndex = provinces.indexOf(provinceLabel) < 0 ? 0 : provinces.indexOf(provinceLabel);

        cities = domicileMap.get(provinces.get(primaryIndex));

        // A province with no cities shows no dialog, so onClick never calls cities.get on an empty
        // list.
        if (cities.size() <= 0)
        {
            return;
        }

        secondaryIndex = cities.indexOf(cityLabel) < 0 ? 0 : cities.indexOf(cityLabel);

        DialogHelper.showTwoWheelDialog(this,
                provinces,
                primaryIndex,
                cities,
                secondaryIndex,
                new WheelListView.OnItemSelectedListener()
                {
                    @Override
                    public void onItemSelected(boolean scroll, int newValue, String item, WheelListView view)
                    {
                        if (scroll)
                        {
                            // Changing province swaps in its city list and resets the city index
                            // to 0, so onClick never uses an index left over from another
                            // province's longer list.
                            primaryIndex = newValue;
                            cities = domicileMap.get(provinces.get(newValue));
                            secondaryIndex = 0;
                            view.setItems(cities, secondaryIndex);
                        }
                    }
                },
                new WheelListView.OnItemChangedListener()
                {
                    @Override
                    public void onItemChanged(boolean scroll, int newValue, String item)
                    {
                        if (scroll)
                        {
                            secondaryIndex = newValue;
                        }
                    }
                },
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Reads cities, which onItemSelected may have replaced, so the city comes
                        // from the list of the province last reported.
                        baseInfoBinding.getBaseInfo().setDomicileProv(provinces.get(primaryIndex));
                        baseInfoBinding.getBaseInfo().setDomicileCity(cities.get(secondaryIndex));
                    }
                });
    }


    /**
     * 入职日期
     *
     * @param year 当前入职日期
     */
    public void workStart(String year)
    {
        KeyboardHelper.hideSoftInput(this, baseInfoBinding.etPhone);

        int todayInfo[] = DateUtil.getYearRange();

        if (null == workStartYears)
        {
            workStartYears = new ArrayList<>();
            for (int i = todayInfo[0]; i <= todayInfo[2]; i++)
            {
                workStartYears.add(String.valueOf(i));
            }
        }

        if (TextUtils.isEmpty(year))
        {
            // A missing start year opens on todayInfo[1] itself, unlike born(), which subtracts
            // 18.
            year = String.valueOf(todayInfo[1]);
        }

        secondaryIndex = workStartYears.indexOf(year) < 0 ? 0 : workStartYears.indexOf(year);

        DialogHelper.showWheelDialog(this,
                workStartYears,
                secondaryIndex,
                new WheelListView.OnItemChangedListener()
                {
                    @Override
                    public void onItemChanged(boolean isUserScrolling, int newValue, String item)
                    {
                        if (isUserScrolling)
                        {
                            secondaryIndex = newValue;
                        }
                    }
                },
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Stores the year string at the last reported index.
                        baseInfoBinding.getBaseInfo().setWorkStartYear(workStartYears.get(secondaryIndex));
                    }
                });
    }


    /**
     * 更新基本信息
     */
    public void save()
    {
        KeyboardHelper.hideSoftInput(this, baseInfoBinding.etPhone);

        // Checks run in a fixed order and stop at the first failure, so only one field's tip
        // appears at a time.
        if (!sexValidator.validate())
        {
            return;
        }

        if (!domicileValidator.validate())
        {
            return;
        }

        if (!bornValidator.validate())
        {
            return;
        }

        if (!workStartValidator.validate())
        {
            return;
        }

        if (!phoneValidator.validate())
        {
            return;
        }

        if (!emailValidator.validate())
        {
            return;
        }

        // An empty hash means no record was parsed on load; then the data always goes to the
        // server.
        if (!TextUtils.isEmpty(baseInfoHash))
        {
            // Unchanged since load: shows success and closes with no request and without
            // setResult(RESULT_OK), unlike saveSuccess.
            if (baseInfoHash.equals(baseInfoBinding.getBaseInfo().generateMD5()))
            {
                ToastUtil.showToast(this, R.string.saveSuccess);
                finish();
                return;
            }
        }

        savingDialog = showDialog(R.string.saving, new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(DialogInterface dialog)
            {
                RequestHelper.saveResume(BaseInfoActivity.this, 25, savingDialog);
            }
        });
    }


    @Override
    public Map<String, String> getParams(int method)
    {
        // 请求参数
        Map<String, String> params = new HashMap<>();

        // 24 carries only the page marker; 25 adds the save type and the whole BaseInfo as a JSON
        // string; other ids go to the base class.
        switch (method)
        {
            case 24:
                // 页面标识
                params.put("page", "A");
                break;

            // type is "A" while no original hash exists, otherwise "U".
            case 25:
                // 保存类型
                params.put("type", TextUtils.isEmpty(baseInfoHash) ? "A" : "U");
                // 页面标识
                params.put("page", "A");
                // 当前的数据
                params.put("baseInfo", JSONObject.toJSONString(baseInfoBinding.getBaseInfo()));
                // Logs the same JSON string that is sent.
                AppLog.logInfo(JSONObject.toJSONString(baseInfoBinding.getBaseInfo()));
                break;

            default:
                return super.getParams(method);
        }

        return params;

    }


    public void getResumeBaseInfoFailure()
    {
        cancelDialog(loadingDialog);
        showNetworkErrorDialog(new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Retrying reruns loadBaseInfo, which shows a fresh loading dialog.
                loadBaseInfo();
            }
        });
    }


    public void getResumeBaseInfoSuccess(ResumeBaseInfo response)
    {
        cancelDialog(loadingDialog);

        ResumeBaseInfo.BaseInfo baseInfo = null;

        try
        {
            // The record arrives as a JSON string inside the response and is parsed separately;
            // the hash is taken right away, so it reflects the data as loaded.
            baseInfo = JSONObject.parseObject(response.getBaseInfo().getBaseInfoJson(), ResumeBaseInfo.BaseInfo.class);
            baseInfoHash = baseInfo.generateMD5();
        }
        catch (Exception e)
        {
            // Any failure in parsing or hashing is logged and replaced by an empty BaseInfo;
            // baseInfoHash keeps its earlier value, empty on a first load, so a later save sends
            // type "A".
            AppLog.logFatal(e.getMessage());
            baseInfo = new ResumeBaseInfo.BaseInfo();
        }

        baseInfoBinding.setResumeBaseInfo(response);
        baseInfoBinding.setBaseInfo(baseInfo);
    }


    public void saveSuccess()
    {
        cancelDialog(savingDialog);
        ToastUtil.showToast(this, R.string.saveSuccess);
        // In this class, RESULT_OK is set only here, after the server confirms the save.
        setResult(RESULT_OK);
        finish();
    }


    public void saveFailure(Error error)
    {
        cancelDialog(savingDialog);
        ErrorToaster.showError(this, error);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The binding must exist before initPage(), since the hooks dereference baseInfoBinding.
        baseInfoBinding = DataBindingUtil.setContentView(this, R.layout.activity_base_info);

        initPage();
    }


    @Override
    public void retryRequest(int method, AlertDialog dialog)
    {
        // Base handling runs first; then the request with the same id is issued again with the
        // given dialog; other ids do nothing here.
        super.retryRequest(method, dialog);
        switch (method)
        {
            case 24:
                RequestHelper.requestBaseInfo(this, method, dialog);
                break;

            case 25:
                RequestHelper.saveResume(BaseInfoActivity.this, method, dialog);
                break;

            default:
                break;
        }
    }

}
