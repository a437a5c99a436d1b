/*
 * Turns forum post markup into HTML, plain text, or an ordered list of text and image segments.
 * normalizeHtml is the shared first step: it rewrites the BBCode tags [img], [url=], [b], [i] and
 * [u] into HTML tags, then passes href and img src values through BBSUrlUtils.formatUrl.
 * toPlainText and splitImageAndText both start from that normalized string. Every rewrite goes
 * through BBSRegexUtils.replaceMatches, with a callback that gets a matched tag and returns its
 * replacement. Patterns are compiled on each call, and no state is shared between calls.
 */
package com.lanrovan.android.bbs.sdk.utils;

import android.text.Html;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 标签处理
 */
public class BBSLabelUtils {

    /**
     * Image tags become the [图片] marker before Html.fromHtml runs, so images show up as readable
     * text. For example, "a<br/>[img]p[/img]b" normalizes to "a<br/><img src=\"…\"/>b", fromHtml
     * turns that into "a\n[图片]b", and the next step gives "a[图片]b".
     */
    public static String toPlainText(String html) {
        String cache = normalizeHtml(html);
        cache = Html.fromHtml(BBSRegexUtils.replaceMatches(cache, Pattern.compile("<img src=\\\".+?\\\".*?/>"), (s) -> BBSLabelUtils.imageTagPlaceholder(s)))
                .toString();
        // This removes any run of newlines before and after each marker, so the marker sits inline
        // with the text around it.
        cache = BBSRegexUtils.replaceMatches(cache, Pattern.compile("\\n*\\[图片\\]\\n*"), (s) -> BBSLabelUtils.imagePlaceholder(s));

        return cache;
    }

    /**
     * Ignores the matched tag, so every image becomes the same marker whatever its src.
     */
    static String imageTagPlaceholder(String s) {
        return "[图片]";
    }

    /**
     * Returns the bare marker, which drops the newlines the pattern matched around it.
     */
    static String imagePlaceholder(String s) {
        return "[图片]";
    }


    /**
     * 将 <br/> 替换为空格
     *
     * @param content 消息内容
     */
    public static String replaceBrWithSpace(String content) {
        // Null or empty input returns "", not null.
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        // Matches "<br/>", "<br />" and "<br   />", but not "<br>", which has no slash.
        return BBSRegexUtils.replaceMatches(content, Pattern.compile("<br\\s*?/>"), (s) -> BBSLabelUtils.brToSpace(s));
    }

    static String brToSpace(String s) {
        return " ";
    }

    /**
     * 将 图片、文字自动分段
     *
     * @param text 待分段的内容
     * @return ImageTextVo对象列表
     */
    public static List<ImageTextVo> splitImageAndText(String text) {
        // Each pass consumes one image tag. It adds the text before the tag, then the tag's src,
        // then continues with the rest. "hi<img src=\"u\"/>there" yields text "hi", image "u",
        // then text "there". Empty input runs one pass and returns an empty list.
        String cache = normalizeHtml(text);

        List<ImageTextVo> imageTextVoList = new ArrayList<>();

        Pattern patternForLabel = Pattern.compile("<img src=\\\".+?\\\".*?/>");
        Pattern patternForUrlInLabel = Pattern.compile("(?<=<img src=\\\").+?(?=\\\")");

        do {
            // With a limit of 2 the string splits only at the first image tag. The regex is the
            // same as patternForLabel, so result[0] ends where matcherForLabel's first find
            // begins.
            String[] result = cache.split("<img src=\\\".+?\\\".*?/>", 2);

            if (result.length > 0) {
                // Outer whitespace is trimmed first, then outer <br/> tags. A segment made only of
                // <br/> tags is dropped.
                if (!TextUtils.isEmpty(trimBrTags(result[0].trim()))) {
                    imageTextVoList.add(new ImageTextVo(trimBrTags(result[0].trim()), null));
                }
            }

            Matcher matcherForLabel = patternForLabel.matcher(cache);

            if (matcherForLabel.find()) {
                String imgLabel = matcherForLabel.group();

                Matcher matcherForUrlInLabel = patternForUrlInLabel.matcher(imgLabel);

                if (matcherForUrlInLabel.find()) {
                    String url = matcherForUrlInLabel.group();

                    // A blank src adds no image segment, but its tag is still consumed because the
                    // split already removed it.
                    if (!TextUtils.isEmpty(url.trim())) {
                        imageTextVoList.add(new ImageTextVo(null, url.trim()));
                    }
                }
            }

            // When no tag is left, split returns one element and the loop ends. A trailing tag
            // leaves result[1] as "", which also ends it.
            if (result.length > 1) {
                cache = result[1];
            } else {
                cache = null;
            }

        } while (!TextUtils.isEmpty(cache));

        return imageTextVoList;
    }

