/*
 * Shows the user's task list, with user info (type 16) and tasks (type 18) loaded together behind
 * one loading dialog. Each of the four result callbacks records whether its request succeeded and
 * calls cancelDialog. That method counts the calls and, on the second, closes the dialog and
 * either fills the list or offers a network error dialog whose retry starts both loads again.
 * onRegisterListeners resets the count and also runs again when certain child screens return
 * RESULT_OK. A scroll listener switches the toolbar between a transparent look at the top and a
 * white one once scrolled.
 */
package com.melnomex.seekfunbook.activity.attraction;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.adapter.resume.TaskAdapter;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.bean.account.User;
import com.melnomex.seekfunbook.bean.attraction.TaskList;
import com.melnomex.seekfunbook.binding.ActivityTaskBinding;
import com.melnomex.seekfunbook.constants.Constants;
import com.melnomex.seekfunbook.network.request.AccountRequests;
import com.melnomex.seekfunbook.network.request.RequestHelper;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;

public class TaskActivity
    extends BaseActivity {

    private ActivityTaskBinding binding;
    private TaskAdapter       adapter;
    private AlertDialog         progressDialog;
    private TaskList             taskList;
    /**
     * Responses received in the current load round; onRegisterListeners resets it to 0.
     */
    private int        cancelCount;
    /**
     * Outcome of the latest user info response; the list is shown only when this and
     * taskListLoaded are both true.
     */
    private boolean userInfoLoaded = false;
    private boolean taskListLoaded = false;

    private void updateTaskList(TaskList taskList, User user) {
        // The first call builds the adapter from the application's userInfo and launchData; later
        // calls push the new list and user into it.
        if(adapter == null) {
            adapter = new TaskAdapter(this, getBaseApplication().userInfo, getBaseApplication().launchData, taskList);
            binding.rvTask.setAdapter(adapter);
        } else {
            adapter.updateData(taskList, user);
        }
    }

    // Scroll offset of the list, estimated from the item position and its height
    private int getScrollOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvTask.getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstPosition);
        return firstPosition * firstView.getHeight() - firstView.getTop();
    }

    @Override
    protected void initViews() {
        super.initViews();

        ((MelnomexToolbar) binding.toolbar)
            .setTitleText(R.string.task)
            .setTitleColor(R.color.taskTitle)
            .setBackBtnResource(R.mipmap.ic_back_white)
            .showBackBtn();
        setupToolbar((MelnomexToolbar) binding.toolbar);

        LinearLayoutManager layout = new LinearLayoutManager(TaskActivity.this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvTask.setLayoutManager(layout);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_16dp));
        binding.rvTask.addItemDecoration(divider);
    }

    // Both the user info and the task list requests end here; act once both have finished
    @Override
    public synchronized void cancelDialog(AlertDialog progressDialog) {
        cancelCount++;
        if(cancelCount >= 2) {
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            // Example: user info succeeded but tasks failed, so the flags are true and false and
            // the error dialog shows; its retry resets the count and resends both requests.
            if(userInfoLoaded && taskListLoaded) {
                updateTaskList(taskList, getBaseApplication().userInfo);
            } else {
                showNetworkErrorDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onRegisterListeners();
                    }
                });
            }
        }
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        binding.rvTask.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolled rows get a white bar with a black title and back icon; back at the top
                // it returns to the transparent bar with the taskTitle color and white back icon
                // set in initViews.
                if(getScrollOffset() > 0) {
                    binding.toolbar.setBackgroundColor(ContextCompat.getColor(TaskActivity.this, android.R.color.white));
                    ((MelnomexToolbar) binding.toolbar).setTitleColor(android.R.color.black).setBackBtnResource(R.mipmap.ic_back_black);
                } else {
                    binding.toolbar.setBackgroundColor(ContextCompat.getColor(TaskActivity.this, android.R.color.transparent));
                    ((MelnomexToolbar) binding.toolbar).setTitleColor(R.color.taskTitle).setBackBtnResource(R.mipmap.ic_back_white);
                }
            }
        });
    }

    @Override
    protected void onRegisterListeners() {
        super.onRegisterListeners();
        // Reset before the requests start so the next two responses close this round.
        cancelCount = 0;
        progressDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Both requests share the one dialog, which stays up until cancelDialog has seen
                // both answers.
                AccountRequests.loadUserInfo(TaskActivity.this, 16, progressDialog);
                RequestHelper.requestTaskList(TaskActivity.this, 18, progressDialog);
            }
        });
    }

    public void getTaskListFailure() {
        taskListLoaded = false;
        cancelDialog(progressDialog);
    }

    public void getTaskListSuccess(TaskList taskList) {
        taskListLoaded = true;
        this.taskList = taskList;
        cancelDialog(progressDialog);
    }

    public void getUserInfoFailure() {
        userInfoLoaded = false;
        cancelDialog(progressDialog);
    }

    public void getUserInfoSuccess() {
        userInfoLoaded = true;
        cancelDialog(progressDialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case Constants.CODE_8193:
            case 8194:
            case 8196:
            case 8214:
                // Returning with RESULT_OK for any of these codes reloads both user info and
                // tasks; other results and codes are ignored.
                if(resultCode == RESULT_OK) {
                    onRegisterListeners();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_task);
        initPage();
    }

    @Override
    public void retryRequest(int requestType, AlertDialog dialog) {
        super.retryRequest(requestType, dialog);
        // Only the one request type given is replayed, with the dialog passed in.
        switch(requestType) {
            case 16:
                AccountRequests.loadUserInfo(this, requestType, dialog);
                break;
            case 18:
                RequestHelper.requestTaskList(this, requestType, dialog);
                break;
        }
    }
}
