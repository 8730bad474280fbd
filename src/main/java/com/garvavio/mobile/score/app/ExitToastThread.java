/*
 * Shows the crash toast from a spare thread. Looper.prepare gives the thread the message queue
 * Toast needs, and Looper.loop keeps it running until the process is killed.
 */
package com.garvavio.mobile.score.app;

import android.os.Looper;
import android.widget.Toast;

class ExitToastThread extends Thread {
    final CrashHandler crashHandler;

    ExitToastThread(CrashHandler handler) {
        crashHandler = handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(ScoreApplication.getAppContext(), "程序出错，即将强制关闭", Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
