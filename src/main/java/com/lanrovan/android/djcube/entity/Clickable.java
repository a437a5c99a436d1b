/*
 * A link paired with two flags that say whether it needs a login and a target screen.
 */
package com.lanrovan.android.djcube.entity;

public class Clickable {
    public String link;
    public boolean needLogin;
    /**
     * The constructor always overwrites this default, because it is the class's only constructor.
     */
    public boolean needGotoTarget = false;//是否需要跳到target界面

    public Clickable(String link, boolean needLogin, boolean needGotoTarget) {
        this.link = link;
        this.needLogin = needLogin;
        this.needGotoTarget = needGotoTarget;
    }

}
