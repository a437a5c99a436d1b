package com.jalvotra.financessdk.open;

/**
 * Passed with a request to the host (such as a login request), to hear how it ended.
 */
public interface IRequestActionListener {
}
