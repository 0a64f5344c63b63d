// Stands in for a compat lock taken before a job is posted and released when the job ends.
package compat;

import java.util.concurrent.Semaphore;

public final class ScopedLock {
    public final Semaphore permit = new Semaphore(1);

    public void release() {
        permit.release();
    }
}