    /**
     * 去掉字符串两侧的<br/>
     *
     * @param text 待处理的内容
     */
    public static String trimBrTags(String text) {
        // Null or empty text is returned unchanged. Each anchored pattern is re-run after every
        // cut, so stacked tags are all removed: "<br/><br />x<br/>" gives "x". Whitespace stops
        // the loop, so "<br/> <br/>x" gives " <br/>x".
        if (!TextUtils.isEmpty(text)) {
            Pattern patternStart = Pattern.compile("^<br\\s*?/>");
            Pattern patternEnd = Pattern.compile("<br\\s*?/>$");

            Matcher matcher = patternStart.matcher(text);

            while (matcher.find()) {
                final String result = matcher.group();

                int resultLength = result.length();

                text = text.substring(resultLength, text.length());

                matcher = patternStart.matcher(text);
            }

            matcher = patternEnd.matcher(text);

            while (matcher.find()) {
                final String result = matcher.group();

                int resultLength = result.length();

                text = text.substring(0, text.length() - resultLength);

                matcher = patternEnd.matcher(text);
            }
        }

        return text;
    }

    /**
     * The order matters. [img] and [url] become <img> and <a> tags before convertLinkTags and
     * convertHtmlImgTags run, so BBCode URLs and raw HTML URLs both pass through formatUrl.
     */
    public static String normalizeHtml(String s) {
        String cache = s;

        cache = convertBbcodeImg(cache); /*將 [img] 轉為 <img> */

        cache = convertUrlTags(cache);

        cache = convertBoldTags(cache); /*將 [b] 轉為 <b> */

        cache = convertItalicTags(cache); /*將 [i] 轉為 <i> */

        cache = convertUnderlineTags(cache); /*將 [u] 轉為 <u> */

        cache = convertLinkTags(cache);

        cache = convertHtmlImgTags(cache);

        return cache;
    }

    /**
     * 將圖片相對路徑轉換為絕對路徑
     *
     * @param text 待處理的內容
     */
    public static String convertHtmlImgTags(String text) {
        // The lookarounds select only the quoted src value, not the tag around it.
        Pattern patternForImgUrl = Pattern.compile("(?<=<img src=\\\").+?(?=\\\")");

        return BBSRegexUtils.replaceMatches(text, Pattern.compile("<img src=\\\".+?\\\".*?/>"), (s) -> BBSLabelUtils.absolutizeImgSrc(patternForImgUrl,  s));
    }

    /**
     * Returns the matched tag unchanged when it has no src value. Otherwise each src match in the
     * tag is replaced with the formatted first src.
     */
    static String absolutizeImgSrc(Pattern patternForImgUrl,  String s) {
        Matcher matcherForImgUrl = patternForImgUrl.matcher(s);

        if (matcherForImgUrl.find()) {
            String imgUrl = matcherForImgUrl.group();

            if (!TextUtils.isEmpty(imgUrl)) {
                String original = imgUrl;

                s = BBSRegexUtils.replaceMatches(s, patternForImgUrl, (url) -> BBSLabelUtils.toAbsoluteImgUrl(original, url));
            }
        }

        return s;
    }

    /**
     * Ignores url and formats the captured original, so the tag's first src wins.
     */
    static String toAbsoluteImgUrl(String original, String url) {
        return BBSUrlUtils.formatUrl(original);
    }

    /**
     * 將連結相對路徑轉換為絕對路徑
     *
     * @param text 待處理的內容
     */
    public static String convertLinkTags(String text) {
        Pattern patternForLinkUrl = Pattern.compile("(?<=<a href=\\\").+?(?=\\\")");

        // Matches only anchors whose tag opens with "<a href=\"", and whose link text is non-empty
        // and stays on one line, because "." does not cross a newline.
        return BBSRegexUtils.replaceMatches(text, Pattern.compile("<a href=\\\".+?\\\".*?>.+?</a>"), (s) -> BBSLabelUtils.absolutizeLinkHref(patternForLinkUrl,  s));
    }

    /**
     * Works like absolutizeImgSrc: every href match in the anchor becomes formatUrl of the first
     * href.
     */
    static String absolutizeLinkHref(Pattern patternForLinkUrl,  String s) {
        Matcher matcherForLinkUrl = patternForLinkUrl.matcher(s);

        if (matcherForLinkUrl.find()) {
            String linkUrl = matcherForLinkUrl.group();

            if (!TextUtils.isEmpty(linkUrl)) {
                String original = linkUrl;

                s = BBSRegexUtils.replaceMatches(s, patternForLinkUrl, (url) -> BBSLabelUtils.toAbsoluteLinkUrl(original, url));
            }
        }

        return s;
    }

    static String toAbsoluteLinkUrl(String original, String url) {
        return BBSUrlUtils.formatUrl(original);
    }

    public static String convertUnderlineTags(String s) {
        Pattern patternForUnderlineText = Pattern.compile("(?<=\\[u\\]).+?(?=\\[/u\\])");

        // The non-greedy ".+?" stops at the first [/u], so "[u]a[/u][u]b[/u]" becomes two separate
        // <u> tags.
        return BBSRegexUtils.replaceMatches(s, Pattern.compile("\\[u\\].+?\\[/u\\]"), (url) -> BBSLabelUtils.wrapUnderline(patternForUnderlineText,  url));
    }

