/*
 * Holds rewrite rules and applies them to a bundle's URL, producing a new bundle that carries over
 * the original's activity, content, callback and request code.
 */
package com.lanrovan.android.neutron.vo;

import com.lanrovan.android.neutron.Rewrite.RewriteRule;
import com.lanrovan.android.neutron.router.BaseBundle;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;

import java.util.ArrayList;

public class RewriteConfig {
    private ArrayList<RewriteRule> rewrites = new ArrayList<>();

    public ArrayList<RewriteRule> getRewrites() {
        return rewrites;
    }

    public void putRewrite(RewriteRule rewrite) {
        rewrites.add(rewrite);
    }

    public IBundle rewrite(IBundle bundle) {
        String url = bundle.getURL().toString();
        // Rules run in insertion order, each receiving the previous rule's output.
        for (RewriteRule rule : rewrites) {
            url = rule.rewrite(url);
        }
        // The new bundle re-parses the rewritten URL, so its parse status and query parameters
        // come from that URL.
        IBundle nowBundle = BundleFactory.getInstance().generateBundle(url);
        nowBundle.setActivity(bundle.getActivity());
        // Replaces any content the new bundle derived from its own URL.
        nowBundle.setContent(bundle.getParams().getContent());
        nowBundle.setCallBack(bundle.getCallBack());
        // Falls back to 0 when no requestCode was set. A non-numeric value also falls back to the
        // default.
        String requestCode = bundle.getParams().get("requestCode", String.valueOf(BaseBundle.DEFAULT_REQUEST_CODE));
        try {
            nowBundle.setRequestCode(Integer.valueOf(requestCode));
        } catch (NumberFormatException e) {
            nowBundle.setRequestCode(Integer.valueOf(String.valueOf(BaseBundle.DEFAULT_REQUEST_CODE)));
        }
        return nowBundle;
    }
}
