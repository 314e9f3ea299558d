/*
 * Lets the user edit a nickname passed in through the nickname.key extra and saves it with request
 * id 9. save validates the field and skips the request when the value equals a non-empty original.
 * Otherwise it sends the change under a saving dialog, with getParams supplying the alias and
 * retryRequest resending the same id. saveSuccess returns RESULT_OK and closes the page.
 */
package com.melnomex.seekfunbook.activity.account;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.binding.ModifyNicknameBinding;
import com.melnomex.seekfunbook.network.error.ErrorToaster;
import com.melnomex.seekfunbook.network.request.AccountRequests;
import com.melnomex.seekfunbook.util.FieldDialogBuilder;
import com.melnomex.seekfunbook.util.KeyboardHelper;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;

import java.util.HashMap;
import java.util.Map;

public class ModifyNicknameActivity extends BaseActivity
{
    private ModifyNicknameBinding binding;
    /**
     * Value taken from the intent and kept to detect an unchanged save; it is null when the extra
     * is absent.
     */
    private String                originalNickname;
    private FieldDialogBuilder    nicknameValidator;
    private AlertDialog           requestDialog;

    @Override
    protected void onPrepare ()
    {
        super.onPrepare();
        String nickname = getIntent().getStringExtra("nickname.key");
        originalNickname = nickname;
        binding.setNickname(nickname);
        binding.nicknameInput.setText(nickname);
        // The cursor goes to the end of the text. The guard keeps nickname.length() from running
        // on a null nickname.
        if (!TextUtils.isEmpty(nickname))
        {
            binding.nicknameInput.setSelection(nickname.length());
        }
        // Only emptiness is configured here; no regex or length is set.
        nicknameValidator = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string.enterNickname).setEditText(binding.nicknameInput).build();
    }

    @Override
    protected void initViews ()
    {
        super.initViews();
        ((MelnomexToolbar) binding.divider).setTitleText(R.string.modifyNickname).setTitleColor(android.R.color.black).setBackBtnResource(R.mipmap.ic_back_black).showBackBtn();
        setupToolbar((MelnomexToolbar) binding.divider);
    }

    @Override
    protected void onBindData ()
    {
        super.onBindData();
        binding.setActivity(this);
    }

    @Override
    public Map<String, String> getParams (int id)
    {
        Map<String, String> params = new HashMap<>();
        switch (id)
        {
            case 9:
                // The alias comes from the binding's nickname variable, the same value save
                // compares against originalNickname.
                params.put("alias", binding.getNickname());
                break;
            default:
                params = super.getParams(id);
                break;
        }
        return params;
    }

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_nickname);
        initPage();
    }

    @Override
    public void retryRequest (int id, AlertDialog dialog)
    {
        super.retryRequest(id, dialog);
        switch (id)
        {
            case 9:
                AccountRequests.modifyUserInfo(this, id, dialog);
                break;
        }
    }

    public void save ()
    {
        KeyboardHelper.hideSoftInput(this, binding.nicknameInput);
        if (!nicknameValidator.validate())
        {
            return;
        }
        // Example: original "Tom" and the value still "Tom" shows a success toast and closes the
        // page with no request and no setResult, so the caller gets the default result. With an
        // empty original, any non-empty value is sent.
        if (!TextUtils.isEmpty(originalNickname) && originalNickname.equals(binding.getNickname()))
        {
            ToastUtil.showToast(this, R.string.saveSuccess);
            finish();
            return;
        }
        // The request starts in onShow, so it runs with the saving dialog on screen. Both
        // saveSuccess and saveFailure cancel that dialog.
        requestDialog = showDialog(R.string.saving, new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow (DialogInterface dialog)
            {
                AccountRequests.modifyUserInfo(ModifyNicknameActivity.this, 9, requestDialog);
            }
        });
    }

    public void saveFailure (com.melnomex.seekfunbook.network.response.Error error)
    {
        cancelDialog(requestDialog);
        ErrorToaster.showError(this, error);
    }

    public void saveSuccess ()
    {
        cancelDialog(requestDialog);
        ToastUtil.showToast(this, R.string.saveSuccess);
        // RESULT_OK is set only on this path, not on the unchanged-value shortcut in save.
        setResult(RESULT_OK);
        finish();
    }
}
