/*
 * Sends account-related POST requests and routes each outcome back to the screen that asked for
 * it. Every method passes an endpoint path, parameters taken from the host by request id or null,
 * and the host's simple class name to the inherited postRequest. Each call also passes a callback
 * that splits the result into success, server error, exception and failure. On an exception whose
 * message contains EF000003, every method but logout hands a PendingRequest built from the host,
 * request id and dialog to refreshTokenAndRetry instead of its usual failure handling. Methods
 * taking a RequestHost pick the screen-specific callback with instanceof checks.
 */
package com.melnomex.seekfunbook.network.request;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.melnomex.seekfunbook.activity.account.ChangeAvatarActivity;
import com.melnomex.seekfunbook.activity.account.ChangePhoneActivity;
import com.melnomex.seekfunbook.activity.account.LoginActivity;
import com.melnomex.seekfunbook.activity.account.ModifyNicknameActivity;
import com.melnomex.seekfunbook.activity.account.MyAssetActivity;
import com.melnomex.seekfunbook.activity.account.MyAttractionActivity;
import com.melnomex.seekfunbook.activity.account.RealNameAuthActivity;
import com.melnomex.seekfunbook.activity.account.RegisterActivity;
import com.melnomex.seekfunbook.activity.account.SettingActivity;
import com.melnomex.seekfunbook.activity.account.ValidatePhoneActivity;
import com.melnomex.seekfunbook.activity.attraction.TaskActivity;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.base.BaseFragment;
import com.melnomex.seekfunbook.bean.account.Attraction;
import com.melnomex.seekfunbook.bean.account.Nickname;
import com.melnomex.seekfunbook.bean.account.RealNameAuth;
import com.melnomex.seekfunbook.bean.account.RecordList;
import com.melnomex.seekfunbook.bean.account.User;
import com.melnomex.seekfunbook.bean.account.UserType;
import com.melnomex.seekfunbook.fragment.MeFragment;
import com.melnomex.seekfunbook.network.callback.ResponseCallback;
import com.melnomex.seekfunbook.network.response.Error;

public class AccountRequests extends ApiCalls {

    /**
     * Posts the login form from activity.getParams(requestId). The raw ResponseCallback is typed
     * only through TypeReference<String>, so onSuccess receives an Object and casts it. Server
     * errors reach loginFailure with the Error, while exceptions and failures toast through
     * exceptionToast with the dialog.
     */
    public static void login(final LoginActivity activity, final int requestId, final AlertDialog dialog) {
        postRequest("/lgn/login.json", activity.getParams(requestId), activity.getClass().getSimpleName(), new ResponseCallback(new TypeReference<String>(){}) {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((String) data);
            }

            // The returned string is not used; reaching onSuccess is enough to call loginSuccess.
            public void handleSuccess(String data) {
                activity.loginSuccess();
            }

            @Override
            public void onServerError(Error error) {
                activity.loginFailure(error);
            }

            @Override
            public void onException(String error) {
                // the server reports an expired token with this code; refresh it and retry
                if (!TextUtils.isEmpty(error) && error.contains("EF000003")) {
                    // The fourth PendingRequest argument is false here, as in every call that
                    // sends form parameters, and true in the three fetch calls that send none.
                    refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, false), true);
                    // Returning keeps exceptionToast from also running in the expired-token case.
                    return;
                }
                activity.exceptionToast(error, dialog);
            }

