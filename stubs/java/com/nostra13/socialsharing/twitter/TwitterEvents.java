// Stand-in for the social sharing library (com.nostra13.socialsharing), a sign-in service no registry
// serves: the static registry of Twitter auth, post and logout listeners, which TwitterFacade tells of each
// outcome.
package com.nostra13.socialsharing.twitter;

import com.nostra13.socialsharing.common.AuthListener;
import com.nostra13.socialsharing.common.EventListeners;
import com.nostra13.socialsharing.common.LogoutListener;
import com.nostra13.socialsharing.common.PostListener;

public final class TwitterEvents {

	static final EventListeners listeners = new EventListeners();

	private TwitterEvents() {
	}

	public static void addAuthListener(AuthListener listener) {
		listeners.auth.add(listener);
	}

	public static void removeAuthListener(AuthListener listener) {
		listeners.auth.remove(listener);
	}

	public static void addPostListener(PostListener listener) {
		listeners.post.add(listener);
	}

	public static void removePostListener(PostListener listener) {
		listeners.post.remove(listener);
	}

	public static void addLogoutListener(LogoutListener listener) {
		listeners.logout.add(listener);
	}

	public static void removeLogoutListener(LogoutListener listener) {
		listeners.logout.remove(listener);
	}
}
