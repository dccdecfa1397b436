package com.privetix.framework.tools.taskqueue.abs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.privetix.framework.tools.taskqueue.ITask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbsTaskQueueTest {

    /** A task that starts when asked and ends when the test says so. */
    static class StepTask extends AbsTask {
        boolean started;

        @Override
        protected void doStart() {
            started = true;
            markStarted();
        }

        @Override
        protected void doPause() {
            markPaused();
        }

        void progress(int p) {
            setProgress(p);
        }

        void complete() {
            markCompleted("done");
        }

        void fail() {
            markFailed(new RuntimeException("boom"), "boom", "");
        }
    }

    private AbsTaskQueue queue;
    private StepTask first;
    private StepTask second;
    private String outcome;
    private String errorMessage;
    private final AbsTaskListener<ITask> recorder = new AbsTaskListener<ITask>() {
        @Override
        public void onCompleted(ITask task, Object result) {
            outcome = "completed";
        }

        @Override
        public void onError(ITask task, Throwable e, String msg, String extra) {
            outcome = "failed";
            errorMessage = msg;
        }

        @Override
        public void onCancel(ITask task) {
            outcome = "cancelled";
        }

        @Override
        public void onPause(ITask task) {
            outcome = "paused";
        }
    };

    @Before
    public void setUp() {
        queue = new AbsTaskQueue() {
        };
        first = new StepTask();
        second = new StepTask();
        queue.setTaskWeight(first, 1);
        queue.setTaskWeight(second, 3);
        queue.setListener(recorder);
    }

    @Test
    public void membersRunOneAfterAnotherAndProgressFollowsTheirWeights() {
        queue.start();
        assertTrue(first.started);
        assertFalse(second.started);

        first.complete();
        assertTrue(second.started);
        assertEquals(25, queue.getProgress());

        second.progress(50);
        assertEquals(62, queue.getProgress());
        assertNull(outcome);

        second.complete();
        assertEquals("completed", outcome);
        assertEquals(100, queue.getProgress());
    }

    @Test
    public void aFailedMemberFailsTheQueueOnceTheOthersEnd() {
        queue.start();
        first.fail();
        assertTrue(second.started);
        assertNull(outcome);

        second.complete();
        assertEquals("failed", outcome);
        assertEquals("boom", errorMessage);
    }

    @Test
    public void aMemberCancelledInANestedQueueSettlesTheParentQueue() {
        AbsTaskQueue parent = new AbsTaskQueue() {
        };
        parent.setTaskWeight(queue, 1);
        parent.setListener(recorder);
        parent.start();
        assertTrue(first.started);

        queue.cancelTask(first);
        assertTrue(second.started);
        second.complete();
        assertEquals("cancelled", outcome);
    }

    @Test
    public void pausingARunningTaskReportsAPause() {
        StepTask task = new StepTask();
        task.setListener(recorder);
        task.start();
        task.pause();
        assertEquals("paused", outcome);
    }
}
