/*
 * Toast relay that sends prompts to the UserToast set through setTarget. When none is set, it
 * sends them to its own DefaultUserToastImp, so that class's length filter applies only then.
 */
package com.jalvotra.financessdk.wrap;

import com.jalvotra.financessdk.open.UserToast;

public class UserToastWrap implements UserToast {

    private UserToast target;
    private UserToast defaultToast = new DefaultUserToastImp();

    public void setTarget(UserToast mTarget) {
        this.target = mTarget;
    }

    @Override
    public void toast(String prompt) {
        if (target != null) {
            target.toast(prompt);
        } else {
            defaultToast.toast(prompt);
        }
    }
}
