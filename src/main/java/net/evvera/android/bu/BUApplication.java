package net.evvera.android.bu;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

/**
 * Application class. Holds the app-wide Volley queue and the list of screens that must be closed
 * together (e.g. on logout).
 */
public class BUApplication extends Application {

    private static BUApplication instance;
    private static RequestQueue requestQueue;
    private static List<Activity> activityStacks = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Created here so it exists before WebAccess's static initializer reads it.
        if (requestQueue == null) { // one queue per process, the one WebAccess holds
            requestQueue = Volley.newRequestQueue(this);
        }
    }

    public static BUApplication getInstance() {
        return instance;
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public static List<Activity> getActivityStacks() {
        return activityStacks;
    }

    /**
     * Name of the process this code runs in.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == pid) {
                        return process.processName;
                    }
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return context.getPackageName();
    }
}
