// Stand-in for the social sharing library (com.nostra13.socialsharing), a sign-in service no registry
// serves: the static registry of Facebook auth, post and logout listeners, which FacebookFacade tells of each
// outcome.
package com.nostra13.socialsharing.facebook;

import com.nostra13.socialsharing.common.AuthListener;
import com.nostra13.socialsharing.common.LogoutListener;
import com.nostra13.socialsharing.common.PostListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FacebookEvents {

	private static final List<AuthListener> authListeners = new CopyOnWriteArrayList<AuthListener>();
	private static final List<PostListener> postListeners = new CopyOnWriteArrayList<PostListener>();
	private static final List<LogoutListener> logoutListeners = new CopyOnWriteArrayList<LogoutListener>();

	private FacebookEvents() {
	}

	public static void addAuthListener(AuthListener listener) {
		authListeners.add(listener);
	}

	public static void removeAuthListener(AuthListener listener) {
		authListeners.remove(listener);
	}

	public static void addPostListener(PostListener listener) {
		postListeners.add(listener);
	}

	public static void removePostListener(PostListener listener) {
		postListeners.remove(listener);
	}

	public static void addLogoutListener(LogoutListener listener) {
		logoutListeners.add(listener);
	}

	public static void removeLogoutListener(LogoutListener listener) {
		logoutListeners.remove(listener);
	}

	static void onAuthSucceed() {
		for (AuthListener listener : authListeners) {
			listener.onAuthSucceed();
		}
	}

	static void onPostPublished() {
		for (PostListener listener : postListeners) {
			listener.onPostPublished();
		}
	}

	static void onPostPublishingFailed() {
		for (PostListener listener : postListeners) {
			listener.onPostPublishingFailed();
		}
	}

	static void onLogoutComplete() {
		for (LogoutListener listener : logoutListeners) {
			listener.onLogoutComplete();
		}
	}
}
