/*
 * Pairs requestUser, which returns nothing, with accessors that return the user response, login
 * state, token, email, settings, chat ID and type directly, and with two methods that remove the
 * chat ID and the auth data.
 */
package com.jalvobex.domain.common.user;

import com.jalvobex.mobile.model.entities.v4.common.request.UserRequest;
import com.jalvobex.mobile.model.entities.v4.common.response.UserResponse;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileUserType;

/**
 * User use case: the user's requests to the server and the stored user.
 */
public interface UserUseCase {

    void requestUser(UserRequest request);

    UserResponse getUserResponseSync();

    boolean isUserLogged();

    String getAuthToken();

    String getUserEmail();

    boolean getUserNotificationsEnabled();

    boolean getUserAlertsEnabled();

    /**
     * A boxed Integer, so an implementation may return null.
     */
    Integer getChatUserID();

    void removeChatUserID();

    void clearUserAuthData();

    EnumMobileUserType getUserType();
}
