/*
 * Each observer creates three listener objects. It hands them to the static FacebookEvents
 * registry on register and removes them on unregister. Every callback goes to showToastOnUIThread,
 * which looks up the registered activity through the weak reference. The owning activity registers
 * in onStart and unregisters in onStop.
 */
package com.melrozo.main;

import android.app.Activity;
import android.widget.Toast;

import com.jalririo.compass.R;
import com.nostra13.socialsharing.common.AuthListener;
import com.nostra13.socialsharing.common.LogoutListener;
import com.nostra13.socialsharing.common.PostListener;
import com.nostra13.socialsharing.facebook.FacebookEvents;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Turns static FacebookEvents callbacks into toasts on whichever activity registered last.
 */
public class FacebookEventObserver {

    /**
     * Success and failure each map to one fixed string; the error text given to onAuthFail is not
     * shown.
     */
    private AuthListener authListener = new AuthListener() {

        @Override
        public void onAuthSucceed() {
            showToastOnUIThread(R.string.toast_facebook_auth_success);
        }

        @Override
        public void onAuthFail(String error) {
            showToastOnUIThread(R.string.toast_facebook_auth_fail);
        }
    };

    /**
     * Both publishing outcomes map to a fixed string resource.
     */
    private PostListener postListener = new PostListener() {

        @Override
        public void onPostPublishingFailed() {
            showToastOnUIThread(R.string.facebook_post_publishing_failed);

        }

        @Override
        public void onPostPublished() {
            showToastOnUIThread(R.string.facebook_post_published);
        }
    };

    private LogoutListener logoutListener = new LogoutListener() {

        @Override
        public void onLogoutComplete() {
            showToastOnUIThread(R.string.facebook_logged_out);
        }
    };

    /**
     * A weak reference stops the static listener registry from keeping the activity alive. It
     * starts empty, so events before registration show nothing.
     */
    private Reference<Activity> context = new WeakReference<Activity>(null);

    /**
     * Private, so instances come only from newInstance.
     */
    private FacebookEventObserver() {
    }

    public static FacebookEventObserver newInstance() {
        return new FacebookEventObserver();
    }

    /**
     * Callbacks may arrive off the main thread, so the toast is posted to the UI thread. It is
     * skipped when the activity is gone or has been cleared.
     */
    private void showToastOnUIThread(int textRes) {
        final int textResParam = textRes;
        // The reference is read once. The runnable then holds the activity strongly only until it
        // has run, and a null here means no toast is posted at all.
        final Activity curActivity = context.get();
        if (curActivity != null) {
            curActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(curActivity, textResParam,
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void registerListeners(Activity context) {
    	
        // Replaces any previously registered activity.
        this.context = new WeakReference<Activity>(context);

        // The same three listener objects are passed every time, so unregisterListeners removes
        // exactly these instances.
        FacebookEvents.addAuthListener(authListener);
        FacebookEvents.addPostListener(postListener);
        FacebookEvents.addLogoutListener(logoutListener);
    }

    public void unregisterListeners() {
        // Cleared first, so an event arriving while listeners are being removed shows no toast.
        context.clear();
        FacebookEvents.removeAuthListener(authListener);
        FacebookEvents.removePostListener(postListener);
        FacebookEvents.removeLogoutListener(logoutListener);
    }
}
