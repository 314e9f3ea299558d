/*
 * Drives a task screen's list: a header row showing the user's attraction value, then either one
 * placeholder row or one row per task, enabled tasks first and then disabled ones. getItemCount
 * and getItemViewType test the same emptiness condition, so the row count and row kinds stay in
 * step. onBindViewHolder maps each position to a task, picks its icon by matching the task id
 * against the values in taskIds, and attaches a click handler. Clicks go to openTask for enabled
 * tasks or to openDevelopingPage for disabled ones. The cast-based launches in openTask require
 * the context to be a TaskActivity.
 */
package com.melnomex.seekfunbook.adapter.resume;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.RealNameAuthActivity;
import com.melnomex.seekfunbook.activity.attraction.InvitationCodeActivity;
import com.melnomex.seekfunbook.activity.attraction.TaskActivity;
import com.melnomex.seekfunbook.activity.attraction.resume.ResumeActivity;
import com.melnomex.seekfunbook.activity.common.DevelopingActivity;
import com.melnomex.seekfunbook.activity.common.WebActivity;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.bean.account.User;
import com.melnomex.seekfunbook.bean.attraction.Task;
import com.melnomex.seekfunbook.bean.attraction.TaskList;
import com.melnomex.seekfunbook.constants.Constants;
import com.melnomex.seekfunbook.network.api.ApiConstants;
import com.melnomex.seekfunbook.util.DialogHelper;

import java.util.List;
import java.util.Map;

/**
 * Rows are either the header, the empty placeholder or a task, and each kind has its own holder
 * class.
 */
