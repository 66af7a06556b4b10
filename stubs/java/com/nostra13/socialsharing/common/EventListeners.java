// Stand-in for the social sharing library (com.nostra13.socialsharing), a sign-in service no registry
// serves: one network's auth, post and logout listeners, which TwitterEvents and FacebookEvents each hold
// and tell of every outcome.
package com.nostra13.socialsharing.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventListeners {

	public final List<AuthListener> auth = new CopyOnWriteArrayList<AuthListener>();
	public final List<PostListener> post = new CopyOnWriteArrayList<PostListener>();
	public final List<LogoutListener> logout = new CopyOnWriteArrayList<LogoutListener>();

	public void onAuthSucceed() {
		for (AuthListener listener : auth) {
			listener.onAuthSucceed();
		}
	}

	public void onPostPublished() {
		for (PostListener listener : post) {
			listener.onPostPublished();
		}
	}

	public void onPostPublishingFailed() {
		for (PostListener listener : post) {
			listener.onPostPublishingFailed();
		}
	}

	public void onLogoutComplete() {
		for (LogoutListener listener : logout) {
			listener.onLogoutComplete();
		}
	}
}