    /**
     * Keeps the match unchanged unless the inner text is found and is non-empty.
     */
    static String wrapUnderline(Pattern patternForUnderlineText,  String s) {
        Matcher matcherForUnderlineText = patternForUnderlineText.matcher(s);

        if (matcherForUnderlineText.find()) {
            String text = matcherForUnderlineText.group();

            if (!TextUtils.isEmpty(text)) {
                s = String.format("<u>%s</u>", text);
            }
        }

        return s;
    }

    public static String convertItalicTags(String s) {
        Pattern patternForItalicText = Pattern.compile("(?<=\\[i\\]).+?(?=\\[/i\\])");

        // Same as convertUnderlineTags, for [i]...[/i].
        return BBSRegexUtils.replaceMatches(s, Pattern.compile("\\[i\\].+?\\[/i\\]"), (url) -> BBSLabelUtils.wrapItalic(patternForItalicText,  url));
    }

    static String wrapItalic(Pattern patternForItalicText, String s) {
        Matcher matcherForItalicText = patternForItalicText.matcher(s);

        if (matcherForItalicText.find()) {
            String text = matcherForItalicText.group();

            if (!TextUtils.isEmpty(text)) {
                s = String.format("<i>%s</i>", text);
            }
        }

        return s;
    }

    public static String convertBoldTags(String s) {
        Pattern patternForBoldText = Pattern.compile("(?<=\\[b\\]).+?(?=\\[/b\\])");

        // Same as convertUnderlineTags, for [b]...[/b].
        return BBSRegexUtils.replaceMatches(s, Pattern.compile("\\[b\\].+?\\[/b\\]"), (url) -> BBSLabelUtils.wrapBold(patternForBoldText,  url));
    }

    static String wrapBold(Pattern patternForBoldText,  String s) {
        Matcher matcherForBoldText = patternForBoldText.matcher(s);

        if (matcherForBoldText.find()) {
            String text = matcherForBoldText.group();

            if (!TextUtils.isEmpty(text)) {
                s = String.format("<b>%s</b>", text);
            }
        }

        return s;
    }

    public static String convertUrlTags(String s) {
        // The URL runs up to the first "]". The text lookbehind also finds that first "]", so the
        // text is whatever lies between it and [/url].
        Pattern patternForUrl = Pattern.compile("(?<=\\[url=).+?(?=\\])");
        Pattern patternForText = Pattern.compile("(?<=\\]).+?(?=\\[/url\\])");

        return BBSRegexUtils.replaceMatches(s, Pattern.compile("\\[url=.+?\\].+?\\[/url\\]"), (url) -> BBSLabelUtils.wrapUrlTag(patternForUrl, patternForText,  url));
    }

    /**
     * "[url=p]site[/url]" becomes "<a href=\"p\">site</a>". An empty URL or empty text leaves the
     * BBCode unchanged.
     */
    static String wrapUrlTag(Pattern patternForUrl, Pattern patternForText,  String s) {
        if (!TextUtils.isEmpty(s)) {
            Matcher matcherForUrl = patternForUrl.matcher(s);

            if (matcherForUrl.find()) {
                String url = matcherForUrl.group();

                if (!TextUtils.isEmpty(url)) {
                    Matcher matcherForText = patternForText.matcher(s);

                    if (matcherForText.find()) {
                        String text = matcherForText.group();

                        if (!TextUtils.isEmpty(text)) {
                            s = String.format("<a href=\"%s\">%s</a>", url, text);
                        }
                    }
                }
            }
        }

        return s;
    }

    public static String convertBbcodeImg(String s) {
        Pattern patternForImg = Pattern.compile("(?<=\\[img\\]).+?(?=\\[/img\\])");

        // "[img]p[/img]" becomes "<img src=\"p\"/>", the shape that convertHtmlImgTags,
        // toPlainText and splitImageAndText search for.
        return BBSRegexUtils.replaceMatches(s, Pattern.compile("\\[img\\].+?\\[/img\\]"), (url) -> BBSLabelUtils.wrapImg(patternForImg,  url) );
    }

    static String wrapImg(Pattern patternForImg,  String s) {
        Matcher matcherForImg = patternForImg.matcher(s);

        if (matcherForImg.find()) {
            String url = matcherForImg.group();

            if (!TextUtils.isEmpty(url)) {
                s = String.format("<img src=\"%s\"/>", url);
            }
        }

        return s;
    }

    /**
     * In splitImageAndText each instance sets exactly one of text or imageUrl and leaves the other
     * null.
     */
    public static class ImageTextVo {
        private String text;
        private String imageUrl;

        ImageTextVo(String text, String imageUrl) {
            this.text = text;
            this.imageUrl = imageUrl;
        }

        public String getText() {
            return this.text;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }
    }
}
