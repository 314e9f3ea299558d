/*
 * Edits one activity-experience entry of a resume, either a new one or one passed in through the
 * "attest.key" extra, and saves or deletes it through RequestHelper.saveResume under request code
 * 25. The entry is bound to the layout, so field edits, the date wheels and the description
 * returned from DescActivity all write into binding.getActivity(). A hash taken on load marks
 * whether the entry is new, and lets save skip the request when nothing has changed. The action
 * field carries "U" or "D" from save or the delete menu to getParams and saveSuccess, so it is set
 * before the saving dialog starts the request.
 */
package com.melnomex.seekfunbook.activity.attraction.resume;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity.Activity;
import com.melnomex.seekfunbook.binding.ActivityAttestBinding;
import com.melnomex.seekfunbook.network.error.ErrorToaster;
import com.melnomex.seekfunbook.network.request.RequestHelper;
import com.melnomex.seekfunbook.network.response.Error;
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
import java.util.List;
import java.util.Map;

public class ActivityAttestActivity extends BaseActivity {
    private ActivityAttestBinding binding;

    private Activity activity;
    /**
     * Hash of the entry as loaded. When it is empty the entry is treated as new: no delete menu is
     * shown, and getParams sends type "A" with seq "0".
     */
    private String originalMd5 = "";

    private FieldDialogBuilder activityNameValidator;
    private FieldDialogBuilder sponsorValidator;
    private FieldDialogBuilder startTimeValidator;
    private FieldDialogBuilder endTimeValidator;

    private android.support.v7.app.AlertDialog saveDialog;

