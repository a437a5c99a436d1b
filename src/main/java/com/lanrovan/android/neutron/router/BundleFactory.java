/*
 * Lazily created singleton whose only job is to turn a URL string into a new BaseBundle on each
 * generateBundle call.
 */
package com.lanrovan.android.neutron.router;

public class BundleFactory {

    private static BundleFactory self;

    public static BundleFactory getInstance() {
        if (self == null) {
            self = new BundleFactory();
        }
        return self;
    }

    private BundleFactory() {
    }

    /**
     * 生成bundle
     */
    public IBundle generateBundle(String url) {
        return new BaseBundle(url);
    }
}
