package com.melnomex.seekfunbook.adapter.resume;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeHonor;
import com.melnomex.seekfunbook.binding.ManageAttestBinding;

import java.util.List;

/**
 * Rows of ManageAttestListActivity: the attested records of one kind, each with a check box that
 * says whether it shows on the resume. pageKey "activityExp" shows the activities, any other key
 * the honours; the other list is null. The boxes write resumeVisable on the very objects of the
 * list, which the screen then sends as attestListJson.
 */
public class ManageAttestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private String pageKey;
    private List<ResumeActivity.Activity> activities;
    private List<ResumeHonor.Honor> honors;

    public ManageAttestAdapter(Context context, String pageKey, List<ResumeActivity.Activity> activities,
                               List<ResumeHonor.Honor> honors) {
        this.context = context;
        this.pageKey = pageKey;
        this.activities = activities;
        this.honors = honors;
    }

    private boolean isActivity() {
        return "activityExp".equals(pageKey);
    }

    @Override
    public int getItemCount() {
        // A list is null when the server had no attested records.
        if (isActivity()) {
            return activities == null ? 0 : activities.size();
        }
        return honors == null ? 0 : honors.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ManageAttestBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_manage_attest, parent, false);
        return new AttestHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ManageAttestBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.setCallback(this);
        binding.setName(pageKey);
        if (isActivity()) {
            binding.setActivity(activities.get(position));
        } else {
            binding.setHonor(honors.get(position));
        }
        binding.executePendingBindings();
    }

    /**
     * Check box of an activity row: "Y" shows the record on the resume, "N" hides it.
     */
    public void setResumeVisibility(boolean checked, ResumeActivity.Activity activity) {
        if (activity != null) {
            activity.setResumeVisable(checked ? "Y" : "N");
        }
    }

    /**
     * Check box of an honour row, as for activities.
     */
    public void setResumeVisibility(boolean checked, ResumeHonor.Honor honor) {
        if (honor != null) {
            honor.setResumeVisable(checked ? "Y" : "N");
        }
    }

    private class AttestHolder extends RecyclerView.ViewHolder {
        private AttestHolder(View view) {
            super(view);
        }
    }
}
