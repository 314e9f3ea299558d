/*
 * Edits a resume's job intention: position, industry, place and salary range. On start it requests
 * the intention list (request 24), takes the first entry, parses its JSON expectedInfo into the
 * bound Intention and keeps an MD5 of it. The place and salary pickers and the industry screen all
 * write their choices into that same bound object. save() checks the fields, compares the object
 * with the stored MD5 and, if it changed, sends it as request 25. getParams and retryRequest key
 * on the same request ids, so an id added to one needs handling in the other.
 */
package com.melnomex.seekfunbook.activity.attraction.resume;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.common.Link2ListActivity;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.binding.IntentionBinding;
import com.melnomex.seekfunbook.bean.attraction.resume.IntentionList;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeIntention;
import com.melnomex.seekfunbook.network.error.ErrorToaster;
import com.melnomex.seekfunbook.network.request.RequestHelper;
import com.melnomex.seekfunbook.network.request.RequestHost;
import com.melnomex.seekfunbook.util.AppLog;
import com.melnomex.seekfunbook.util.AssetJsonLoader;
import com.melnomex.seekfunbook.util.DialogHelper;
import com.melnomex.seekfunbook.util.FieldDialogBuilder;
import com.melnomex.seekfunbook.util.KeyboardHelper;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;
import com.melnomex.seekfunbook.widget.wheelview.WheelListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IntentionActivity extends BaseActivity {

    /**
     * Layout binding; it also holds the Intention object that every picker writes into and that
     * getParams serializes on save.
     */
    private IntentionBinding binding;
    /**
     * Maps province names to their city lists, loaded from location.json; the map's insertion
     * order gives the order of the province wheel.
     */
    private LinkedHashMap<String, List<String>> locations;
    private List<String> provinces;
    private List<String> cities;
    private List<String> salaries;
    private List<String> maxSalaries;
    /**
     * Left-wheel position, shared by the place dialog (province) and the salary dialog (minimum
     * salary), so it only means something for whichever dialog was opened last.
     */
    private int provinceIndex;
    /**
     * Right-wheel position, shared in the same way for city and maximum salary.
     */
    private int cityIndex;

    private AlertDialog intentionDialog;
    private AlertDialog saveDialog;

    /**
     * Each validator checks one bound field and shows its empty tip.
     */
    private FieldDialogBuilder positionValidator;
    private FieldDialogBuilder industryValidator;
    private FieldDialogBuilder placeValidator;
    private FieldDialogBuilder salaryValidator;
    /**
     * The loaded record; its seq is sent when an existing intention is saved again.
     */
    private ResumeIntention resumeIntention;
    /**
     * MD5 of the intention as loaded. It stays empty when nothing was loaded or parsing failed, so
     * save() never skips the request and sends type A.
     */
    private String intentionMd5 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overridden hooks below read binding, so it is assigned before initPage().
        binding = DataBindingUtil.setContentView(this, R.layout
                .activity_intention);
        initPage();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        //init json
        locations = AssetJsonLoader.loadJson(this, "location.json");

        //init field picker
        positionValidator = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string
                .enterPosition).
                setEditText(binding.positionEdit).build();
        industryValidator = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string
                .selectIndustry)
                .setEditText(binding.industryValue).build();
        placeValidator = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string.selectPlace)
                .setEditText(binding.placeValue).build();
        salaryValidator = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string.selectSalary)
                .setEditText
                        (binding.salaryValue).build();
    }

    @Override
    protected void initViews() {
        super.initViews();
        MelnomexToolbar toolbar = ((MelnomexToolbar) binding.toolbar);
        toolbar.setTitleText(R.string.intention).setTitleColor(android.R.color.black)
                .setBackBtnResource(R.mipmap.ic_back_black).showBackBtn();
        setupToolbar((MelnomexToolbar) binding.toolbar);
    }


    @Override
    protected void onBindData() {
        super.onBindData();
        binding.setActivity(this);
    }

    @Override
    protected void onRegisterListeners() {
        super.onRegisterListeners();
        loadIntentionList();
    }


    private void loadIntentionList() {
        // The request is sent from the dialog's show callback, so it starts only once the loading
        // dialog is up; both result callbacks close the same dialog field.
        intentionDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                RequestHelper.requestIntentionList(IntentionActivity.this, 24, intentionDialog);
            }
        });
    }


    @Override
    public Map<String, String> getParams(int requestId) {
        Map<String, String> params = new HashMap<>();
        // These ids must match the ones passed to RequestHelper in loadIntentionList, save and
        // retryRequest.
        switch (requestId) {
            case 24: {
                params.put("page", "D");
                break;
            }
            case 25: {
                String seq;
                // With no loaded MD5 the intention goes out with type A and seq "0"; after a
                // successful load it goes with type U and the loaded record's seq.
                if (TextUtils.isEmpty(intentionMd5)) {
                    params.put("type", "A");
                    seq = "0";
                } else {
                    params.put("type", "U");
                    seq = resumeIntention.getSeq();
                }
                params.put("seq", seq);
                params.put("page", "D");
                // The whole bound Intention, including the picker and industry results, is
                // serialized with fastjson as expectedInfo.
                params.put("expectedInfo", JSON.toJSONString(binding.getIntention()));
                break;
            }
            default: {
                return super.getParams(requestId);
            }
        }
        return params;
    }


    public void getResumeIntentionListFailure() {
        cancelDialog(intentionDialog);
        // Retrying re-runs loadIntentionList, which opens a new loading dialog and sends request
        // 24 again.
        showNetworkErrorDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadIntentionList();
            }
        });
    }

    public void getResumeIntentionListSuccess(IntentionList response) {
        cancelDialog(intentionDialog);
        ResumeIntention.Intention parseObject;
        try {
            // Only the first entry is used. An empty or null list, or unparsable expectedInfo,
            // lands in the catch, which binds a blank Intention and leaves intentionMd5 unchanged.
            resumeIntention = response.getExpectedInfoList().get(0);
            parseObject = JSONObject.parseObject(resumeIntention.getExpectedInfo(), ResumeIntention.Intention.class);
            intentionMd5 = parseObject.generateMD5();

        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
            parseObject = new ResumeIntention.Intention();
        }
        // Binding this object fills the form; the pickers later write into this same instance
        // through binding.getIntention().
        binding.setIntention(parseObject);
    }

    public void place(String province, String city) {
        KeyboardHelper.hideSoftInput(this, binding.positionEdit);
        if (locations.isEmpty()) {
            return;
        }
        // The province list is built once from the map keys and reused on later calls.
        if (provinces == null) {
            provinces = new ArrayList<>(locations.keySet());
        }
        // A province not found, or empty, falls back to index 0; the city lookup below follows the
        // same rule.
        provinceIndex = provinces.indexOf(province) < 0 ? 0 : provinces.indexOf(province);
        cities = locations.get(provinces.get(provinceIndex));
        if (cities.size() <= 0) {
            return;
        }
        cityIndex = cities.indexOf(city) >= 0 ? cities.indexOf(city) : 0;
        DialogHelper.showTwoWheelDialog(this, provinces, provinceIndex, cities,
                cityIndex, new WheelListView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(boolean isUserChange, int index, String item,
                                       WheelListView wheelListView) {
                // Only user scrolls of the province wheel reload the city wheel, which is reset to
                // its first entry so an old city index never points into a new list.
                if (isUserChange) {
                    provinceIndex = index;
                    cities = locations.get(provinces.get(index));
                    cityIndex = 0;
                    wheelListView.setItems(cities, cityIndex);
                }
            }
        }, new WheelListView.OnItemChangedListener() {
            @Override
            public void onItemChanged(boolean isUserChange, int index, String item) {
                if (isUserChange) {
                    cityIndex = index;
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, the indexes kept current by the two listeners above are turned into
                // names and stored in the bound intention.
                binding.getIntention().setExpectedProv(provinces.get(provinceIndex));
                binding.getIntention().setExpectedCity(cities.get(cityIndex));
            }
        });
    }

    public void salary(String expectedSalaryMin, String expectedSalaryMax) {
        KeyboardHelper.hideSoftInput(this, binding.positionEdit);
        // Built once: 50 entries, "1" to "49", then the leftMaxSalary label at index 49.
        if (salaries == null) {
            salaries = new ArrayList<>();
            for (int i = 0; i < 50; i++) {
                salaries.add(i == 49 ? getString(R.string.leftMaxSalary) : i + 1 + "");
            }
        }
        // A stored "99999" is mapped to the label used in the lists so the lookups below can find
        // it: leftMaxSalary for the minimum, unlimited for the maximum.
        if ("99999".equals(expectedSalaryMin)) {
            expectedSalaryMin = getString(R.string.leftMaxSalary);
        } else {
            expectedSalaryMin = TextUtils.isEmpty(expectedSalaryMin) ? expectedSalaryMin :
                    expectedSalaryMin + "";
        }
        if ("99999".equals(expectedSalaryMax)) {
            expectedSalaryMax = getString(R.string.unlimited);
        } else {
            expectedSalaryMax = TextUtils.isEmpty(expectedSalaryMax) ? expectedSalaryMax :
                    expectedSalaryMax + "";
        }
        // An unknown or empty minimum falls back to index 0. For example, a minimum of "5" gives
        // index 4, and its maximum list then starts at "6".
        provinceIndex = salaries.indexOf(expectedSalaryMin) < 0 ? 0 : salaries.indexOf
                (expectedSalaryMin);
        maxSalaries = buildSalaryRange(salaries, provinceIndex);

        cityIndex = maxSalaries.indexOf(expectedSalaryMax) >= 0 ? maxSalaries.indexOf
                (expectedSalaryMax) : 0;
        DialogHelper.showTwoWheelDialog(this, salaries, provinceIndex, maxSalaries,
                cityIndex, new WheelListView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(boolean isUserChange, int index, String item,
                                       WheelListView wheelListView) {
                // Changing the minimum rebuilds the maximum list and resets it to its first entry,
                // so the maximum choices always start above the minimum.
                if (isUserChange) {
                    provinceIndex = index;
                    maxSalaries = buildSalaryRange(salaries, provinceIndex);
                    cityIndex = 0;
                    wheelListView.setItems(maxSalaries, cityIndex);
                }
            }
        }, new WheelListView.OnItemChangedListener() {
            @Override
            public void onItemChanged(boolean isUserChange, int index, String item) {
                if (isUserChange) {
                    cityIndex = index;
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing the last minimum entry stores "99999" with an empty maximum. Otherwise
                // both shown strings are stored and displayed through the salary format string.
                if (provinceIndex == salaries.size() - 1) {
                    binding.salaryValue.setText(getString(R.string.leftMaxSalary));
                    binding.getIntention().setExpectedSalaryMin("99999");
                    binding.getIntention().setExpectedSalaryMax("");
                } else {
                    binding.salaryValue.setText(String.format(getString(R.string.salary),
                            salaries.get(provinceIndex), maxSalaries.get(cityIndex)));
                    binding.getIntention().setExpectedSalaryMin(salaries.get(provinceIndex)
                            .replace("", ""));
                    binding.getIntention().setExpectedSalaryMax(maxSalaries.get(cityIndex).replace
                            ("", ""));
                }
            }
        });
    }

    /**
     * Builds the maximum choices for a minimum index. Index 49 (the last entry) gives only the
     * unlimited label. Any other index gives the entries after it up to "49", then the maxSalary
     * label. For example, index 0 ("1") gives "2" to "49" plus the label, and index 48 ("49")
     * gives the label alone.
     */
    private List<String> buildSalaryRange(List<String> salaries, int provinceIndex) {
        List<String> list = new ArrayList<>();
        if (provinceIndex == salaries.size() - 1) {
            list.add(getString(R.string.unlimited));
            return list;
        }
        list.addAll(salaries.subList(provinceIndex + 1, salaries.size() - 1));
        list.add(getString(R.string.maxSalary));
        return list;
    }

    /**
     * Opens the shared two-level list screen on industry.json, starting at the current selection;
     * the pick returns to onActivityResult under request code 8212.
     */
    public void industry(String expectedIndustryLevel1, String expectedIndustryLevel2) {
        Intent intent = new Intent();
        intent.setClass(this, Link2ListActivity.class);
        intent.putExtra("level1.key", expectedIndustryLevel1);
        intent.putExtra("level2.key", expectedIndustryLevel2);
        intent.putExtra("json.key", "industry.json");
        startActivityForResult(intent, 8212);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, or a cancelled pick, leave the industry fields untouched.
        if (requestCode != 8212) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        binding.getIntention().setExpectedIndustryLevel1(data.getStringExtra("level1.key"));
        binding.getIntention().setExpectedIndustryLevel2(data.getStringExtra("level2.key"));
    }


    public void save() {
        KeyboardHelper.hideSoftInput(this, binding.positionEdit);
        // Fields are checked in on-screen order, and only the first empty one shows its tip.
        if (!positionValidator.validate()) {
            return;
        }
        if (!industryValidator.validate()) {
            return;
        }
        if (!placeValidator.validate()) {
            return;
        }
        if (!salaryValidator.validate()) {
            return;
        }
        //nothing changed since loading, so nothing to send
        if (!TextUtils.isEmpty(intentionMd5) && intentionMd5.equals(binding.getIntention()
                .generateMD5())) {
            ToastUtil.showToast(this, R.string.saveSuccess);
            finish();
            return;
        }
        // As with loading, the save request goes out only once the saving dialog is shown;
        // saveSuccess or saveFailure closes it.
        saveDialog = showDialog(R.string.saving, new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                RequestHelper.saveResume((RequestHost) IntentionActivity.this, 25, saveDialog);
            }
        });

    }

    public void saveSuccess() {
        cancelDialog(saveDialog);
        ToastUtil.showToast(this, R.string.saveSuccess);
        setResult(RESULT_OK);
        finish();
    }

    public void saveFailure(com.melnomex.seekfunbook.network.response.Error error) {
        cancelDialog(saveDialog);
        ErrorToaster.showError(this, error);
    }

    @Override
    public void retryRequest(int requestId, AlertDialog dialog) {
        // Each id is re-sent with the same helper call that first issued it, reusing the dialog
        // passed in.
        super.retryRequest(requestId, dialog);
        switch (requestId) {
            case 24: {
                RequestHelper.requestIntentionList(this, requestId, dialog);
                break;
            }
            case 25: {
                RequestHelper.saveResume((RequestHost) this, requestId, dialog);
                break;
            }
        }
    }

}
