/*
 * Fills a list from one of two record sources, or shows a single placeholder row when there are no
 * records. A non-null attraction takes precedence over recordList. getRecordCount is the one count
 * that getItemCount, getItemViewType and the bind step all rely on, so the number of rows and
 * their type always agree. Each setter replaces its source and redraws the whole list.
 */
package com.melnomex.seekfunbook.adapter.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.bean.account.Attraction;
import com.melnomex.seekfunbook.bean.account.AttractionRecord;
import com.melnomex.seekfunbook.bean.account.Record;
import com.melnomex.seekfunbook.bean.account.RecordList;
import com.melnomex.seekfunbook.binding.LayoutEmptyBinding;

import java.util.List;

/**
 * Record rows of MyAssetActivity (a RecordList of bee records: typeName, signAmount, createTime)
 * or of MyAttractionActivity (an Attraction's userTaskList: dest, earnAttr, updTime). Each row
 * shows name, amount and time in item_attraction_record. With no records, one layout_empty row
 * shows instead. bee true is the bee/asset wording, false the attraction wording.
 */
public class AttractionRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view types never appear together: every position is EMPTY_VIEW_TYPE when there are
     * no records, and RECORD_VIEW_TYPE otherwise.
     */
    private static final int EMPTY_VIEW_TYPE = 0;
    private static final int RECORD_VIEW_TYPE = 1;

    private Context context;
    private boolean bee;
    private RecordList recordList;
    /**
     * Once this is set, setRecordList no longer changes what is shown, because attraction is
     * checked first everywhere.
     */
    private Attraction attraction;

    public AttractionRecordAdapter(Context context, RecordList recordList, boolean bee) {
        this.context = context;
        this.recordList = recordList;
        this.bee = bee;
    }

    public AttractionRecordAdapter(Context context, Attraction attraction, boolean bee) {
        this.context = context;
        this.attraction = attraction;
        this.bee = bee;
    }

    public void setRecordList(RecordList recordList) {
        this.recordList = recordList;
        notifyDataSetChanged();
    }

    public void setAttraction(Attraction attraction) {
        this.attraction = attraction;
        notifyDataSetChanged();
    }

    private List<Record> getRecords() {
        return recordList == null ? null : recordList.getList();
    }

    private List<AttractionRecord> getAttractionRecords() {
        return attraction == null ? null : attraction.getUserTaskList();
    }

    /**
     * Number of records of whichever source this adapter was given.
     */
    private int getRecordCount() {
        // The source is chosen the same way as in onBindViewHolder, so the count matches the list
        // that positions index into.
        List<?> list = attraction != null ? getAttractionRecords() : getRecords();
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemCount() {
        int count = getRecordCount();
        // For example, 0 records (or a null list) gives 1 row, the placeholder, and 3 records give
        // 3 rows.
        return count > 0 ? count : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the record count, not on position, so every row shares one type.
        return getRecordCount() > 0 ? RECORD_VIEW_TYPE : EMPTY_VIEW_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == EMPTY_VIEW_TYPE) {
            // The empty row is inflated through DataBindingUtil so that onBindViewHolder can fetch
            // its binding; the record row below is a plain view.
            LayoutEmptyBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_empty, parent, false);
            return new EmptyViewHolder(binding.getRoot());
        }
        return new RecordViewHolder(inflater.inflate(R.layout.item_attraction_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, which onCreateViewHolder chose from the view type.
        if (holder instanceof EmptyViewHolder) {
            LayoutEmptyBinding binding = DataBindingUtil.getBinding(holder.itemView);
            // The bee flag chooses the placeholder text: the bee wording when true, the attraction
            // wording when false.
            binding.setText(context.getString(bee ? R.string.noBeeRecord : R.string.noAttractionRecord));
            return;
        }
        RecordViewHolder recordHolder = (RecordViewHolder) holder;
        // The same precedence as in getRecordCount, so position is always in range for the list it
        // was counted from.
        if (attraction != null) {
            AttractionRecord record = getAttractionRecords().get(position);
            recordHolder.nameText.setText(record.getDest());
            recordHolder.amountText.setText(record.getEarnAttr());
            recordHolder.timeText.setText(record.getUpdTime());
        } else {
            Record record = getRecords().get(position);
            recordHolder.nameText.setText(record.getTypeName());
            recordHolder.amountText.setText(record.getSignAmount());
            recordHolder.timeText.setText(record.getCreateTime());
        }
    }

    private static class EmptyViewHolder extends RecyclerView.ViewHolder {
        private EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class RecordViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView amountText;
        private TextView timeText;

        private RecordViewHolder(View itemView) {
            super(itemView);
            // The three text views are looked up once per holder, not on every bind.
            nameText = itemView.findViewById(R.id.tvRecordName);
            amountText = itemView.findViewById(R.id.tvRecordAmount);
            timeText = itemView.findViewById(R.id.tvRecordTime);
        }
    }
}
