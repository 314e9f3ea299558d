/*
 * Binds each honour record to an item_honor_attest row through data binding, and passes the
 * adapter itself to the row as its click handler. onCreateViewHolder inflates the binding.
 * onBindViewHolder fetches that binding back from the row view, sets the handler and the record,
 * and applies them at once.
 */
package com.melnomex.seekfunbook.adapter.resume;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.attraction.resume.HonorAttestActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeHonor;
import com.melnomex.seekfunbook.binding.HonorAttestBinding;

import java.util.List;

/**
 * Rows of the honour list (HonorAttestListActivity). A tap on a row opens the record in
 * HonorAttestActivity; the list reloads when that screen returns RESULT_OK for 8217.
 */
public class ResumeHonorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held as given, without a copy, so the owner's changes show only after the owner notifies the
     * adapter.
     */
    private List<ResumeHonor.Honor> honors;

    public ResumeHonorAdapter(Context context, List<ResumeHonor.Honor> honors) {
        this.context = context;
        this.honors = honors;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before the data arrives.
        return honors == null ? 0 : honors.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HonorAttestBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_honor_attest, parent, false);
        return new HonorHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Returns a binding only because onCreateViewHolder inflated the row with DataBindingUtil.
        HonorAttestBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.setHonorHandler(this);
        binding.setHonor(honors.get(position));
        // Applies the new record immediately instead of on the next frame, so a recycled row does
        // not briefly show its previous record.
        binding.executePendingBindings();
    }

    /**
     * Called by the row binding on a click. The record goes to the edit screen under "attest.key".
     */
    public void openHonor(ResumeHonor.Honor honor) {
        Intent intent = new Intent();
        intent.setClass(context, HonorAttestActivity.class);
        intent.putExtra("attest.key", honor);
        ((Activity) context).startActivityForResult(intent, 8217);
    }

    private class HonorHolder extends RecyclerView.ViewHolder {
        private HonorHolder(View view) {
            super(view);
        }
    }
}
