/*
 * Edits one free-text description chosen by the "page.key" extra. For "skill" and "evaluation" the
 * text is loaded from the server (id 24), hashed, and saved as a wrapped JSON object (id 25)
 * unless its MD5 still matches. For "work", "project", "activityExp" and "honorRecord" nothing is
 * fetched, and the validated text goes back to the caller in the result intent under "desc.key".
 * onPrepare sets the hint and empty tip for the key before building the validator, and the toolbar
 * menu item triggers the save or the return.
 */
package com.melnomex.seekfunbook.activity.attraction.resume;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.Evaluation;
import com.melnomex.seekfunbook.bean.attraction.resume.Skill;
import com.melnomex.seekfunbook.binding.DescBinding;
import com.melnomex.seekfunbook.network.error.ErrorToaster;
import com.melnomex.seekfunbook.network.request.RequestHelper;
import com.melnomex.seekfunbook.network.response.Error;
import com.melnomex.seekfunbook.util.AppLog;
import com.melnomex.seekfunbook.util.FieldDialogBuilder;
import com.melnomex.seekfunbook.util.KeyboardHelper;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.util.crypto.Md5Utils;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;

import java.util.HashMap;
import java.util.Map;

/**
 * 简历各页面描述部分
 */
public class DescActivity extends BaseActivity
{
    /**
     * Binding for activity_desc; holds the edited text as its description variable.
     */
    private DescBinding descBinding;

    /**
     * Checks that descEdit is not empty; its tip is chosen per page key in onPrepare.
     */
    private FieldDialogBuilder contentValidator;

    /**
     * Value of the "page.key" extra; every switch on it throws NullPointerException if the extra
     * is absent, because switching on a null String does so.
     */
    private String pageKey;

    /**
     * 原始内容的Hash
     */
    private String originalHash;

    /**
     * Shown during the load and save requests; cancelled by the matching callbacks.
     */
    private AlertDialog loadingDialog;

    private AlertDialog savingDialog;


