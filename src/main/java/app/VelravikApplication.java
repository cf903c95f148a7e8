/*
 * Application subclass that, when the process starts, stores itself in the static instance and
 * mContext fields and then starts the SDK; it also holds a username for the run.
 */
package app;

import android.app.Application;
import android.content.Context;

import com.velravik.sdk.Velravik;

public class VelravikApplication extends Application {

    public static Context mContext;
    private static VelravikApplication instance;

    private String username;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = this;
        Velravik.init(this);
    }

    public static VelravikApplication get() {
        return instance;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
