/*
 * Answer to a user call, made of a status, the user concerned and the EnumMobileUserAction it
 * answers. Every field has a setter, so code can build or change a whole response, for example
 * putting in an updated User, before passing it on.
 */
package com.jalvobex.mobile.model.entities.v4.common.response;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.common.User;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileUserAction;

import java.io.Serializable;

/**
 * Answer to a user request. The action echoes the request's action.
 */
public class UserResponse implements Serializable {
    @Expose private Status status;
    @Expose private User user;
    @Expose private EnumMobileUserAction action;

    public UserResponse() {
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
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
