/*
 * Five callbacks that carry a Bundle with an id, a Uri and success flag, or a name; every body is
 * empty, so calls do nothing unless overridden.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public class BundleHandler {

	public void onUriEvent(final int pId, final Uri pUri, final boolean pSuccess, final Bundle pBundle) {
	}

	public void onIndexEvent(final int pId, final Bundle pBundle) {
	}

	public void onBundleEvent(final Bundle pBundle) {
	}
	
	public void onNamedEvent(final String pName, final Bundle pBundle) {
	}
	
	public void onNamedEventAlt(final String pName, final Bundle pBundle) {
	}

}
