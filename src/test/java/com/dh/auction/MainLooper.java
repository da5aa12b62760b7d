package com.dh.auction;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Runs the main looper while the app's background work (executors, the stand-in server) answers. */
public final class MainLooper {
    private MainLooper() {}

    /**
     * When a wait gives up: once 30 s of the wall clock and 1500 of its rounds (in waitForFrames, 30 s
     * of the looper's clock) have both passed. A loaded machine runs the rounds (frames, layouts) and
     * the replies slower alike, and is waited out; on a quiet one a wait that fails fails in 30 s.
     */
    public static final class Deadline {
        private final long end = System.currentTimeMillis() + 30_000;
        private int rounds;

        /** Counts a round of the wait; whether the wait has lasted long enough to give up. */
        public boolean passed() {
            return ++rounds > 1500 && System.currentTimeMillis() > end;
        }
    }

    /** Runs the main looper until the condition holds; gives up at the Deadline. */
    public static void waitFor(BooleanSupplier condition) {
        Deadline deadline = new Deadline();
        while (!condition.getAsBoolean()) {
            if (deadline.passed()) {
                throw new AssertionError("timed out");
            }
            idleFor(20);
        }
    }

    /** Runs the main looper for the given time. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Like waitFor, but moves the main looper's clock 20 ms a round, so that frames (layout of
     * lists, with ShadowChoreographer paused) and delayed tasks run too.
     */
    public static void waitForFrames(BooleanSupplier condition) {
        Deadline deadline = new Deadline();
        while (!condition.getAsBoolean()) {
            if (deadline.passed()) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs frames (waitForFrames) until the app asks to start a screen; returns that screen's intent. */
    public static Intent nextStarted() {
        Intent[] started = new Intent[1];
        waitForFrames(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }
}
