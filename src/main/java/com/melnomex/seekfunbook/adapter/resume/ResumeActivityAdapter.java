package com.melnomex.seekfunbook.adapter.resume;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.attraction.resume.ActivityAttestActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity;
import com.melnomex.seekfunbook.binding.ItemAttestBinding;

import java.util.List;

/**
 * Rows of the activity list (ActivityAttestListActivity). A tap on a row opens the record in
 * ActivityAttestActivity; the list reloads when that screen returns RESULT_OK for 8217.
 */
public class ResumeActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ResumeActivity.Activity> activities;

    public ResumeActivityAdapter(Context context, List<ResumeActivity.Activity> activities) {
        this.context = context;
        this.activities = activities;
    }

    @Override
    public int getItemCount() {
        return activities == null ? 0 : activities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAttestBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_activity_attest, parent, false);
        return new ActivityHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemAttestBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.setPresenter(this);
        binding.setActivity(activities.get(position));
        binding.executePendingBindings();
    }

    /**
     * Called by the row binding on a click. The record goes to the edit screen under "attest.key";
     * that screen treats a null record as a new one.
     */
    public void openActivity(ResumeActivity.Activity activity) {
        Intent intent = new Intent();
        intent.setClass(context, ActivityAttestActivity.class);
        intent.putExtra("attest.key", activity);
        ((android.app.Activity) context).startActivityForResult(intent, 8217);
    }

    private class ActivityHolder extends RecyclerView.ViewHolder {
        private ActivityHolder(View view) {
            super(view);
        }
    }
}
