package com.jalvotra.financessdk.open;

/**
 * Shows a short message to the user; the host may register its own.
 */
public interface UserToast {
    void toast(String prompt);
}
