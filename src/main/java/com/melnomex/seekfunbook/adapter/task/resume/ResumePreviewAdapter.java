/*
 * Shows a resume preview list of either activity-experience entries or honor records, chosen by
 * the type string given at construction. Every row uses one data-bound layout. onCreateViewHolder
 * inflates it through DataBindingUtil, and onBindViewHolder gets that binding back from the item
 * view and sets the type and the matching item.
 */
package com.melnomex.seekfunbook.adapter.task.resume;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeHonor;
import com.melnomex.seekfunbook.binding.ItemResumePreviewAttestBinding;

import java.util.List;

public class ResumePreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ResumeActivity.Activity> activities;
    private List<ResumeHonor.Honor> honors;
    private Context context;
    /**
     * Only "activityExp" and "honorRecord" select a list, so any other value shows no rows.
     */
    private String type;

    public ResumePreviewAdapter(Context context, String type, List<ResumeActivity.Activity> activities, List<ResumeHonor.Honor> honors) {
        this.context = context;
        this.type = type;
        this.activities = activities;
        this.honors = honors;
    }

    @Override
    public int getItemCount() {
        // Each type reads only its own list, so the other list can be null without causing any
        // harm.
        switch (type) {
            case "activityExp":
                return activities.size();
            case "honorRecord":
                return honors.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder keeps no reference to the binding. This lookup works because
        // onCreateViewHolder inflated the row through DataBindingUtil.
        ItemResumePreviewAttestBinding binding = DataBindingUtil.getBinding(holder.itemView);
        // The type is set on every bind, and only the item that matches it is set. On a recycled
        // row, the other item variable keeps whatever was bound there before.
        binding.setType(type);
        switch (type) {
            case "activityExp":
                binding.setActivity(activities.get(position));
                break;
            case "honorRecord":
                binding.setHonor(honors.get(position));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemResumePreviewAttestBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_resume_preview_attest, parent, false);
        return new ResumePreviewHolder(binding.getRoot());
    }

    private class ResumePreviewHolder extends RecyclerView.ViewHolder {
        private ResumePreviewHolder(View view) {
            super(view);
        }
    }
}