    /**
     * Wheel contents and selected positions are shared between selectTime and the listeners it
     * registers, and the confirm click reads them when the dialog closes.
     */
    private List<String> years;
    private List<String> months;
    private List<String> days;
    private int yearIndex;
    private int monthIndex;
    private int dayIndex;
    private String action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_activity_attest);

        initPage();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();

        // Editing an existing entry depends on the caller passing it here. With no extra, a blank
        // Activity is bound instead.
        activity = (Activity) getIntent().getSerializableExtra("attest.key");
        if (activity == null) {
            activity = new Activity();
        }
        originalMd5 = activity.generateMD5();
        // Only a non-empty hash turns the toolbar menu into a delete action.
        if (!TextUtils.isEmpty(originalMd5)) {
            ((MelnomexToolbar) binding.toolbar).setMenuText(R.string.delete).setMenuColor(R.color.colorAccent);
        }
        binding.setActivity(activity);

        // Each validator ties an empty-field tip to one bound view. Save runs them in this order
        // and stops at the first failure.
        activityNameValidator = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string.enterActivityName).setEditText(binding.companyNameEdit).build();
        sponsorValidator = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string.enterSponsor).setEditText(binding.myPositionEdit).build();
        startTimeValidator = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string.selectActivityStartTime).setEditText(binding.workDescText).build();
        endTimeValidator = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string.selectActivityEndTime).setEditText(binding.workView).build();
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((MelnomexToolbar) binding.toolbar).setTitleText(R.string.activityExp).setTitleColor(android.R.color.black)
                .setBackBtnResource(R.mipmap.ic_back_black).showBackBtn();
        setupToolbar(((MelnomexToolbar) binding.toolbar));

    }

    @Override
    protected void onBindData() {
        super.onBindData();

        binding.setAttestActivity(this);
    }

    @Override
    public Map<String, String> getParams(int requestCode) {
        Map<String, String> params = new HashMap<>();
        switch (requestCode) {
            case 25:
                // For a new entry the type is always "A" and seq "0", whatever action holds.
                // Otherwise action ("U" or "D") and the entry's own seq are sent, and in both
                // cases the whole bound entry is serialized as JSON.
                params.put("type", TextUtils.isEmpty(originalMd5) ? "A" : action);
                params.put("seq", TextUtils.isEmpty(originalMd5) ? "0" : activity.getSeq());
                params.put("page", "H");
                params.put("activityExp", JSON.toJSONString(binding.getActivity()));
                break;
            default:
                return super.getParams(requestCode);
        }
        return params;
    }

    @Override
    public void onMenuSelected(int resId) {
        super.onMenuSelected(resId);

        switch (resId) {
            case R.id.tvMenu:
                // Deleting asks for confirmation first. Only the confirm button sets action to "D"
                // and sends the same code-25 request that saving uses.
                DialogHelper.showTwoButtonCancelableDialog(this, R.string.confirmDelete, R.string.cancel, null,
                        R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                action = "D";
                                // The request starts from the dialog's show listener, so it runs
                                // only once the saving dialog is visible and can be handed to
                                // RequestHelper.
                                saveDialog = showDialog(R.string.saving, new DialogInterface.OnShowListener() {
                                    @Override
                                    public void onShow(DialogInterface dialog) {
                                        RequestHelper.saveResume(ActivityAttestActivity.this,
                                                25, saveDialog);
                                    }
                                });
                            }
                        }, true, null);
                break;
        }
    }

    @Override
    public void retryRequest(int code, android.support.v7.app.AlertDialog dialog) {
        super.retryRequest(code, dialog);

        switch (code) {
            case 25:
                // Re-sends the save with whatever action is still set, so a retried delete stays a
                // delete.
                RequestHelper.saveResume(this, code, dialog);
                break;
        }
    }

    /**
     * Opens DescActivity with the current description. The edited text comes back through
     * onActivityResult under request code 8213.
     */
    public void activityDesc(String desc) {
        Intent intent = new Intent();
        intent.setClass(this, DescActivity.class);
        intent.putExtra("title.key", getString(R.string.activityDesc));
        intent.putExtra("page.key", "activityExp");
        intent.putExtra("desc.key", desc);

        startActivityForResult(intent, 8213);
    }

    public void save() {
        // The keyboard is closed before any validation runs.
        KeyboardHelper.hideSoftInput(this, binding.companyNameEdit);

        if (!activityNameValidator.validate()) {
            return;
        }
        if (!sponsorValidator.validate()) {
            return;
        }
        if (!startTimeValidator.validate()) {
            return;
        }
        if (!endTimeValidator.validate()) {
            return;
        }
        // The description has no edit view here, so its emptiness is checked directly and reported
        // with a toast.
        if (TextUtils.isEmpty(binding.getActivity().getActivityDesc())) {
            ToastUtil.showToast(this, R.string.enterActivityDesc);
            return;
        }
        // An existing entry whose hash still matches the loaded one is unchanged. The screen
        // reports success and closes without a request and without setting RESULT_OK.
        if (!TextUtils.isEmpty(originalMd5) && originalMd5.equals(binding.getActivity().generateMD5())) {
            ToastUtil.showToast(this, R.string.saveSuccess);
            finish();
            return;
        }

        // Save always sets "U". For a new entry getParams still sends "A", but saveSuccess then
        // shows the save toast.
        action = "U";
        saveDialog = showDialog(R.string.saving, new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                RequestHelper.saveResume(ActivityAttestActivity.this,
                        25, saveDialog);
            }
        });
    }

    public void saveSuccess() {
        cancelDialog(saveDialog);

        // matches the action by its hash first, then by its text
        switch (action.hashCode()) {
            // A one-character string's hashCode is its char value, so "U" lands in case 85 and "D"
            // in case 68.
            case 85:
                if (action.equals("U")) {
                    ToastUtil.showToast(this, R.string.saveSuccess);
                }
                break;
            case 68:
                if (action.equals("D")) {
                    ToastUtil.showToast(this, R.string.deleteSuccess);
                }
                break;
            default:
                break;
        }

        // RESULT_OK tells the caller the entry was saved or deleted.
        setResult(RESULT_OK);
        finish();
    }

    public void saveFailure(Error error) {
        cancelDialog(saveDialog);
        // The screen stays open after a failure, so the entry can be edited and saved again.
        ErrorToaster.showError(this, error);
    }

    public void selectTime(String year, String month, String day, final boolean isStart) {
        KeyboardHelper.hideSoftInput(this, binding.companyNameEdit);

        // date[0] and date[2] bound the year wheel inclusively, and date[1] is the default year
        // when none is given. For example, a range of 1990 to 2030 gives 41 entries.
        int[] date = DateUtil.getYearRange();

        years = new ArrayList<>();
        for (int i = date[0]; i <= date[2]; i++) {
            years.add(String.valueOf(i));
        }
        year = TextUtils.isEmpty(year) ? String.valueOf(date[1]) : year;
        // A value missing from its list falls back to position 0 rather than failing. For example,
        // a stored year outside the range selects the first year.
        yearIndex = years.indexOf(year) < 0 ? 0 : years.indexOf(year);
        months = Arrays.asList(getResources().getStringArray(R.array.month));
        month = TextUtils.isEmpty(month) ? String.valueOf(DateUtil.getCurrentMonth()) : month;
        monthIndex = months.indexOf(month) < 0 ? 0 : months.indexOf(month);
        // Days come from the year and month strings resolved above, not from the indexes.
        days = DateUtil.getDaysOfMonth(year, month);
        day = TextUtils.isEmpty(day) ? String.valueOf(DateUtil.getCurrentDay()) : day;
        dayIndex = days.indexOf(day) < 0 ? 0 : days.indexOf(day);

        DialogHelper.showThreeWheelDialog(this, years, yearIndex, months, monthIndex, days, dayIndex, new WheelListView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(boolean isUserScroll, int index, String currentYear, WheelListView wheelView) {
                // Only user scrolls update the stored index, so programmatic changes to a wheel
                // are ignored.
                if (isUserScroll) {
                    yearIndex = index;
                }
            }
        }, new WheelListView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(boolean isUserScroll, int index, String currentMonth, WheelListView wheelView) {
                if (isUserScroll) {
                    monthIndex = index;
                    // Changing the month rebuilds the day list for the current year and month and
                    // resets the day to the first entry, so dayIndex cannot point past the end of
                    // a shorter month.
                    days = DateUtil.getDaysOfMonth(years.get(yearIndex), months.get(monthIndex));
                    dayIndex = 0;
                    wheelView.setItems(days, dayIndex);
                }
            }
        }, new WheelListView.OnItemChangedListener() {
            @Override
            public void onItemChanged(boolean isUserScroll, int index, String currentDay) {
                if (isUserScroll) {
                    dayIndex = index;
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm click writes the three chosen values into either the start or the
                // end fields of the bound entry, chosen by isStart.
                if (isStart) {
                    binding.getActivity().setStartYear(years.get(yearIndex));
                    binding.getActivity().setStartMonth(months.get(monthIndex));
                    binding.getActivity().setStartDay(days.get(dayIndex));
                } else {
                    binding.getActivity().setEndYear(years.get(yearIndex));
                    binding.getActivity().setEndMonth(months.get(monthIndex));
                    binding.getActivity().setEndDay(days.get(dayIndex));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 8213:
                // A cancelled description screen leaves the stored description unchanged.
                if (resultCode != RESULT_OK) {
                    return;
                }
                binding.getActivity().setActivityDesc(data.getStringExtra("desc.key"));
                break;
            default:
                break;
        }
    }

}