public class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_ATTRACTION = 1;
    private static final int TYPE_TASK = 2;
    private Context context;
    private User user;
    /**
     * Looked up by fixed keys such as "task_id_login", and the values are compared with each
     * task's id to choose both the icon and the screen that opens.
     */
    private Map<String, String> taskIds;
    private TaskList taskList;

    public TaskAdapter(Context context, User user, Map<String, String> taskIds, TaskList taskList) {
        this.context = context;
        this.user = user;
        this.taskIds = taskIds;
        this.taskList = taskList;
    }

    /**
     * Replaces the task list and the user but keeps taskIds, then rebinds every row so the header
     * text and the task rows both refresh.
     */
    public void updateData(TaskList taskList, User user) {
        this.taskList = taskList;
        this.user = user;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A missing list, or two empty halves, gives two rows: the header and one placeholder.
        if (taskList == null || (isTaskListEmpty(taskList.getStEnable()) && isTaskListEmpty(taskList.getStDisable()))) {
            return 2;
        }

        // Starts at one for the header row. For example, 3 enabled and 2 disabled tasks give 1 + 3
        // + 2 = 6 rows.
        int count = 1;
        if (!isTaskListEmpty(taskList.getStEnable())) {
            count += taskList.getStEnable().size();
        }

        if (!isTaskListEmpty(taskList.getStDisable())) {
            count += taskList.getStDisable().size();
        }
        return count;
    }

    private boolean isTaskListEmpty(List<Task> taskList) {
        // Treats null the same as an empty list, so callers need no separate null check.
        return taskList == null || taskList.size() <= 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header whatever the data, which keeps it in step with the count
        // starting at one.
        if (position == 0) {
            return TYPE_ATTRACTION;
        }

        // Repeats the emptiness test from getItemCount, so position 1 becomes the placeholder
        // exactly when the count is 2.
        if (taskList == null || (isTaskListEmpty(taskList.getStEnable()) && isTaskListEmpty(taskList.getStDisable()))) {
            return TYPE_EMPTY;
        }

        return TYPE_TASK;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AttractionHolder) {
            ((AttractionHolder) holder).attractionText.setText(user.getAttraction());
        } else if (holder instanceof EmptyHolder) {
            ((EmptyHolder) holder).emptyText.setText(R.string.noTask);
        } else if (holder instanceof TaskHolder) {
            Task task = null;
            // Positions 1 to enabledCount map to enabled tasks at index position - 1, and later
            // positions map to disabled tasks. With 3 enabled tasks, positions 1–3 read enabled
            // indexes 0–2, and positions 4 and 5 read disabled indexes 0 and 1.
            int enabledCount = isTaskListEmpty(taskList.getStEnable()) ? 0 : taskList.getStEnable().size();
            if (position > 0 && position < enabledCount + 1) {
                final Task enabledTask = taskList.getStEnable().get(position - 1);
                task = enabledTask;
                final TaskHolder taskHolder = (TaskHolder) holder;
                // Holders are recycled, so the divider and completion label are made visible again
                // here after a disabled row may have hidden them.
                taskHolder.divider.setVisibility(View.VISIBLE);
                taskHolder.completeText.setVisibility(View.VISIBLE);
                // Clears any listener left from an earlier binding of this recycled holder. Rows
                // that get no new listener therefore do nothing when tapped.
                taskHolder.root.setOnClickListener(null);
                // Tasks flagged "Y" can always be opened.
                if ("Y".equals(enabledTask.getEnterable())) {
                    taskHolder.root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openTask(enabledTask);

                        }
                    });
                } else {
                    // For other tasks this compares the use-time as a string, not a number. "0"
                    // gives 0 here and takes the completed colour with no click handler, while a
                    // value such as "5" is greater, keeps the grey colour and stays clickable.
                    if (enabledTask.getUseTime().compareTo("0") <= 0) {
                        taskHolder.completeText.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.taskComplete));
                    } else {
                        taskHolder.completeText.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.grayTitle));
                        taskHolder.root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openTask(enabledTask);
                            }
                        });
                    }
                }
            } else if (position > enabledCount) {
                // Subtracts the header and all enabled rows. With 3 enabled tasks, position 4
                // reads disabled index 0.
                final Task disabledTask = taskList.getStDisable().get(position - (enabledCount + 1));
                task = disabledTask;
                final TaskHolder taskHolder = (TaskHolder) holder;
                // Disabled rows hide the divider and completion label, and every tap shows the
                // in-development screen instead of opening the task.
                taskHolder.divider.setVisibility(View.GONE);
                taskHolder.completeText.setVisibility(View.GONE);
                taskHolder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDevelopingPage(disabledTask);
                    }
                });
            }
            // Stops before the icon and text binding if no task was resolved for this position, so
            // nothing reads a null task.
            if (task == null) {
                return;
            }
            // Ids that match none of the known taskIds values fall back to the default icon.
            if (task.getTaskId().equals(taskIds.get("task_id_login"))) {
                ((TaskHolder) holder).icon.setImageResource(R.mipmap.ic_dailysign);
            } else if (task.getTaskId().equals(taskIds.get("task_id_realAuth"))) {
                ((TaskHolder) holder).icon.setImageResource(R.mipmap.ic_authentication);
            } else if (task.getTaskId().equals(taskIds.get("task_id_invitation"))) {
                ((TaskHolder) holder).icon.setImageResource(R.mipmap.ic_invite);
            } else if (task.getTaskId().equals(taskIds.get("task_id_follow"))) {
                ((TaskHolder) holder).icon.setImageResource(R.mipmap.ic_public_account);
            } else if (task.getTaskId().equals(taskIds.get("task_id_resume"))) {
                ((TaskHolder) holder).icon.setImageResource(R.mipmap.ic_vita);
            } else if (task.getTaskId().equals(taskIds.get("task_id_poetry"))) {
                ((TaskHolder) holder).icon.setImageResource(R.mipmap.ic_task_poetry);
            } else {
                ((TaskHolder) holder).icon.setImageResource(R.mipmap.ic_task_default);
            }
            ((TaskHolder) holder).titleText.setText(task.getDest());
            ((TaskHolder) holder).descText.setText(task.getIntroduce());
            ((TaskHolder) holder).attractionText.setText(String.format(context.getString(R.string.add), task.getValue()));
            ((TaskHolder) holder).completeText.setText(task.getComplet());
        }
    }

    /**
     * Chooses the destination by matching the task id against taskIds. Ids that are empty or match
     * nothing do nothing at all. The casts to TaskActivity mean the context must be that activity
     * whenever a result is requested.
     */
    private void openTask(Task task) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(task.getTaskId())) {
            // The invitation screen is started without a request code, so no result comes back
            // from it.
            if (task.getTaskId().equals(taskIds.get("task_id_invitation"))) {
                intent.setClass(context, InvitationCodeActivity.class);
                context.startActivity(intent);
            } else if (task.getTaskId().equals(taskIds.get("task_id_realAuth"))) {
                intent.setClass(context, RealNameAuthActivity.class);
                ((TaskActivity) context).startActivityForResult(intent, Constants.CODE_8193);
            } else if (task.getTaskId().equals(taskIds.get("task_id_follow"))) {
                intent.setClass(context, WebActivity.class);
                // The follow page opens as a web view at a URL built from a relative path and
                // passed under the "url.key" extra.
                intent.putExtra("url.key", ApiConstants.buildWebUrl("/activity/follow/"));
                ((TaskActivity) context).startActivityForResult(intent, 8194);
            } else if (task.getTaskId().equals(taskIds.get("task_id_resume"))) {
                // When the user's real-name flag is "1", a cancelable dialog is shown instead of
                // the resume screen. Its confirm button reuses this same intent, captured by the
                // callback, to start real-name authentication.
                if ("1".equals(user.getRealNameAuth())) {
                    DialogHelper.showTwoButtonCancelableDialog((BaseActivity) context, R.string.realNameAuthResumeTip, R.string.cancel, null, R.string.toRealNameAuth, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            intent.setClass(context, RealNameAuthActivity.class);
                            ((TaskActivity) context).startActivityForResult(intent, Constants.CODE_8193);
                        }
                    }, true, null);
                } else {
                    // Otherwise the resume screen opens with its own request code.
                    intent.setClass(context, ResumeActivity.class);
                    ((TaskActivity) context).startActivityForResult(intent, 8196);
                }
            } else if (task.getTaskId().equals(taskIds.get("task_id_poetry"))) {
                intent.setClass(context, WebActivity.class);
                // Like the follow task, this opens a web page, with its own path and request code.
                intent.putExtra("url.key", ApiConstants.buildWebUrl("/task/seekFunPoems/index.html"));
                ((TaskActivity) context).startActivityForResult(intent, 8214);
            }
        }
    }

    /**
     * Passes the task's title and a fixed in-development message as extras for that screen to
     * display.
     */
    private void openDevelopingPage(Task task) {
        Intent intent = new Intent();
        intent.setClass(context, DevelopingActivity.class);
        intent.putExtra("title.key", task.getDest());
        intent.putExtra("tip.key", context.getString(R.string.taskDeveloping));
        context.startActivity(intent);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ATTRACTION:
                return new AttractionHolder(LayoutInflater.from(context).inflate(R.layout.item_taks_attraction, parent, false));
            case TYPE_TASK:
                return new TaskHolder(LayoutInflater.from(context).inflate(R.layout.item_task, parent, false));
            case TYPE_EMPTY:
                return new EmptyHolder(LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false));
            // Returns null for any other type, which cannot occur because getItemViewType only
            // returns the three declared types.
            default:
                return null;
        }
    }

    private class AttractionHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView attractionText;

        private AttractionHolder(View itemView) {
            super(itemView);
            attractionText = itemView.findViewById(R.id.tvMyAttraction);
        }
    }

    private class TaskHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout root;
        private AppCompatImageView icon;
        private AppCompatTextView titleText;
        private AppCompatTextView descText;
        private AppCompatTextView attractionText;
        private AppCompatTextView completeText;
        private View divider;

        private TaskHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.clRoot);
            icon = itemView.findViewById(R.id.ivTaskIcon);
            titleText = itemView.findViewById(R.id.tvTaskTitle);
            attractionText = itemView.findViewById(R.id.tvTaskAttraction);
            descText = itemView.findViewById(R.id.tvTaskDesc);
            divider = itemView.findViewById(R.id.vLine);
            completeText = itemView.findViewById(R.id.tvTask);
        }
    }

    private class EmptyHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView emptyText;

        private EmptyHolder(View itemView) {
            super(itemView);
            emptyText = itemView.findViewById(R.id.tvEmpty);
        }
    }
}
