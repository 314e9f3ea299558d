/*
 * Builds and shows a bottom-sheet share menu. buildChannels turns channel id constants into
 * ShareChannel entries with an icon and a name. createDialog inflates the sheet and shows those
 * entries in a four-column grid. Tapping an item reports its channel id through the registered
 * ShareCallback and then cancels the dialog. One lazily created instance owns the channel list,
 * the current dialog and the callback, and the inner adapter reads all three. buildChannels is
 * expected to run before createDialog, because the adapter holds the same list object and is never
 * told when it changes.
 */
package com.melnomex.seekfunbook.util.share;

import android.app.Activity;
import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.binding.ItemShareBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享工具类
 */
public class ShareUtil {

    /**
     * Ids 0 to 6 are the only values buildChannels turns into entries; any other id is skipped.
     */
    public static final int WECHAT_SESSION = 0;//微信好友
    public static final int WECHAT_TIMELINE = 1;//微信朋友圈
    public static final int QQ = 2;//QQ好友
    public static final int QZONE = 3;//QQ空间
    public static final int WEIBO = 4;//微博
    public static final int COPY_LINK = 5;//复制链接
    public static final int QR_CODE = 6;//二维码

    /**
     * This one list object is cleared and refilled by every buildChannels call and is handed by
     * reference to each adapter.
     */
    private List<ShareChannel> channels = new ArrayList<>();
    private static ShareUtil instance;
    /**
     * Holds the most recently created dialog; the close button and the item clicks cancel whatever
     * this field refers to when they are clicked.
     */
    private BottomSheetDialog dialog;

    /**
     * 加载图片资源
     *
     * @param imageView 要设置图片的对象
     * @param resId     图片资源ID
     */
    @BindingAdapter("loadImg")
    public static void loadImage(AppCompatImageView imageView, int resId) {
        // Binding adapter behind the layout attribute loadImg; the int is applied directly as a
        // drawable or mipmap resource id.
        imageView.setImageResource(resId);
    }

    /**
     * 单例设计模式（DCL:双端检索机制）
     *
     * @return ShareUtil instance （ShareUtil对象）
     */
    public static ShareUtil getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer one from each creating an instance.
        if (instance == null) {
            synchronized (ShareUtil.class) {
                if (instance == null) {
                    instance = new ShareUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 创建对话框
     *
     * @return BottomSheetDialog dialog(底部对话框)
     */
    public BottomSheetDialog createDialog(Activity activity) {
        //实例化底部对话框
        dialog = new BottomSheetDialog(activity);
        //获取布局实例
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
        //获取关闭对话框图标
        AppCompatImageButton ibClose = view.findViewById(R.id.ibClose);
        //设置关闭图标的点击事件
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the field at click time, so after release has cleared it the
                // close button does nothing.
                if (dialog != null) {
                    dialog.cancel();//关闭对话框
                }
            }
        });
        //获取回收视图控件
        RecyclerView recyclerView = view.findViewById(R.id.rvShare);
        //设置回收视图的显示样式（表格形式、每行显示四个）
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        //设置回收视图的数据适配器
        recyclerView.setAdapter(new ShareChannelAdapter(activity, channels));
        //设置对话框视图
        dialog.setContentView(view);
        // The dialog is returned without being shown; showing it is left to the caller.
        return dialog;
    }

    /**
     * 构建分享渠道集合
     *
     * @param channelIds 渠道ID数组
     * @return List<ShareChannel> channels(分享渠道集合)
     */
    public List<ShareChannel> buildChannels(int... channelIds) {
        // Clearing first makes each call replace the menu rather than append to it. For example,
        // buildChannels(QQ, 9, COPY_LINK) leaves two entries, QQ then copy link, because 9 matches
        // no case.
        channels.clear();
        //遍历渠道ID数组
        for (int channelId : channelIds) {
            // Null marks an id with no matching case, so the check below drops it; repeated ids
            // such as (QQ, QQ) each add their own entry.
            ShareChannel channel = null;
            switch (channelId) {
                case WECHAT_SESSION:
                    channel = new ShareChannel(channelId, R.mipmap.ic_share_wechat_session, R.string.weChatSession);
                    break;
                case WECHAT_TIMELINE:
                    channel = new ShareChannel(channelId, R.mipmap.ic_share_wechat_timeline, R.string.weChatTimeline);
                    break;
                case QQ:
                    channel = new ShareChannel(channelId, R.mipmap.ic_share_qq, R.string.qq);
                    break;
                case QZONE:
                    channel = new ShareChannel(channelId, R.mipmap.ic_share_qq_zone, R.string.qzone);
                    break;
                case WEIBO:
                    channel = new ShareChannel(channelId, R.mipmap.ic_share_weibo, R.string.weibo);
                    break;
                case COPY_LINK:
                    channel = new ShareChannel(channelId, R.mipmap.ic_share_link, R.string.copyLink);
                    break;
                case QR_CODE:
                    channel = new ShareChannel(channelId, R.mipmap.ic_share_qrcode, R.string.qrcode);
                    break;
            }
            if (channel != null) {
                //添加渠道
                channels.add(channel);
            }
        }
        return channels;
    }

