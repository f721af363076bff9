/*
 * Keeps the current user's response cached in SingletonCommon and persisted, and sends user
 * requests to the REST layer. requestUser remembers the request in userRequest and hands it to
 * objectRepository; the reply arrives on the event bus at onUserReceived, which patches it using
 * that remembered request, then sendObjectToPresenter caches successful replies in the singleton
 * and posts every reply on mUiBus. Most accessors first reload the stored response through
 * objectRepositorySync into the singleton, then read or change it, writing changes back with
 * persistence.storeObject. mergeUserPrefsInResponse carries fields from the stored response into a
 * new one so that email, token, chat ID and user ID survive replies that omit them.
 */
package com.jalvobex.domain.common.user;

import com.jalvobex.domain.common.BaseUseCase;
import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.mobile.model.entities.DataUtils;
import com.jalvobex.mobile.model.entities.v4.common.User;
import com.jalvobex.mobile.model.entities.v4.common.request.UserRequest;
import com.jalvobex.mobile.model.entities.v4.common.response.UserResponse;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileUserAction;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileUserType;
import com.jalvobex.mobile.model.entities.v4.jobs.Candidate;
import com.jalvobex.mobile.model.entities.v4.jobs.Publisher;
import com.jalvobex.mobile.model.rest.RestDataSource;
import com.jalvobex.mobile.model.rest.RestUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserUseCaseController extends BaseUseCase implements UserUseCase {

    /**
     * Shared state between requestUser, refreshNotificationsToken and onUserReceived: the handler
     * reads this field's action and user to decide how to patch the reply, so it holds the most
     * recently sent request rather than one tied to a given reply.
     */
    private UserRequest userRequest = new UserRequest();

    public UserUseCaseController(RestDataSource restDataSource, EventBus androidBus, EventBus appBus) {
        super(restDataSource, androidBus, appBus);
    }

    @Override
    public void requestUser(UserRequest request) {
        // Stored before the call so that onUserReceived can see which action was requested and
        // reuse the user that was sent.
        userRequest = request;
        objectRepository(request, SingletonCommon.getInstance().getUserResponse(), UserResponse.class, true);
    }

    /**
     * Error replies skip all patching below but still pass through processResponseObject and
     * sendObjectToPresenter, so the UI always receives a result.
     */
    @Subscribe
    public void onUserReceived(UserResponse userResponse){
        if (!RestUtils.responseWithError(userResponse.getStatus())) {
            // REGISTER is tested on the reply's action but LOGIN on the request's action; either
            // one copies the email from the sent user onto the returned user.
            if (userResponse.getAction().equals(EnumMobileUserAction.REGISTER) || userRequest.getAction().equals(EnumMobileUserAction.LOGIN)) {
                setUserEmailFromRequestOnResponse(userResponse);
            }
            // For a token refresh the reply's user is replaced by the user that was sent, when the
            // request carried one.
            if (userResponse.getAction().equals(EnumMobileUserAction.NOTIFICATIONS_TOKEN)) {
                User user = userRequest.getUser();
                if (user != null) {
                    userResponse.setUser(user);
                }
            }
            // For SET_USER the reply's user becomes the sent user merged with the stored user;
            // getUserResponseSync reloads the stored response before the merge.
            if (userRequest.getAction().equals(EnumMobileUserAction.SET_USER)) {
                userResponse.setUser(mergeUsers(userRequest.getUser(), getUserResponseSync().getUser()));
            }
            // For CHANGE_PASSWORD the reply takes the stored user, reloaded from storage.
            if (userRequest.getAction().equals(EnumMobileUserAction.CHANGE_PASSWORD)) {
                userResponse.setUser(getUserResponseSync().getUser());
            }
        }
        sendObjectToPresenter(processResponseObject(userResponse));
    }

    /**
     * Only a reply without an error status replaces the cached response; the post to mUiBus
     * happens either way.
     */
    @Override protected void sendObjectToPresenter(Object responseObject) {
        if (!RestUtils.responseWithError(RestUtils.getStatus(responseObject))) {
            // Update Singletons
            SingletonCommon.getInstance().setUserResponse((UserResponse) responseObject);
        }
        mUiBus.post(responseObject);
    }

    /**
     * Does nothing when the reply has no user; otherwise the request must carry a user, since its
     * email is read unconditionally.
     */
    protected void setUserEmailFromRequestOnResponse(UserResponse userResponse) {
        User user = userResponse.getUser();
        if (user != null) {
            user.setEmail(userRequest.getUser().getEmail());
            userResponse.setUser(user);
        }
    }

    /**
     * Chooses a branch by the sent user's type; for CANDIDATE and PUBLISHER the casts require both
     * users to be that subclass, and any other type returns the sent user unmerged. All three
     * branches call the same User overload, so the casts only act as runtime type checks.
     */
    private User mergeUsers(User sentUser, User storedUser) {
        if (sentUser.getType().equals(EnumMobileUserType.CANDIDATE)) {
            sentUser = mergeUserObjects((Candidate) sentUser, (Candidate) storedUser);
        } else if (sentUser.getType().equals(EnumMobileUserType.PUBLISHER)) {
            sentUser = mergeUserObjects((Publisher) sentUser, (Publisher) storedUser);
        } else if (sentUser.getType().equals(EnumMobileUserType.REGULAR)) {
            sentUser = mergeUserObjects(sentUser, storedUser);
        }
        return sentUser;
    }

    /**
     * If reflection fails inside DataUtils.mergeObjects, both exceptions are swallowed and the
     * sent user is returned unchanged.
     */
    private User mergeUserObjects(User sentUser, User storedUser) {
        try {
            return (User) DataUtils.mergeObjects(sentUser, storedUser);
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }
        return sentUser;
    }

    @Override
    public UserResponse getUserResponseSync() {
        // Reloads the stored response into the singleton, then returns the singleton's value.
        SingletonCommon.getInstance().setUserResponse((UserResponse) objectRepositorySync(null, SingletonCommon.getInstance().getUserResponse(), UserResponse.class, false));
        return SingletonCommon.getInstance().getUserResponse();
    }

    /**
     * Fills gaps in the new response from the stored one and always returns true; when newObject
     * is null nothing changes. When it is not null, the stored response and its user are
     * dereferenced without checks, so both must exist.
     */
    @Override protected boolean mergeUserPrefsInResponse(Object storedObject, Object newObject) {
        if (newObject != null) {
            final UserResponse newResponse = (UserResponse) newObject;
            User newUser = newResponse.getUser();
            final UserResponse storedResponse = (UserResponse) storedObject;
            User storedUser = storedResponse.getUser();

            // A reply with no user gets a new one seeded with the stored notifications flag, email
            // and auth token. For example, a LOGOUT reply with no user still receives the stored
            // token here, because the LOGOUT exclusion below only covers a user that came in the
            // reply.
            if (newUser == null) {
                newUser = new User();
                newUser.setNotificationsEnabled(storedUser.getNotificationsEnabled());
                newUser.setEmail(storedUser.getEmail());
                newUser.setAuthToken(storedUser.getAuthToken());
                newResponse.setUser(newUser);
            }

            // Each of these checks copies a stored value only when the new one is null, so a value
            // present in the reply always wins.
            if (newUser.getAlertsEnabled() == null &&
                    storedUser.getAlertsEnabled() != null) {
                newUser.setAlertsEnabled(storedUser.getAlertsEnabled());
            }
            if (newUser.getEmail() == null &&
                    storedUser.getEmail() != null) {
                newUser.setEmail(storedUser.getEmail());
            }
            if (newUser.getNotificationsEnabled() == null &&
                    storedUser.getNotificationsEnabled() != null) {
                newUser.setNotificationsEnabled(storedUser.getNotificationsEnabled());
            }
            if (newUser.getChatID() == null && storedUser.getChatID() != null) {
                newUser.setChatID(storedUser.getChatID());
            }
            // newResponse.getUser() is newUser by now, so this is the same null-gap rule applied
            // to the user ID.
            if (newResponse.getUser().getUserID() == null && storedResponse.getUser().getUserID() != null) {
                newResponse.getUser().setUserID(storedResponse.getUser().getUserID());
            }
            // The LOGOUT exclusion keeps a token-less logout reply from regaining the stored auth
            // token.
            if (newResponse.getAction() != EnumMobileUserAction.LOGOUT &&
                    newUser.getAuthToken() == null &&
                    storedUser.getAuthToken() != null) {
                newUser.setAuthToken(storedUser.getAuthToken());
            }
        }
        return true;
    }

    @Override
    public boolean isUserLogged() {
        SingletonCommon.getInstance().setUserResponse((UserResponse) objectRepositorySync(null, SingletonCommon.getInstance().getUserResponse(),UserResponse.class,false));
        if (SingletonCommon.getInstance().getUserResponse() != null && SingletonCommon.getInstance().getUserResponse().getUser() != null
                && SingletonCommon.getInstance().getUserResponse().getUser().getAuthToken() != null
                && !SingletonCommon.getInstance().getUserResponse().getUser().getAuthToken().equals("")) {
            return true;
        }
        return false;
    }

    @Override
    public String getAuthToken() {
        SingletonCommon.getInstance().setUserResponse((UserResponse) objectRepositorySync(null, SingletonCommon.getInstance().getUserResponse(),UserResponse.class,false));
        return (SingletonCommon.getInstance().getUserResponse() != null && SingletonCommon.getInstance().getUserResponse().getUser() != null) ?
                SingletonCommon.getInstance().getUserResponse().getUser().getAuthToken() : null;
    }

    @Override
    public String getUserEmail() {
        SingletonCommon.getInstance().setUserResponse((UserResponse) objectRepositorySync(null, SingletonCommon.getInstance().getUserResponse(),UserResponse.class,false));
        return (SingletonCommon.getInstance().getUserResponse() != null && SingletonCommon.getInstance().getUserResponse().getUser() != null) ?
                SingletonCommon.getInstance().getUserResponse().getUser().getEmail() : null;
    }

    @Override
    public boolean getUserNotificationsEnabled() {
        SingletonCommon.getInstance().setUserResponse((UserResponse) objectRepositorySync(null, SingletonCommon.getInstance().getUserResponse(),UserResponse.class,false));
        // An unset notifications flag reads as false.
        return (SingletonCommon.getInstance().getUserResponse() != null
                && SingletonCommon.getInstance().getUserResponse().getUser() != null
                && SingletonCommon.getInstance().getUserResponse().getUser().getNotificationsEnabled() != null) ?
                        SingletonCommon.getInstance().getUserResponse().getUser().getNotificationsEnabled() : false;
    }

    @Override
    public boolean getUserAlertsEnabled() {
        SingletonCommon.getInstance().setUserResponse((UserResponse) objectRepositorySync(null, SingletonCommon.getInstance().getUserResponse(),UserResponse.class,false));
        // As with notifications, a missing response, user or alerts flag reads as false.
        return (SingletonCommon.getInstance().getUserResponse() != null
                && SingletonCommon.getInstance().getUserResponse().getUser() != null
                && SingletonCommon.getInstance().getUserResponse().getUser().getAlertsEnabled() != null) ?
                        SingletonCommon.getInstance().getUserResponse().getUser().getAlertsEnabled() : false;
    }

    @Override
    public Integer getChatUserID() {
        SingletonCommon.getInstance().setUserResponse((UserResponse) objectRepositorySync(null, SingletonCommon.getInstance().getUserResponse(),UserResponse.class,false));
        return (SingletonCommon.getInstance().getUserResponse() != null && SingletonCommon.getInstance().getUserResponse().getUser() != null) ?
                SingletonCommon.getInstance().getUserResponse().getUser().getChatID() : null;
    }

    @Override
    public void removeChatUserID() {
        // Clears the chat ID and persists; with no stored user it does nothing.
        SingletonCommon.getInstance().setUserResponse((UserResponse) objectRepositorySync(null, SingletonCommon.getInstance().getUserResponse(),UserResponse.class,false));
        if (SingletonCommon.getInstance().getUserResponse() != null && SingletonCommon.getInstance().getUserResponse().getUser() != null) {
            SingletonCommon.getInstance().getUserResponse().getUser().setChatID(null);
            persistence.storeObject(SingletonCommon.getInstance().getUserResponse());
        }
    }

    @Override
    public void clearUserAuthData() {
        // Preserves only the user ID, push token and notification flag across clearFields, forces
        // type REGULAR, then persists, so the user stays known to the device without auth data.
        SingletonCommon.getInstance().setUserResponse((UserResponse) objectRepositorySync(null, SingletonCommon.getInstance().getUserResponse(),UserResponse.class,false));
        if (SingletonCommon.getInstance().getUserResponse() != null && SingletonCommon.getInstance().getUserResponse().getUser() != null) {
            String userID = SingletonCommon.getInstance().getUserResponse().getUser().getUserID();
            String firebaseToken = SingletonCommon.getInstance().getUserResponse().getUser().getFirebaseToken();
            Boolean notificationsEnabled = SingletonCommon.getInstance().getUserResponse().getUser().getNotificationsEnabled();
            clearFields(SingletonCommon.getInstance().getUserResponse().getUser());
            SingletonCommon.getInstance().getUserResponse().getUser().setUserID(userID);
            SingletonCommon.getInstance().getUserResponse().getUser().setFirebaseToken(firebaseToken);
            SingletonCommon.getInstance().getUserResponse().getUser().setNotificationsEnabled(notificationsEnabled);
            SingletonCommon.getInstance().getUserResponse().getUser().setType(EnumMobileUserType.REGULAR);
            persistence.storeObject(SingletonCommon.getInstance().getUserResponse());
        }
    }

    @Override
    public EnumMobileUserType getUserType() {
        SingletonCommon.getInstance().setUserResponse((UserResponse) objectRepositorySync(null, SingletonCommon.getInstance().getUserResponse(),UserResponse.class,false));
        // Has no null checks, so it expects a stored response with a user.
        return SingletonCommon.getInstance().getUserResponse().getUser().getType();
    }

    /**
     * Any exception from the reload or the store falls back to storeNewUserWithNotificationsToken,
     * as does the case with no stored user.
     */
    public void persistNotificationToken(String token) {
        try {
            SingletonCommon.getInstance().setUserResponse((UserResponse) objectRepositorySync(null, SingletonCommon.getInstance().getUserResponse(),UserResponse.class,false));
            if (SingletonCommon.getInstance().getUserResponse() != null && SingletonCommon.getInstance().getUserResponse().getUser() != null) {
                SingletonCommon.getInstance().getUserResponse().getUser().setFirebaseToken(token);
                persistence.storeObject(SingletonCommon.getInstance().getUserResponse());
            } else {
                storeNewUserWithNotificationsToken(token);
            }
        } catch (Exception e) {
            storeNewUserWithNotificationsToken(token);
        }
    }

    /**
     * Sends a NOTIFICATIONS_TOKEN request only when a push token is stored; the reply then goes
     * through the token branch of onUserReceived.
     */
    public void refreshNotificationsToken() {
        SingletonCommon.getInstance().setUserResponse((UserResponse) objectRepositorySync(null, SingletonCommon.getInstance().getUserResponse(),UserResponse.class,false));
        if (SingletonCommon.getInstance().getUserResponse() != null
                && SingletonCommon.getInstance().getUserResponse().getUser() != null
                && SingletonCommon.getInstance().getUserResponse().getUser().getFirebaseToken() != null) {
            // Reuses the shared userRequest, overwriting its user and action, so the previous
            // request's contents are lost.
            if (userRequest == null) {
                userRequest = new UserRequest();
            }
            userRequest.setUser(SingletonCommon.getInstance().getUserResponse().getUser());
            userRequest.setAction(EnumMobileUserAction.NOTIFICATIONS_TOKEN);
            requestUser(userRequest);
        }
    }

    public void persistChatUserID(Integer chatUserID) {
        SingletonCommon.getInstance().setUserResponse((UserResponse) objectRepositorySync(null, SingletonCommon.getInstance().getUserResponse(),UserResponse.class,false));
        if (SingletonCommon.getInstance().getUserResponse() != null && SingletonCommon.getInstance().getUserResponse().getUser() != null) {
            SingletonCommon.getInstance().getUserResponse().getUser().setChatID(chatUserID);
            persistence.storeObject(SingletonCommon.getInstance().getUserResponse());
        }
    }

    /**
     * Replaces both the cached and the stored response with a fresh user holding only the push
     * token, discarding any earlier fields.
     */
    private void storeNewUserWithNotificationsToken(String token) {
        UserResponse userResponse = new UserResponse();
        User user = new User();
        user.setFirebaseToken(token);
        userResponse.setUser(user);
        SingletonCommon.getInstance().setUserResponse(userResponse);
        persistence.storeObject(userResponse);
    }

    /**
     * Reads the singleton without reloading it, so the value is whatever was last loaded, and the
     * cached response and user must already exist.
     */
    public String getUserID() {
        return SingletonCommon.getInstance().getUserResponse().getUser().getUserID();
    }

    public String getUserGDPVersion() {
        return SingletonCommon.getInstance().getUserResponse().getUser().getGdprVersion();
    }

    /**
     * Changes only the in-memory user; nothing here persists the new value.
     */
    public void setUserGDPVersion(String gdpVersion) {
        SingletonCommon.getInstance().getUserResponse().getUser().setGdprVersion(gdpVersion);
    }
}
