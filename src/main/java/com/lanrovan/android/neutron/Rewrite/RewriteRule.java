package com.lanrovan.android.neutron.Rewrite;

import java.util.regex.Pattern;

/**
 * 统跳 URL 改写规则：把匹配 pattern 的部分替换为 replacement（可引用分组 $1）
 */
public class RewriteRule {
    private String pattern;
    private String replacement;

    public RewriteRule(String pattern, String replacement) {
        this.pattern = pattern;
        this.replacement = replacement;
    }

    public String rewrite(String url) {
        if (pattern == null || replacement == null || url == null) {
            return url;
        }
        return Pattern.compile(pattern).matcher(url).replaceAll(replacement);
    }
}
