package com.jalvobex.domain.common;

import com.jalvobex.mobile.model.db.FilePersistence;
import com.jalvobex.mobile.model.entities.v4.common.HeadersInfo;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.rest.RestDataSource;
import com.jalvobex.mobile.model.rest.RestUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.greenrobot.eventbus.EventBus;

/**
 * Repository behind every use case controller that talks to the server. An object is answered
 * from memory (the current object the caller passes in), from its JSON file, or from the server.
 * Server answers come back on the rest bus to the subclass's @Subscribe method, which passes them
 * through processResponseObject and then sendObjectToPresenter, which posts on the UI bus.
 */
public abstract class BaseUseCase {

    protected RestDataSource mDataSource;
    protected EventBus mUiBus;
    protected EventBus mRestBus;
    protected FilePersistence persistence;

    /**
     * @param pDataSource data source used to perform server requests.
     * @param pUiBus event bus between ui and domain.
     * @param pRestBus event bus between the data source and domain.
     */
    public BaseUseCase(RestDataSource pDataSource, EventBus pUiBus, EventBus pRestBus) {
        mDataSource = pDataSource;
        mUiBus = pUiBus;
        mRestBus = pRestBus;
        persistence = new FilePersistence(SingletonCommon.getInstance().getPathToPersist());
    }

    public EventBus getRestBus() {
        return mRestBus;
    }

    /**
     * With pForceRequest the server is asked at once, without an ETag. Otherwise the cached object
     * answers while it has not expired; when it has, the server is asked with its ETag, so it may
     * answer 304.
     */
    protected void objectRepository(Object pRequest, Object pCurrentObject, Class pClass, boolean pForceRequest) {
        if (pForceRequest) {
            requestToServer(pRequest, null, pClass);
            return;
        }
        Object cached = objectRepositorySync(pRequest, pCurrentObject, pClass, false);
        if (cached != null && !RestUtils.objectHasExpired(cached)) {
            sendObjectToPresenter(cached);
        } else {
            requestToServer(pRequest, cached, pClass);
        }
    }

    /**
     * Answers at once, without the server: the current object, or the stored one when there is no
     * current object or pReload asks to read the file again. With nothing stored the current
     * object is returned.
     */
    protected Object objectRepositorySync(Object pRequest, Object pCurrentObject, Class pClass, boolean pReload) {
        if (pCurrentObject != null && !pReload) {
            return pCurrentObject;
        }
        Object stored = persistence.loadObject(pClass);
        return stored != null ? stored : pCurrentObject;
    }

    /**
     * The controller subscribes to the rest bus with its first request, so only controllers that
     * asked the server receive answers.
     */
    private void requestToServer(Object pRequest, Object pCachedObject, Class pClass) {
        if (!mRestBus.isRegistered(this)) {
            mRestBus.register(this);
        }
        mDataSource.requestObject(pRequest, pClass, prepareHeaders(pCachedObject));
    }

    /**
     * Brings the shared headers up to date with the selected country and the stored user, and
     * sets the ETag of the cached copy (none when there is no copy).
     */
    private HeadersInfo prepareHeaders(Object pCachedObject) {
        HeadersInfo headersInfo = SingletonCommon.getInstance().getHeadersInfo();
        headersInfo.setETag(RestUtils.getETag(pCachedObject));
        if (SingletonCommon.getInstance().getCountries() != null) {
            headersInfo.setCountryIdSelected(SingletonCommon.getInstance().getCountries().getCountrySelected());
        }
        if (SingletonCommon.getInstance().getUserResponse() != null
                && SingletonCommon.getInstance().getUserResponse().getUser() != null) {
            headersInfo.setAuthToken(SingletonCommon.getInstance().getUserResponse().getUser().getAuthToken());
            headersInfo.setUserID(SingletonCommon.getInstance().getUserResponse().getUser().getUserID());
        }
        return headersInfo;
    }

    /**
     * A 304 answer is replaced by the stored copy, whose expiry starts again. A good answer takes
     * the user's preferences kept in the stored copy and is then stored in its place. Error
     * answers are returned unchanged.
     */
    protected Object processResponseObject(Object pResponse) {
        Status status = RestUtils.getStatus(pResponse);
        if (!RestUtils.eTagResponseHasChanged(status)) {
            Object stored = persistence.loadObject(pResponse.getClass());
            RestUtils.resetTimestampMillis(stored);
            persistence.storeObject(stored);
            return stored;
        }
        if (!RestUtils.responseWithError(status)) {
            Object stored = persistence.loadObject(pResponse.getClass());
            if (stored != null) {
                mergeUserPrefsInResponse(stored, pResponse);
            }
            persistence.storeObject(pResponse);
        }
        return pResponse;
    }

    protected void sendObjectToPresenter(Object pObject) {
        mUiBus.post(pObject);
    }

    /**
     * Copies into a new answer what the user chose on the stored one. Nothing to copy by default.
     */
    protected boolean mergeUserPrefsInResponse(Object pResponseToMergeFrom, Object pResponseToMerge) {
        return false;
    }

    /**
     * Sets every object field of pObject, inherited ones included, to null.
     */
    protected void clearFields(Object pObject) {
        for (Class<?> clazz = pObject.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || field.getType().isPrimitive()) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(pObject, null);
                } catch (IllegalAccessException e) {
                    // setAccessible above makes every field writable
                }
            }
        }
    }
}
