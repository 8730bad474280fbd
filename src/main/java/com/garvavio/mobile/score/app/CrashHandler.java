/*
 * Turns any uncaught exception into a crash report, then ends the process. init stores the context
 * and installs the handler as the default for every thread, keeping the previous default. On a
 * crash, handleException builds a header of app, device and proxy details. It appends the stack
 * trace of the throwable and of each cause, logs the text and posts it to the crash log endpoint.
 * uncaughtException then shows a toast on a spare thread, waits three seconds and kills the
 * process.
 */
package com.garvavio.mobile.score.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.network.NetworkInfoHelper;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";
    /**
     * Lazily created singleton. It holds the context and previous handler set by init.
     */
    private static CrashHandler instance;
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null)
            instance = new CrashHandler();
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        // Keeps the handler that was installed before this one, so uncaughtException can hand the
        // crash to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // init must run before any crash is handled, because buildVersionInfo reads the context
        // stored above.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable paramThrowable) {
        // handleException returns true in every case. Control therefore always reaches the else
        // branch: toast thread, pause, kill.
        if (!handleException(paramThrowable) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, paramThrowable);
        } else {
            try {
                ExitToastThread toastThread = new ExitToastThread(this);
                toastThread.start();
                // The 3000 ms pause gives the toast thread time to show its message before the
                // process is killed.
                Thread.sleep(3000);
                // The process is killed first. If execution continues past that, System.exit ends
                // it with status 10.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
            } catch (Exception e) {
            }
        }
    }

    /**
     * handle exception
     */
    private boolean handleException(Throwable paramThrowable) {
        if (paramThrowable != null) {
            String versionInfo = buildVersionInfo(context);
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            // Each cause is printed again on its own after the top-level trace, so a chain of two
            // causes adds two extra trace blocks.
            paramThrowable.printStackTrace(printWriter);
            Throwable localThrowable = paramThrowable.getCause();
            while (localThrowable != null) {
                localThrowable.printStackTrace(printWriter);
                localThrowable = localThrowable.getCause();
            }
            printWriter.close();
            // The report is the header, then " \r\n ", then all traces. If package info could not
            // be read, the header is empty.
            String errorMessage = versionInfo + " \r\n " + stringWriter.toString();
            Logger.error(errorMessage);
            sendCrashLog(errorMessage);
        }
        return true;
    }

    /**
     * send crash log
     */
    public void sendCrashLog(String log) {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("log", CommonUtils.encodeUtf8(log)));
        // Posts the report as a single UTF-8 encoded "log" field to the crash log page under the
        // APK server URL. No files are attached.
        ApiUrls.requestPlainWithFiles(ServerConfig.getApkUrl() + "/phone/crashlog.aspx", nvps, null);
    }


    public String buildVersionInfo(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                // The header has the form "ClientVersion：<versionName>，<versionCode>；". The device
                // and proxy parts follow, joined by ", ".
                String versionInfo = "ClientVersion：" + packageInfo.versionName + "，" + packageInfo.versionCode + "；";
                versionInfo += buildDeviceInfo() + ", " + buildNetworkInfo();
                return versionInfo;
            }
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
        }
        // Returns an empty string when the package is not found or PackageManager gives no info,
        // so a crash report is still sent.
        return "";
    }

    private String buildDeviceInfo() {
        String version = "MODEL: " + Build.MODEL;
        version += ", SDK: " + Build.VERSION.SDK;
        version += ", VERSION: " + Build.VERSION.RELEASE;
        version += ", agent: ";
        // channelName is read from manifest metadata in ScoreApplication.onCreate. It is "" until
        // then.
        version += ScoreApplication.channelName;
        return version;
    }

    private String buildNetworkInfo() {
        NetworkInfoHelper helper = new NetworkInfoHelper(context);
        String mobileInfo = "";
        String proxyAddr = helper.getProxyHost();
        // Proxy details are added only when a proxy host is reported; without a proxy this returns
        // "" and the header ends with ", ".
        if (proxyAddr != null) {
            mobileInfo = mobileInfo + " apn: " + helper.getApn();
            mobileInfo += ", proxy: " + helper.getProxyHost();
            mobileInfo += ", port: " + helper.getProxyPort();
        }
        return mobileInfo;
    }

}
