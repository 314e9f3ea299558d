package com.melnomex.seekfunbook.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.activity.message.MessageDetailActivity;
import com.melnomex.seekfunbook.base.BaseApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message list. MainActivity shows messages in a web tab and hosts no MessageFragment (GUIDE),
 * so the fragment is added to the running Main as any hosting activity would; the detail it opens
 * marks the message read, here and at the backend. (The detail from a push: PushTest.)
 */
public class MessageListTest extends AppTest {

    @Test
    public void listLoadsPagesAndAnOpenedMessageIsShownAndMarkedRead() {
        final String phone = loggedInUser();
        // with the welcome message: 13, one page of 10 and a second of 3
        String newest = null;
        for (int i = 1; i <= 12; i++) {
            newest = server().addMessage(phone, "Notice " + i, "Body of notice " + i);
        }
        MainActivity main = startToMain();
        final MessageFragment messages = new MessageFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, messages).commitNow();
        final RecyclerView list = messages.getView().findViewById(R.id.rvMessage);
        waitUntil("the first page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 11;
            }
        });
        assertEquals("1", server().lastParams("/usr/getMessageList.json").get("nextPages"));
        waitUntil("the unread count", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "13".equals(((BaseApplication) main.getApplication()).unreadCount.getCount());
            }
        });

        // scrolling to the footer loads the next page
        list.scrollToPosition(10);
        waitUntil("the second page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 14;
            }
        });
        assertEquals("2", server().lastParams("/usr/getMessageList.json").get("nextPages"));
        // the last page: the footer tells that all is loaded
        list.scrollToPosition(13);
        idle();
        assertEquals(main.getString(R.string.allLoaded),
                ((TextView) list.getLayoutManager().findViewByPosition(13).findViewById(R.id.textLoading)).getText().toString());

        list.scrollToPosition(0);
        idle();
        final View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Notice 12", ((TextView) row.findViewById(R.id.titleText)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.statusText).getVisibility());
        row.findViewById(R.id.container).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).peekNextStartedActivityForResult();
        final MessageDetailActivity detail = next(main, MessageDetailActivity.class);
        waitUntil("the detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Body of notice 12".contentEquals(((TextView) detail.findViewById(R.id.tvMessageContent)).getText());
            }
        });
        assertEquals("Notice 12", ((TextView) detail.findViewById(R.id.tvMessageTitle)).getText().toString());
        assertTrue(server().isMessageRead(phone, newest));
        assertEquals("12", ((BaseApplication) main.getApplication()).unreadCount.getCount());

        // back in the list the row shows as read
        shadowOf(main).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        idle();
        Callable<Boolean> read = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getLayoutManager().findViewByPosition(0).findViewById(R.id.statusText).getVisibility() == View.GONE;
            }
        };
        waitUntil("the row read", read);
    }
}
