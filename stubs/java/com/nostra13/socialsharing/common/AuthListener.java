// Stand-in for the social sharing library (com.nostra13.socialsharing), a sign-in service no registry
// serves: told when signing in to a network succeeds or fails.
package com.nostra13.socialsharing.common;

public interface AuthListener {

	void onAuthSucceed();

	void onAuthFail(String error);
}
