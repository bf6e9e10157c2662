/*
 * Lets a thread block until a bound service hands over its binder. onServiceConnected stores the
 * binder and wakes all waiters on the shared lock, and waitForBinder waits on that lock until the
 * connected flag is set.
 */
package com.evtatec.atk.resourcemanager.internal.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class BlockingServiceConnection implements ServiceConnection {

    private final Object mLock = new Object();

    private boolean mConnected;

    private IBinder mBinder;

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        synchronized (mLock) {
            mConnected = true;
            mBinder = binder;
            mLock.notifyAll();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        mConnected = false;
    }

    public IBinder waitForBinder() throws InterruptedException {
        synchronized (mLock) {
            // The loop re-checks the flag after each wake-up and returns at once if the service is
            // already connected.
            while (!mConnected) {
                mLock.wait();
            }
        }
        return mBinder;
    }
}