    /**
     * 分享渠道类
     */
    public class ShareChannel implements Serializable {

        /**
         * id is one of the channel constants, imgRes a mipmap resource id and nameRes a string
         * resource id.
         */
        private int id, imgRes, nameRes;

        public ShareChannel(int channelId, int channelImg, int channelName) {
            id = channelId;
            imgRes = channelImg;
            nameRes = channelName;
        }

        public int getShareChannelId() {
            return id;
        }

        public int getShareChannelImg() {
            return imgRes;
        }

        public int getShareChannelName() {
            return nameRes;
        }

        public void setShareChannelId(int channelId) {
            this.id = channelId;
        }

        public void setShareChannelImg(int channelImg) {
            this.imgRes = channelImg;
        }

        public void setShareChannelName(int channelName) {
            this.nameRes = channelName;
        }
    }

    /**
     * 分享回调接口
     */
    public interface ShareCallback {

        /**
         * 分享
         *
         * @param channelId 通道ID
         */
        void share(int channelId);
    }

    //分享回调实例
    private ShareCallback callback;

    /**
     * 设置分享回调实例
     *
     * @param callback
     */
    public void setCallback(ShareCallback callback) {
        // The callback is kept on the singleton, so it outlives the activity that set it until
        // release or another setCallback replaces it.
        this.callback = callback;
    }

    /**
     * 资源释放接口
     */
    public void release() {
        // Only the references are dropped: the dialog is not dismissed here, and the channel list
        // is kept for the next buildChannels.
        if (callback != null) {
            callback = null;
        }

        if (dialog != null) {
            dialog = null;
        }
    }

    /**
     * 分享渠道适配器
     */
    public class ShareChannelAdapter extends RecyclerView.Adapter<ShareChannelAdapter.ChannelViewHolder> {

        private Context context;
        /**
         * Refers to ShareUtil's own channel list, so any later buildChannels call changes what
         * this adapter reads.
         */
        private List<ShareChannel> channels;

        public class ChannelViewHolder extends RecyclerView.ViewHolder {

            public ItemShareBinding binding;

            public ChannelViewHolder(ItemShareBinding itemShareBinding) {
                super(itemShareBinding.getRoot());
                binding = itemShareBinding;
            }
        }

        public ShareChannelAdapter(Context context, List<ShareChannel> channels) {
            this.context = context;
            this.channels = channels;
        }

        /**
         * The item view is inflated without being attached to its parent, leaving it to
         * RecyclerView to add it.
         */
        public ChannelViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            ItemShareBinding binding = DataBindingUtil.inflate(LayoutInflater.from
                    (context), R.layout.item_share, parent, false);
            return new ChannelViewHolder(binding);
        }

        /**
         * Each rebind replaces the click listener, so a recycled row never keeps a listener from
         * its earlier item.
         */
        public void bindChannel(final ChannelViewHolder holder, int position) {
            //将分享渠道实例设置到视图中
            holder.binding.setShareChannel(channels.get(position));
            //设置视图的点击事件
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        //触发回调方法
                        callback.share(channels.get(holder.getAdapterPosition()).getShareChannelId());
                    }

                    // The isShowing check skips the cancel when the dialog is already closed or
                    // was never shown.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.cancel();
                    }
                }
            });
            // Applies the new ShareChannel at once, so a recycled row shows the right icon and
            // name in this layout pass.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }

        @Override
        public void onBindViewHolder(ChannelViewHolder holder, int position) {
            // Delegates to bindChannel, which holds the real binding logic.
            bindChannel(holder, position);
        }

        @Override
        public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

    }

}
