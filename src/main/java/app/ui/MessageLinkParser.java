/*
 * The three parse methods each run the same pattern and read only the first link, so content, cid
 * and vid always come from the same link. The screen can then pass them to buildLinkText, which
 * makes the whole content one clickable span. highlight and parse work on other texts, one by
 * colouring a word and the other by turning HTML links into spans.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.valrira.chpc.activity.VideoDetailActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Links in message texts. A message links a course as <a href="cid=12&vid=34">text</a> (the vid is
 * optional); the link text opens that course's video page.
 */
public class MessageLinkParser {
    /**
     * Group 1 is the cid, group 2 the optional vid and group 3 the link text. The link text is
     * matched lazily, so it stops at the first closing tag.
     */
    private static final Pattern LINK = Pattern.compile("<a href=\"cid=(\\d+)(?:&vid=(\\d+))?\">(.*?)</a>");

    /** The message with its link markup turned into the link text, or null when it has no link. */
    public static String parseContent(String message) {
        Matcher m = LINK.matcher(message);
        // "see <a href=\"cid=12\">lesson</a> now" becomes "see lesson now", with parseCid giving
        // "12" and parseVid giving null. Any later links in the message stay as markup, and a null
        // message throws.
        return m.find() ? message.substring(0, m.start()) + m.group(3) + message.substring(m.end()) : null;
    }

    public static String parseCid(String message) {
        Matcher m = LINK.matcher(message);
        return m.find() ? m.group(1) : null;
    }

    public static String parseVid(String message) {
        Matcher m = LINK.matcher(message);
        // Null both when there is no link and when the first link has no vid.
        return m.find() ? m.group(2) : null;
    }

    /** The content as one link that opens the course (and its video when vid is given). */
    public static SpannableStringBuilder buildLinkText(final Context context, String content, final String cid, final String vid) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cid", cid);
                // The vid is put only when given, so without one the video page finds no vid key
                // at all.
                if (vid != null) {
                    bundle.putString("vid", vid);
                }
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        };
        // The span covers the whole text. A TextView passes taps to it only when a link movement
        // method is set on the view.
        builder.setSpan(span, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** A comment's text with its <a href> links as web links. */
    public static Spanned parse(String text) {
        return Html.fromHtml(text);
    }

    /** The text with every occurrence of target in the given colour and scale. */
    public static SpannableString highlight(String text, String target, int color, float scale) {
        SpannableString result = new SpannableString(text);
        // The search restarts after each match, so matches never overlap: in "aaa", the target
        // "aa" highlights only the first two characters. An empty target ends the loop at once and
        // returns the text without spans.
        for (int i = text.indexOf(target); i >= 0 && !target.isEmpty(); i = text.indexOf(target, i + target.length())) {
            result.setSpan(new ForegroundColorSpan(color), i, i + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            result.setSpan(new RelativeSizeSpan(scale), i, i + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