    /**
     * 更新技能描述和自我评价
     */
    private void saveDesc()
    {
        if (!contentValidator.validate())
        {
            return;
        }

        // originalHash starts null and is set only by a successful load; TextUtils.isEmpty treats
        // null as empty.
        if (!TextUtils.isEmpty(originalHash))
        {
            // Same text as loaded: shows success and finishes with no request and no RESULT_OK.
            if (originalHash.equals(Md5Utils.md5(descBinding.getDescription())))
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
                RequestHelper.saveResume(DescActivity.this, 25, savingDialog);
            }
        });
    }


    /**
     * 获取技能描述和自我评价
     */
    private void fetchContent()
    {
        loadingDialog = showLoadingDialog(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(DialogInterface dialog)
            {
                // fetchContent is called only for these two keys, from onRegisterListeners and the
                // failure retries.
                switch (pageKey)
                {
                    case "evaluation":
                        RequestHelper.requestEvaluation(DescActivity.this, 24, loadingDialog);
                        break;

                    case "skill":
                        RequestHelper.requestSkill(DescActivity.this, 24, loadingDialog);
                        break;

                    default:
                        break;
                }
            }
        });
    }


    @Override
    protected void onPrepare()
    {
        super.onPrepare();

        // Initial text comes from the caller; for skill and evaluation a successful load
        // overwrites it.
        descBinding.setDescription(getIntent().getStringExtra("desc.key"));
        // The builder is configured in steps: context and field here, the empty tip per key below,
        // and build() last.
        contentValidator = new FieldDialogBuilder().setContext(this).setEditText(descBinding.descEdit);
        pageKey = getIntent().getStringExtra("page.key");

        switch (pageKey)
        {
            case "skill":
                descBinding.descEdit.setHint(R.string.skillHint);
                contentValidator.setEmptyTip(R.string.enterSkill);
                break;

            case "work":
                descBinding.descEdit.setHint(R.string.enterWorkDesc);
                contentValidator.setEmptyTip(R.string.enterWorkDesc);
                break;

            case "project":
                descBinding.descEdit.setHint(R.string.enterProjectDesc);
                contentValidator.setEmptyTip(R.string.enterProjectDesc);
                break;

            case "evaluation":
                descBinding.descEdit.setHint(R.string.evaluationHint);
                contentValidator.setEmptyTip(R.string.enterEvaluation);
                break;

            case "activityExp":
                descBinding.descEdit.setHint(R.string.enterActivityDesc);
                contentValidator.setEmptyTip(R.string.enterActivityDesc);
                break;

            case "honorRecord":
                descBinding.descEdit.setHint(R.string.enterHonorDesc);
                contentValidator.setEmptyTip(R.string.enterHonorDesc);
                break;

            // Unknown keys get no hint and no empty tip.
            default:
                break;
        }

        contentValidator.build();

    }


    @Override
    protected void initViews()
    {
        // The title comes from the "title.key" extra, and the added menu text is the item
        // onMenuSelected reacts to.
        super.initViews();
        ((MelnomexToolbar) descBinding.toolbar).setTitleText(getIntent().getStringExtra("title.key"))
                .setTitleColor(android.R.color.black)
                .setBackBtnResource(R.mipmap.ic_back_black)
                .showBackBtn()
                .setMenuText(R.string.save)
                .setMenuColor(R.color.colorAccent);
        setupToolbar((MelnomexToolbar) descBinding.toolbar);
    }


    @Override
    protected void onRegisterListeners()
    {
        super.onRegisterListeners();

        // Only the server-backed keys load at start; the others edit the text passed in.
        switch (pageKey)
        {
            case "evaluation":
            case "skill":
                fetchContent();
                break;

            default:
                break;
        }
    }


    @Override
    public void onMenuSelected(int res)
    {
        super.onMenuSelected(res);

        // Ignores every menu id other than tvMenu.
        if (res != R.id.tvMenu)
        {
            return;
        }


        KeyboardHelper.hideSoftInput(this, descBinding.descEdit);
        switch (pageKey)
        {
            case "skill":
            case "evaluation":
                saveDesc();
                break;

            case "work":
            case "project":
            case "activityExp":
            case "honorRecord":
                // These keys never touch the network: after validation the text goes back to the
                // caller under "desc.key" with RESULT_OK.
                if (!contentValidator.validate())
                {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("desc.key", descBinding.getDescription());
                setResult(RESULT_OK, intent);
                finish();
                break;

            default:
                break;
        }


    }


    @Override
    public Map<String, String> getParams(int method)
    {
        // 请求参数
        Map<String, String> params = new HashMap<>();

        switch (method)
        {
            // Save: type "A" without an original hash, "U" otherwise; the text is wrapped in a
            // Skill or Evaluation and sent as JSON under a key matching its page.
            case 25:
                // 保存类型
                params.put("type", TextUtils.isEmpty(originalHash) ? "A" : "U");
                switch (pageKey)
                {
                    case "skill":
                        params.put("page", "C");
                        Skill skill = new Skill();
                        skill.setSkillDescription(descBinding.getDescription());
                        params.put("skillDescription", JSONObject.toJSONString(skill));
                        break;

                    case "evaluation":
                        params.put("page", "G");
                        Evaluation evaluation = new Evaluation();
                        evaluation.setSelfEvaluation(descBinding.getDescription());
                        params.put("selfEvaluation", JSONObject.toJSONString(evaluation));
                        break;

                    default:
                        break;
                }

                break;

            // Load sends only the page marker, "C" for skill and "G" for evaluation.
            case 24:
                switch (pageKey)
                {
                    case "skill":
                        params.put("page", "C");
                        break;

                    case "evaluation":
                        params.put("page", "G");
                        break;

                    default:
                        break;
                }
                break;

            default:
                return super.getParams(method);
        }

        return params;

    }


    public void getResumeSkillFailure()
    {
        cancelDialog(loadingDialog);
        showNetworkErrorDialog(new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Retrying reruns fetchContent, which shows a fresh loading dialog.
                fetchContent();
            }
        });
    }


    public void getResumeSkillSuccess(Skill response)
    {
        cancelDialog(loadingDialog);

        Skill skill = null;

        try
        {
            // The response field holds a JSON string that is parsed into a Skill; the hash is
            // taken from that parsed object.
            skill = JSONObject.parseObject(response.getSkillDescription(), Skill.class);
            originalHash = skill.generateMD5();
        }
        catch (Exception e)
        {
            // On failure: logged, an empty Skill is shown, and originalHash keeps its earlier
            // value, so a later save uses type "A" if none was set.
            AppLog.logFatal(e.getMessage());
            skill = new Skill();
        }

        descBinding.setDescription(skill.getSkillDescription());
    }


    public void getResumeEvaluationFailure()
    {
        cancelDialog(loadingDialog);
        showNetworkErrorDialog(new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                fetchContent();
            }
        });
    }


    public void getResumeEvaluationSuccess(Evaluation response)
    {
        cancelDialog(loadingDialog);

        Evaluation evaluation = null;

        try
        {
            // Same two-step parse and hash as for skills, using the selfEvaluation field.
            evaluation = JSONObject.parseObject(response.getSelfEvaluation(), Evaluation.class);
            originalHash = evaluation.generateMD5();
        }
        catch (Exception e)
        {
            AppLog.logFatal(e.getMessage());
            evaluation = new Evaluation();
        }

        descBinding.setDescription(evaluation.getSelfEvaluation());
    }


    public void saveSuccess()
    {
        cancelDialog(savingDialog);
        ToastUtil.showToast(this, R.string.saveSuccess);
        // Only this path reports RESULT_OK for the server-backed keys.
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

        // The binding must exist before initPage(), since the hooks read descBinding.
        descBinding = DataBindingUtil.setContentView(this, R.layout.activity_desc);

        initPage();
    }


    @Override
    public void retryRequest(int method, AlertDialog dialog)
    {
        // Reissues the load for the current key or the save, with the given dialog; other ids do
        // nothing here.
        super.retryRequest(method, dialog);
        switch (method)
        {
            case 24:
                switch (pageKey)
                {
                    case "skill":
                        RequestHelper.requestSkill(this, method, dialog);
                        break;

                    case "evaluation":
                        RequestHelper.requestEvaluation(this, method, dialog);
                        break;

                    default:
                        break;
                }
                break;

            case 25:
                RequestHelper.saveResume(DescActivity.this, method, dialog);
                break;

            default:
                break;
        }
    }

}
