// Stand-in for the social sharing library (com.nostra13.socialsharing), a sign-in service no registry
// serves: Facebook sign-in and posting without network or account. Signing in always succeeds and lasts
// until logout; a post (message with link, link name, description and picture) counts as published when
// signed in and as failed when not. Each outcome goes to the FacebookEvents listeners.
package com.nostra13.socialsharing.facebook;

public final class FacebookFacade {

	private static boolean authorized;

	private FacebookFacade() {
	}

	public static boolean isAuthorized() {
		return authorized;
	}

	public static void authorize() {
		authorized = true;
		FacebookEvents.listeners.onAuthSucceed();
	}

	/**
	 * All five arguments are ignored; the library sends them to Facebook.
	 */
	public static void publishMessage(String message, String link, String linkName, String linkDescription,
			String picture) {
		if (authorized) {
			FacebookEvents.listeners.onPostPublished();
		} else {
			FacebookEvents.listeners.onPostPublishingFailed();
		}
	}

	public static void logout() {
		authorized = false;
		FacebookEvents.listeners.onLogoutComplete();
	}
}
