/*
 * Callbacks that AbstractNetRecevier uses to report results, each with the request's URL and a
 * message.
 */
package com.cylafen.kinsun.core.network.wrap;

public interface NetSuccessFailedListener {
	void onSuccess(AbstractNetRecevier recev , String url, String msg);

	void onFailed(AbstractNetRecevier recev, String url, String msg);
}
