/*
 * Shows a list of text labels with one of them selected at a time. selectedIndex holds the chosen
 * position, and selectedLabel holds the view currently drawn as selected, so a click can clear the
 * old highlight without rebinding. A click updates both and reports selectType and the position to
 * the listener. updateLabels replaces the list and the selection, then rebinds every row.
 */
package com.melnomex.seekfunbook.adapter3;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;

import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter {

	/**
	 * May be negative when nothing is selected; getSelectedIndex maps that to 0, so -1 reads as 0.
	 */
	private int selectedIndex;
	private Context context;
	private int selectType;
	private OnSelectedListener listener;
	/**
	 * The view most recently marked selected, set either during binding or on a click.
	 */
	private AppCompatTextView selectedLabel;

	public interface OnSelectedListener {
		void onSelected(int selectType, int position);
	}

	private List<String> labels;

	public LabelAdapter(Context context, int selectType, List<String> labels, int selectedIndex) {
		this.context = context;
		this.selectType = selectType;
		this.labels = labels;
		this.selectedIndex = selectedIndex;
	}

	public int getSelectedIndex() {
		return selectedIndex < 0 ? 0 : selectedIndex;
	}

	@Override
	public int getItemCount() {
		return labels.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever returns LabelViewHolder.
		bindLabel((LabelViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createLabelHolder(parent, viewType);
	}

	public LabelViewHolder createLabelHolder(ViewGroup parent, int viewType) {
		View linkListItem2 = LayoutInflater.from(context)
				.inflate(R.layout.item_link2list, parent, false);
		return new LabelViewHolder(linkListItem2);
	}

	public void bindLabel(final LabelViewHolder holder, int position) {
		// Selection is set on every bind from selectedIndex, so a recycled view does not keep the
		// state of the row it showed before.
		if (position == selectedIndex) {
			holder.labelView.setSelected(true);
			selectedLabel = holder.labelView;
		} else {
			holder.labelView.setSelected(false);
		}
		holder.labelView.setText(labels.get(position));
		holder.labelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Moving to a different label clears the cached highlight and marks this view,
				// without a rebind.
				if (holder.getAdapterPosition() != selectedIndex) {
					if (selectedLabel != null) selectedLabel.setSelected(false);
					holder.labelView.setSelected(true);
					selectedLabel = holder.labelView;
				}
				// With select type 1, clicking the already selected label does nothing.
				if (holder.getAdapterPosition() == selectedIndex && selectType == 1)
					return;
				// With any select type other than 1, clicking the already selected label reports
				// the same position again.
				selectedIndex = holder.getAdapterPosition();
				if (listener != null)
					listener.onSelected(selectType, holder.getAdapterPosition());
			}
		});
	}

	public void setOnSelectedListener(OnSelectedListener listener) {
		this.listener = listener;
	}

	public void updateLabels(List<String> labels, int selectedIndex) {
		this.labels = labels;
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();
	}

	class LabelViewHolder extends RecyclerView.ViewHolder {

		private AppCompatTextView labelView;

		private LabelViewHolder(View v) {
			super(v);
			labelView = v.findViewById(R.id.tvLabel);
		}
	}
}
