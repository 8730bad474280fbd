package com.garvavio.mobile.score.football;

import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.After;

/** Base of the football tests: each test is one run of the program, so its process state ends with it. */
public abstract class FootballScreens extends ScoreTest {

    /** The server config the app applied stays in a static for the process; the next test starts a new one. */
    @After
    public void endProcess() {
        ScoreApplication.isNotifyPending = false;
    }
}
