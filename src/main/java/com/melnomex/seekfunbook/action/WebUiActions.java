/*
 * UI operations a web host carries out when the page asks for them through Action: bar access,
 * loading state, share, auth, search and more buttons, scanning, image selection and upload, token
 * refresh, location, progress, title and load status.
 */
package com.melnomex.seekfunbook.action;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.melnomex.seekfunbook.bean.common.Media;
import com.melnomex.seekfunbook.bean.common.SearchInfo;
import com.melnomex.seekfunbook.bean.common.ShareInfo;
import com.melnomex.seekfunbook.util.upload.bean.ImgSpec;
import com.melnomex.seekfunbook.util.upload.bean.UploadList;

public interface WebUiActions {
    /**
     * Either bar getter may return null; Action checks each result before reading a height or
     * changing visibility.
     */
    View getStateBar();
    Toolbar getToolbar();
    void hideLoading();
    void showLoading();
    void hideMoreButton();
    /**
     * Receives the page's h5CallBack name from setRightBarItems.
     */
    void showMoreButton(String callBack);
    void setUnreadCount(String count);
    void refreshUserInfo();
    void goBackOrFinish();
    void downloadMedia(Media media);
    void loadShareInfo(ShareInfo shareInfo);
    void showShareDialog();
    void hideShareButton();
    void showShareButton();
    void hideAuthButton();
    void showAuthButton();
    void hideSearchButton();
    void showSearchButton(SearchInfo searchInfo);
    void scanQRCode();

    void uploadImages(UploadList uploadList);
    void showSelectDialog(ImgSpec imgSpec);
    void refreshToken();
    void needUserLocation();
    void hideWebProgress();
    void setTitle(String title);
    void showWeb();
    void loadFailure();
}