            @Override
            public void onFailed(String error) {
                activity.exceptionToast(error, dialog);
            }
        });
    }

    /**
     * Fetches the asset record list with no request parameters, so requestId and dialog are used
     * only if a token refresh is needed. Every non-success path ends in getRecordFailure without
     * any details.
     */
    public static void loadAssetRecords(final MyAssetActivity activity, final int requestId, final AlertDialog dialog) {
        postRequest("/bee/records.json", null, activity.getClass().getSimpleName(), new ResponseCallback<RecordList>(new TypeReference<RecordList>(){}) {

            @Override
            public void onSuccess(RecordList data) {
                activity.getRecordSuccess(data);
            }

            @Override
            public void onServerError(Error error) {
                // The server Error is dropped, so unlike login this screen cannot show the
                // server's description.
                activity.getRecordFailure();
            }

            @Override
            public void onException(String error) {
                if (!TextUtils.isEmpty(error) && error.contains("EF000003")) {
                    refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, true), true);
                    return;
                }
                activity.getRecordFailure();
            }

            @Override
            public void onFailed(String error) {
                activity.getRecordFailure();
            }
        });
    }

    /**
     * Works like loadAssetRecords for the attraction task record: no parameters, the parsed
     * Attraction goes to getAttractionSuccess and every other outcome calls getAttractionFailure.
     */
    public static void loadAttractionRecords(final MyAttractionActivity activity, final int requestId, final AlertDialog dialog) {
        postRequest("/usr/attractionTask/getAttractionTaskRecord.json", null, activity.getClass().getSimpleName(), new ResponseCallback<Attraction>(new TypeReference<Attraction>(){}) {

            @Override
            public void onSuccess(Attraction data) {
                activity.getAttractionSuccess(data);
            }

            @Override
            public void onServerError(Error error) {
                activity.getAttractionFailure();
            }

            @Override
            public void onException(String error) {
                if (!TextUtils.isEmpty(error) && error.contains("EF000003")) {
                    refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, true), true);
                    return;
                }
                activity.getAttractionFailure();
            }

            @Override
            public void onFailed(String error) {
                activity.getAttractionFailure();
            }
        });
    }

    /**
     * Posts the identity data from getParams(requestId) and hands the parsed RealNameAuth to
     * authenticateSuccess. Server errors carry their Error to authenticateFailure, and other
     * failures toast through exceptionToast.
     */
    public static void authenticate(final RealNameAuthActivity activity, final int requestId, final AlertDialog dialog) {
        postRequest("/usr/identity.json", activity.getParams(requestId), activity.getClass().getSimpleName(), new ResponseCallback<RealNameAuth>(new TypeReference<RealNameAuth>(){}) {
            @Override
            public void onSuccess(RealNameAuth data) {
                activity.authenticateSuccess(data);
            }

            @Override
            public void onServerError(Error error) {
                activity.authenticateFailure(error);
            }

            @Override
            public void onException(String error) {
                if (!TextUtils.isEmpty(error) && error.contains("EF000003")) {
                    refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, false), true);
                    return;
                }
                activity.exceptionToast(error, dialog);
            }

            @Override
            public void onFailed(String error) {
                activity.exceptionToast(error, dialog);
            }
        });
    }

    /**
     * Checks a nickname for the register screen, and only success reaches the activity, with the
     * parsed Nickname. Server errors, failures and exceptions without the token code are dropped,
     * so the screen gets no callback in those cases.
     */
    public static void checkNickname(final RegisterActivity activity, final int requestId) {
        postRequest("/lgn/checkNickName.json", activity.getParams(requestId), activity.getClass().getSimpleName(), new ResponseCallback<Nickname>(new TypeReference<Nickname>(){}) {
            @Override
            public void onSuccess(Nickname data) {
                activity.checkNicknameSuccess(data);
            }

            @Override
            public void onServerError(Error error) {
                // Do nothing
            }

            @Override
            public void onException(String error) {
                if (!TextUtils.isEmpty(error) && error.contains("EF000003")) {
                    // No dialog is kept for the retry. The second refreshTokenAndRetry argument is
                    // false here, while every other caller passes true.
                    refreshTokenAndRetry(new PendingRequest(activity, requestId, null, false), false);
                }
            }

            @Override
            public void onFailed(String error) {
                // Do nothing
            }
        });
    }

    /**
     * Submits the registration form. The parsed UserType is not passed on; registerSuccess is
     * called with no arguments.
     */
    public static void register(final RegisterActivity activity, final int requestId, final AlertDialog dialog) {
        postRequest("/lgn/registration.json", activity.getParams(requestId), activity.getClass().getSimpleName(), new ResponseCallback<UserType>(new TypeReference<UserType>() {
        }) {
            @Override
            public void onSuccess(UserType data) {
                activity.registerSuccess();
            }

            @Override
            public void onServerError(Error error) {
                activity.registerFailure(error);
            }

            @Override
            public void onException(String error) {
                if (!TextUtils.isEmpty(error) && error.contains("EF000003")) {
                    refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, false), true);
                    return;
                }
                activity.exceptionToast(error, dialog);
            }

            @Override
            public void onFailed(String error) {
                activity.exceptionToast(error, dialog);
            }
        });
    }

    /**
     * Fires the logout request and ignores every outcome, so the caller gets no callback and no
     * token refresh is tried.
     */
    public static void logout(final SettingActivity activity) {
        postRequest("/lgn/logout.json", null, activity.getClass().getSimpleName(), new ResponseCallback(new TypeReference<String>(){}) {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((String) data);
            }

            public void handleSuccess(String data) {
                // Do nothing
            }

            @Override
            public void onServerError(Error error) {
                // Do nothing
            }

            @Override
            public void onException(String error) {
                // Do nothing
            }

            @Override
            public void onFailed(String error) {
                // Do nothing
            }
        });
    }

    /**
     * Checks a phone number for the login, register or change-phone screen. Success and server
     * errors are dispatched by instanceof to that screen's checkPhoneSuccess or checkPhoneFailure.
     * A host of any other type gets no call for those outcomes, while exceptions and failures
     * still reach it through exceptionToast, which every RequestHost has.
     */
    public static void checkPhone(final RequestHost host, final int requestId, final AlertDialog dialog) {
        postRequest("/usr/ckp.json", host.getParams(requestId), host.getClass().getSimpleName(), new ResponseCallback(new TypeReference<String>(){}) {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((String) data);
            }

            public void handleSuccess(String data) {
                // The checks run in order, so a host matching more than one type gets only the
                // first branch.
                if (host instanceof LoginActivity) {
                    ((LoginActivity) host).checkPhoneSuccess();
                } else if (host instanceof RegisterActivity) {
                    ((RegisterActivity) host).checkPhoneSuccess();
                } else if (host instanceof ChangePhoneActivity) {
                    ((ChangePhoneActivity) host).checkPhoneSuccess();
                }
            }

            @Override
            public void onServerError(Error error) {
                if (host instanceof LoginActivity) {
                    ((LoginActivity) host).checkPhoneFailure(error);
                } else if (host instanceof RegisterActivity) {
                    ((RegisterActivity) host).checkPhoneFailure(error);
                } else if (host instanceof ChangePhoneActivity) {
                    ((ChangePhoneActivity) host).checkPhoneFailure(error);
                }
            }

            @Override
            public void onException(String error) {
                if (!TextUtils.isEmpty(error) && error.contains("EF000003")) {
                    refreshTokenAndRetry(new PendingRequest(host, requestId, dialog, false), true);
                    return;
                }
                host.exceptionToast(error, dialog);
            }

            @Override
            public void onFailed(String error) {
                host.exceptionToast(error, dialog);
            }
        });
    }

    /**
     * Fetches the current user with no parameters, stores it on the application and then notifies
     * the host. The user is stored only for hosts that are a BaseActivity or a BaseFragment; a
     * fragment reaches the application through its activity.
     */
    public static void loadUserInfo(final RequestHost host, final int requestId, final AlertDialog dialog) {
        postRequest("/usr/userInfo.json", null, host.getClass().getSimpleName(), new ResponseCallback<User>(new TypeReference<User>(){}) {
            @Override
            public void onSuccess(User data) {
                // Storing comes first, so a host that reads the application's user while handling
                // its callback sees the new data.
                if (host instanceof BaseActivity) {
                    ((BaseActivity) host).getBaseApplication().setUser(data);
                } else if (host instanceof BaseFragment) {
                    ((BaseFragment) host).getBaseActivity().getBaseApplication().setUser(data);
                }
                // MeFragment gets refreshData and the three activities get getUserInfoSuccess; any
                // other host only has the user stored.
                if (host instanceof MeFragment) {
                    ((MeFragment) host).refreshData();
                } else if (host instanceof TaskActivity) {
                    ((TaskActivity) host).getUserInfoSuccess();
                } else if (host instanceof MyAssetActivity) {
                    ((MyAssetActivity) host).getUserInfoSuccess();
                } else if (host instanceof SettingActivity) {
                    ((SettingActivity) host).getUserInfoSuccess();
                }
            }

            @Override
            public void onServerError(Error error) {
                // On every error path MeFragment is asked to reload, while the activities receive
                // getUserInfoFailure. The same chain repeats in onException and onFailed.
                if (host instanceof MeFragment) {
                    ((MeFragment) host).reload();
                } else if (host instanceof TaskActivity) {
                    ((TaskActivity) host).getUserInfoFailure();
                } else if (host instanceof MyAssetActivity) {
                    ((MyAssetActivity) host).getUserInfoFailure();
                } else if (host instanceof SettingActivity) {
                    ((SettingActivity) host).getUserInfoFailure();
                }
            }

            @Override
            public void onException(String error) {
                if (!TextUtils.isEmpty(error) && error.contains("EF000003")) {
                    refreshTokenAndRetry(new PendingRequest(host, requestId, dialog, true), true);
                    return;
                }
                // Exceptions without the token code fall through to the same dispatch as server
                // errors, with the message discarded.
                if (host instanceof MeFragment) {
                    ((MeFragment) host).reload();
                } else if (host instanceof TaskActivity) {
                    ((TaskActivity) host).getUserInfoFailure();
                } else if (host instanceof MyAssetActivity) {
                    ((MyAssetActivity) host).getUserInfoFailure();
                } else if (host instanceof SettingActivity) {
                    ((SettingActivity) host).getUserInfoFailure();
                }
            }

            @Override
            public void onFailed(String error) {
                if (host instanceof MeFragment) {
                    ((MeFragment) host).reload();
                } else if (host instanceof TaskActivity) {
                    ((TaskActivity) host).getUserInfoFailure();
                } else if (host instanceof MyAssetActivity) {
                    ((MyAssetActivity) host).getUserInfoFailure();
                } else if (host instanceof SettingActivity) {
                    ((SettingActivity) host).getUserInfoFailure();
                }
            }
        });
    }

    /**
     * Submits a phone change for ValidatePhoneActivity or ChangePhoneActivity. Success and server
     * errors are dispatched by type, and exceptions and failures toast through the host.
     */
    public static void changePhone(final RequestHost host, final int requestId, final AlertDialog dialog) {
        postRequest("/usr/changePhone.json", host.getParams(requestId), host.getClass().getSimpleName(), new ResponseCallback(new TypeReference<String>(){}) {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((String) data);
            }

            public void handleSuccess(String data) {
                if (host instanceof ValidatePhoneActivity) {
                    ((ValidatePhoneActivity) host).changePhoneSuccess();
                } else if (host instanceof ChangePhoneActivity) {
                    ((ChangePhoneActivity) host).changePhoneSuccess();
                }
            }

            @Override
            public void onServerError(Error error) {
                if (host instanceof ValidatePhoneActivity) {
                    ((ValidatePhoneActivity) host).changePhoneFailure(error);
                } else if (host instanceof ChangePhoneActivity) {
                    ((ChangePhoneActivity) host).changePhoneFailure(error);
                }
            }

            @Override
            public void onException(String error) {
                if (!TextUtils.isEmpty(error) && error.contains("EF000003")) {
                    refreshTokenAndRetry(new PendingRequest(host, requestId, dialog, false), true);
                    return;
                }
                host.exceptionToast(error, dialog);
            }

            @Override
            public void onFailed(String error) {
                host.exceptionToast(error, dialog);
            }
        });
    }

    /**
     * Saves a user-info change sent by ModifyNicknameActivity or ChangeAvatarActivity. The
     * response string is ignored, and only saveSuccess, or saveFailure with the Error, is called
     * on the matching screen.
     */
    public static void modifyUserInfo(final RequestHost host, final int requestId, final AlertDialog dialog) {
        postRequest("/usr/modifyUsrInfo.json", host.getParams(requestId), host.getClass().getSimpleName(), new ResponseCallback(new TypeReference<String>() {
        }) {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((String) data);
            }

            public void handleSuccess(String data) {
                if (host instanceof ModifyNicknameActivity) {
                    ((ModifyNicknameActivity) host).saveSuccess();
                } else if (host instanceof ChangeAvatarActivity) {
                    ((ChangeAvatarActivity) host).saveSuccess();
                }
            }

            @Override
            public void onServerError(Error error) {
                if (host instanceof ModifyNicknameActivity) {
                    ((ModifyNicknameActivity) host).saveFailure(error);
                } else if (host instanceof ChangeAvatarActivity) {
                    ((ChangeAvatarActivity) host).saveFailure(error);
                }
            }

            @Override
            public void onException(String error) {
                if (!TextUtils.isEmpty(error) && error.contains("EF000003")) {
                    // As in the other submitting calls, the retry carries the dialog and false as
                    // the fourth argument, and returning skips the toast.
                    refreshTokenAndRetry(new PendingRequest(host, requestId, dialog, false), true);
                    return;
                }
                host.exceptionToast(error, dialog);
            }

            @Override
            public void onFailed(String error) {
                host.exceptionToast(error, dialog);
            }
        });
    }
}
