/*
 * Shows the message tab as a paged, pull-to-refresh list. Every load goes through fetchMessages
 * under request code 21, for which getParams supplies the current page. onMessagesLoaded or
 * onRefreshFailed handle the outcome and push messages and nextPages into a MessageAdapter created
 * on first use. The swipe-refresh listener, the scroll listener and the result handlers share
 * page, nextPages and loading: a refresh resets page to 1, a load returning nextPages "0" advances
 * it, and loading blocks duplicate scroll requests. An opened message returns under code 8195 to
 * update its read state.
 */
package com.melnomex.seekfunbook.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.adapter.message.MessageAdapter;
import com.melnomex.seekfunbook.base.BaseFragment;
import com.melnomex.seekfunbook.bean.message.Message;
import com.melnomex.seekfunbook.bean.message.MessageList;
import com.melnomex.seekfunbook.binding.FragmentMessageBinding;
import com.melnomex.seekfunbook.network.request.ApiCalls;
import com.melnomex.seekfunbook.network.request.MessageRequests;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageFragment extends BaseFragment {

    private FragmentMessageBinding binding;

    private MessageAdapter messageAdapter;
    private List<Message> messages;
    /**
     * Page sent as the "nextPages" parameter; it starts at 1 and is reset to 1 on refresh and in
     * onExtraInit.
     */
    private int page = 1;
    private boolean loading;
    /**
     * Paging marker taken from the response: while it is "0" the scroll listener may load another
     * page, and onRefreshFailed sets "1", which stops it.
     */
    private String nextPages = "0";

    public void fetchMessages() {
        MessageRequests.requestMessageList(this, 21, null);
    }

    /**
     * Non-empty data updates the unread count, replaces the list on page 1 or appends on later
     * pages, and stores nextPages; page advances only when that is "0". Example: page 1 returns
     * ten messages with nextPages "0", so page becomes 2 and the next scroll request asks for page
     * 2. Null or empty data leaves messages, page and nextPages untouched but still stops the
     * spinner, clears loading and refreshes the adapter.
     */
    public void onMessagesLoaded(MessageList data) {
        binding.sflMessage.setRefreshing(false);
        loading = false;
        if (null != data && null != data.getList() && data.getList().size() > 0) {
            getBaseActivity().getBaseApplication().unreadCount.setCount(data.getUnReadCount());
            if (page == 1) {
                messages = data.getList();
            } else {
                messages.addAll(data.getList());
            }
            nextPages = data.getNextPages();

            if ("0".equals(nextPages)) {
                page++;
            }
        }
        if (null == messageAdapter) {
            messageAdapter = new MessageAdapter(getContext(), this, messages, nextPages);
            binding.rvMessage.setAdapter(messageAdapter);
        } else {
            messageAdapter.updateMessages(messages, nextPages);
        }
        switchView(binding.pbLoading, binding.sflMessage, binding.clMessage, true);
    }

    /**
     * Clears both busy flags and sets nextPages to "1", so the scroll listener requests no more
     * pages. The list is passed to switchView as available only when some messages are already
     * loaded.
     */
    public void onRefreshFailed() {
        binding.sflMessage.setRefreshing(false);
        loading = false;
        nextPages = "1";
        if (null == messageAdapter) {
            messageAdapter = new MessageAdapter(getContext(), this, messages, nextPages);
            binding.rvMessage.setAdapter(messageAdapter);
        } else {
            messageAdapter.updateMessages(messages, nextPages);
        }

        pendingInit = true;
        switchView(binding.pbLoading, binding.sflMessage, binding.clMessage, null != messages && messages.size() > 0);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((MelnomexToolbar) binding.toolbar)
                .setTitleText(R.string.message)
                .setTitleColor(android.R.color.black);
        setupToolbar((MelnomexToolbar) binding.toolbar);

        binding.sflMessage.setColorSchemeColors(ContextCompat.getColor(getBaseActivity(), R.color.colorAccent));
        // The scroll listener casts the layout manager to LinearLayoutManager, so it must stay
        // one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvMessage.setLayoutManager(linearLayoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(getBaseActivity(), LinearLayoutManager.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.shape_divider_16dp));
        binding.rvMessage.addItemDecoration(decoration);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.setFragment(this);

        binding.sflMessage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before fetching makes the response replace the list instead of
                // appending to it.
                page = 1;
                fetchMessages();
            }
        });

        binding.rvMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Requests the next page when the last visible position equals the loaded message
                // count (the footer row is on screen), more pages remain and no request is in
                // flight. The loading flag keeps repeated scroll events from sending duplicates.
                int itemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if ("0".equals(nextPages) && null != messages && itemCount == messages.size() && !loading) {
                    loading = true;
                    fetchMessages();
                }
            }
        });
    }

    @Override
    public void afterFirstVisible() {
        super.afterFirstVisible();
        showFirstView(binding.pbLoading, binding.sflMessage, binding.clMessage);
        fetchMessages();
    }

    /**
     * For code 21 sends only the current page under "nextPages"; every other code gets the
     * superclass parameters.
     */
    @Override
    public Map<String, String> getParams(int requestCode) {
        Map<String, String> params = new HashMap<>();
        if (requestCode != 21) {
            return super.getParams(requestCode);
        }
        params.put("nextPages", String.valueOf(page));
        return params;
    }

    @Override
    public void onExtraInit() {
        super.onExtraInit();
        // With messages on screen, shows the refresh spinner over them; otherwise shows the
        // first-load view. Either way the list is reloaded from page 1.
        if (null != messages && messages.size() > 0) {
            binding.sflMessage.setRefreshing(true);
        } else {
            showFirstView(binding.pbLoading, binding.sflMessage, binding.clMessage);
        }
        page = 1;
        fetchMessages();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message, container, false);

        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 8195 with RESULT_OK carries the opened message's id in "messageId.key"; every
        // message with that id gets isRead "0", and then the adapter is refreshed. This needs
        // data, the extra, messages and messageAdapter to be non-null, or a NullPointerException
        // is thrown.
        switch (requestCode) {
            case 8195:
                if (Activity.RESULT_OK != resultCode) {
                    return;
                }

                String messageId = data.getStringExtra("messageId.key");
                for (Message message : messages) {
                    if (messageId.equals(message.getMessageId())) {
                        message.setIsRead("0");
                    }
                }

                messageAdapter.updateMessages(messages, nextPages);
                break;
        }
    }

    @Override
    public void retryRequest(int requestCode, android.support.v7.app.AlertDialog 当前Dialog) {
        super.retryRequest(requestCode,  当前Dialog);

        // Only code 21 is resent, restarting from whatever page is current.
        switch (requestCode) {
            case 21:
                fetchMessages();
                break;
        }
    }

    @Override
    public void refreshTokenFailure(
            ApiCalls.PendingRequest failureRequest,
            List<ApiCalls.PendingRequest> otherRequests, boolean isUserKnows) {
        super.refreshTokenFailure(failureRequest, otherRequests, isUserKnows);
        // A failed token refresh is handled like a failed load, ending paging until a later
        // successful load sets nextPages again.
        onRefreshFailed();
    }

}
