// Stand-in for the social sharing library (com.nostra13.socialsharing), a sign-in service no registry
// serves: Twitter sign-in and posting without network or account. Signing in always succeeds and lasts
// until logout; a message counts as published when signed in and as failed when not. Each outcome goes
// to the TwitterEvents listeners.
package com.nostra13.socialsharing.twitter;

public final class TwitterFacade {

	private static boolean authorized;

	private TwitterFacade() {
	}

	public static boolean isAuthorized() {
		return authorized;
	}

	public static void authorize() {
		authorized = true;
		TwitterEvents.listeners.onAuthSucceed();
	}

	/**
	 * The text is ignored; the library posts it to Twitter.
	 */
	public static void publishMessage(String message) {
		if (authorized) {
			TwitterEvents.listeners.onPostPublished();
		} else {
			TwitterEvents.listeners.onPostPublishingFailed();
		}
	}

	public static void logout() {
		authorized = false;
		TwitterEvents.listeners.onLogoutComplete();
	}
}
