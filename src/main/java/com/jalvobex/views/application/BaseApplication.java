package com.jalvobex.views.application;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.di.DaggerBaseDomainComponent;
import com.jalvobex.domain.common.SingletonCommon;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Application of the shared library. onCreate sets what the rest of the code reads before any
 * screen starts: the app context, the package name, the Firebase app, the image loader and the persist path.
 */
public class BaseApplication extends Application {

    public static String PACKAGE_NAME;

    public static FirebaseApp firebaseApp;

    private static Context sAppContext;

    private BaseDomainComponent mBaseDomainComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        PACKAGE_NAME = getPackageName();
        firebaseApp = FirebaseApp.initializeApp(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The JSON files are kept in the files directory (older versions used the cache
        // directory; BaseInitialPresenter moves them on update).
        SingletonCommon.getInstance().setPathToPersist(getFilesDir().getAbsolutePath() + "/");
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * Built on the first call and then shared by every caller, so all presenters use the same
     * buses, data source and controllers. The context may be any of the app's.
     */
    public static synchronized BaseDomainComponent getBaseComponent(Context context) {
        BaseApplication application = (BaseApplication) context.getApplicationContext();
        if (application.mBaseDomainComponent == null) {
            application.mBaseDomainComponent = DaggerBaseDomainComponent.create();
        }
        return application.mBaseDomainComponent;
    }
}
