// Stand-in for the social sharing library (com.nostra13.socialsharing), a sign-in service no registry
// serves: told when signing out of a network is done.
package com.nostra13.socialsharing.common;

public interface LogoutListener {

	void onLogoutComplete();
}
