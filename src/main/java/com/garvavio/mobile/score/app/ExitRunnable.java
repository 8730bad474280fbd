/*
 * Waits on a worker thread while other app tasks run, polling up to 50 times at 100 ms (about 5
 * s). Then it posts the exit code to the main-thread exit handler.
 */
package com.garvavio.mobile.score.app;

final class ExitRunnable implements Runnable {
    final int exitCode;

    ExitRunnable(int code) {
        exitCode = code;
    }

    @Override
    public void run() {
        int count = 0;
        while (ScoreApplication.isOtherTaskRunning() && count < 50) {
            count++;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }
        ScoreApplication.exitHandler.sendExit(exitCode);
    }
}
