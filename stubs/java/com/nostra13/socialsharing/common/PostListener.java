// Stand-in for the social sharing library (com.nostra13.socialsharing), a sign-in service no registry
// serves: told whether a post was published.
package com.nostra13.socialsharing.common;

public interface PostListener {

	void onPostPublished();

	void onPostPublishingFailed();
}
