/*
 * Host operations on user data: update the user, call web actions, resume.
 */
package com.melnomex.seekfunbook.action;

import com.melnomex.seekfunbook.bean.account.User;

public interface UserWebActions {
    void updateUser(User user);
    void callWebAction(String actionJsWeb);
    void backToForeground();
}
