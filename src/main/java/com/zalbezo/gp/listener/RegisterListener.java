/*
 * Receives a registration's new user id, or its failure code.
 */
package com.zalbezo.gp.listener;

public interface RegisterListener {

    void onSuccess(String userId);

    /** errNum is the platform's code, never null. */
    void onFailure(String errNum);
}
