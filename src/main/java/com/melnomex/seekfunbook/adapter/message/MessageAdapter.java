/*
 * Shows messages in a RecyclerView with one footer row after them, or a single empty-state row
 * when the list is null or empty. getItemCount and getItemViewType share one layout: positions 0
 * to size-1 are messages and position size is the footer. onCreateViewHolder inflates a data-bound
 * layout for each type, and onBindViewHolder reads that binding back from the item view. The
 * adapter hands itself to the footer and message bindings, so those layouts can reach loadMore and
 * openMessageDetail. footerBinding is shared state that holds the footer most recently created or
 * bound.
 */
package com.melnomex.seekfunbook.adapter.message;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.message.MessageDetailActivity;
import com.melnomex.seekfunbook.bean.message.Message;
import com.melnomex.seekfunbook.binding.ItemFooterBinding;
import com.melnomex.seekfunbook.binding.LayoutEmptyBinding;
import com.melnomex.seekfunbook.binding.MessageItemBaseBinding;
import com.melnomex.seekfunbook.fragment.MessageFragment;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {

	/**
	 * View type codes returned by getItemViewType and switched on in onCreateViewHolder;
	 * onBindViewHolder checks the holder class instead.
	 */
	private static final int EMPTY_VIEW_TYPE = 0;
	private static final int MESSAGE_VIEW_TYPE = 1;
	private static final int FOOTER_VIEW_TYPE = 2;

	private Context context;
	private MessageFragment fragment;
	/**
	 * Set only when a footer row is created or bound, so loadMore relies on a footer having been
	 * shown first.
	 */
	private ItemFooterBinding footerBinding;
	/**
	 * Text the footer displays each time it is bound.
	 */
	private String category;

	private List<Message> messages;

	public MessageAdapter(Context context, MessageFragment fragment, List<Message> messages, String category) {
		this.context = context;
		this.fragment = fragment;
		this.messages = messages;
		this.category = category;
	}

	/**
	 * Shows "0" in the footer, then asks the fragment to fetch more; the adapter is the footer's
	 * presenter, so the footer layout can call this.
	 */
	public void loadMore() {
		footerBinding.setFooterText("0");
		fragment.fetchMessages();
	}

	/**
	 * The message id travels under the key "messageId.key", and the result comes back to the
	 * fragment under request code 8195.
	 */
	public void openMessageDetail(Message message) {
		Intent intent = new Intent();
		intent.setClass(context, MessageDetailActivity.class);
		intent.putExtra("messageId.key", message.getMessageId());
		fragment.startActivityForResult(intent, 8195);
	}

	/**
	 * Replaces the list reference and the category, then refreshes everything so the item count
	 * and view types are worked out again.
	 */
	public void updateMessages(List<Message> messages, String category) {
		this.messages = messages;
		this.category = category;
		notifyDataSetChanged();
	}

	private class EmptyViewHolder extends RecyclerView.ViewHolder {

		private EmptyViewHolder(View itemView) {
			super(itemView);
		}
	}

	private class FooterViewHolder extends RecyclerView.ViewHolder {

		private FooterViewHolder(View itemView) {
			super(itemView);
		}
	}

	private class MessageViewHolder extends RecyclerView.ViewHolder {

		private MessageViewHolder(View itemView) {
			super(itemView);
		}
	}

	// Messages plus a footer row, or a single empty-state row.
	@Override
	public int getItemCount() {
		if (messages != null) {
			if (messages.size() <= 0) {
				return 1;
			} else {
				return messages.size() + 1;
			}
		} else {
			return 1;
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Must agree with getItemCount: with 3 messages, positions 0 to 2 give MESSAGE and
		// position 3 (equal to size) gives FOOTER; a null or empty list gives only EMPTY at
		// position 0.
		if (messages != null && messages.size() > 0) {
			if (position == messages.size()) {
				return FOOTER_VIEW_TYPE;
			} else {
				return MESSAGE_VIEW_TYPE;
			}
		} else {
			return EMPTY_VIEW_TYPE;
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The holder classes keep no fields, so each branch gets the binding that DataBindingUtil
		// attached to the view when onCreateViewHolder inflated it.
		if (holder instanceof EmptyViewHolder) {
			LayoutEmptyBinding binding = (LayoutEmptyBinding) DataBindingUtil.getBinding(holder.itemView);
			binding.setText(context.getString(R.string.noMessage));
		} else if (holder instanceof FooterViewHolder) {
			// Fetched again on each bind so the field follows the footer view that is currently
			// bound, even after recycling.
			footerBinding = (ItemFooterBinding) DataBindingUtil.getBinding(holder.itemView);
			footerBinding.setFooterText(category);
			footerBinding.setPresenter(MessageAdapter.this);
		} else {
			MessageItemBaseBinding base = (MessageItemBaseBinding) DataBindingUtil.getBinding(holder.itemView);
			// Indexes by holder.getAdapterPosition rather than by the position argument.
			base.setMessage(messages.get(holder.getAdapterPosition()));
			base.setHandler(MessageAdapter.this);
		}
	}

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		LayoutInflater inflater = LayoutInflater.from(context);
		switch (viewType) {
			case EMPTY_VIEW_TYPE: {
				LayoutEmptyBinding binding = (LayoutEmptyBinding) DataBindingUtil.inflate(inflater,
						R.layout.layout_empty, parent, false);
				holder = new EmptyViewHolder(binding.getRoot());
				break;
			}
			case MESSAGE_VIEW_TYPE: {
				MessageItemBaseBinding view = (MessageItemBaseBinding) DataBindingUtil.inflate(inflater,
						R.layout.item_message, parent, false);
				holder = new MessageViewHolder(view.getRoot());
				break;
			}
			case FOOTER_VIEW_TYPE: {
				// The footer binding is also stored here, at creation, before any bind happens.
				footerBinding = (ItemFooterBinding) DataBindingUtil.inflate(inflater,
						R.layout.item_footer, parent, false);
				holder = new FooterViewHolder(footerBinding.getRoot());
				break;
			}
			// An unknown type falls back to the message layout.
			default: {
				MessageItemBaseBinding view = (MessageItemBaseBinding) DataBindingUtil.inflate(inflater,
						R.layout.item_message, parent, false);
				holder = new MessageViewHolder(view.getRoot());
				break;
			}
		}
		return holder;
	}
}
