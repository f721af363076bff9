package com.jalvobex.mobile.model.entities.v4.common.request;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.User;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileUserAction;

import java.io.Serializable;

/**
 * Body of a user request: the action to perform and the user it applies to.
 */
public class UserRequest implements Serializable {
    @Expose private User user;
    @Expose private EnumMobileUserAction action;

    public UserRequest() {
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public EnumMobileUserAction getAction() {
        return action;
    }

    public void setAction(EnumMobileUserAction action) {
        this.action = action;
    }
}
