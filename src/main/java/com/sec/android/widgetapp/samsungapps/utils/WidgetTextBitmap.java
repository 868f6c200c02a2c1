/*
 * Turns fixed widget captions and caller-supplied strings into Bitmaps by building an off-screen
 * TextView, measuring it inside a throwaway LinearLayout, laying it out and returning the view's
 * drawing cache. getTextView loads the font from the system font folder, making up to three
 * attempts, and sets the shared defaults. Each public method then sets size, color, shadow, line
 * mode and width. It either hands the view to getBitmap, which measures against a fixed width, or
 * repeats the measure, layout and cache steps itself with its own specs. Measure and layout must
 * come before getDrawingCache, because the cache bitmap is sized from the bounds that layout sets.
 */
package com.sec.android.widgetapp.samsungapps.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils.TruncateAt;
import android.util.Log;
import android.util.TypedValue;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.android.widgetapp.samsungapps.R;

/**
 * Only static members: callers pass a Context for resources and view creation, and every call
 * builds fresh views, so no view is reused between bitmaps.
 */
public class WidgetTextBitmap {
    private static final String TAG = WidgetTextBitmap.class.getSimpleName();

    /**
     * Font file names are appended directly to this prefix, so it must keep its trailing slash.
     */
    private static final String FONT_PATH = "/system/fonts/";
    /**
     * The underscore-named thin and light files are tried first; on failure getTextView swaps each
     * for its hyphen-named twin and then for the matching Roboto file.
     */
    private static final String TYPEFACE_SAMSUNGSANS_THIN = "SamsungSans_Thin.ttf";
    private static final String TYPEFACE_SAMSUNGSANS_LIGHT = "SamsungSans_Light.ttf";
    private static final String TYPEFACE_SAMSUNGSANS_THIN_2 = "SamsungSans-Thin.ttf";
    private static final String TYPEFACE_SAMSUNGSANS_LIGHT_2 = "SamsungSans-Light.ttf";
    /**
     * Roboto files are the last fallback for the thin and light names; the regular, medium and
     * bold names have no alternative.
     */
    private static final String TYPEFACE_ROBOTO_THIN = "Roboto-Thin.ttf";
    private static final String TYPEFACE_ROBOTO_LIGHT = "Roboto-Light.ttf";
    private static final String TYPEFACE_ROBOTO_REGULAR = "Roboto-Regular.ttf";
    private static final String TYPEFACE_ROBOTO_MEDIUM = "Roboto-Medium.ttf";
    private static final String TYPEFACE_ROBOTO_BOLD = "Roboto-Bold.ttf";

    /**
     * These hold color resource IDs, not color values; each is resolved through Resources.getColor
     * when a shadow is set. Nothing in this class reassigns them.
     */
    private static int TEXT_SHADOW20_COLOR = R.color.ARGB_20_0_0_0;
    private static int TEXT_SHADOW45_COLOR = R.color.ARGB_45_0_0_0;
    private static int TEXT_SHADOW50_COLOR = R.color.ARGB_50_0_0_0;
    private static int TEXT_SHADOW60_COLOR = R.color.ARGB_60_0_0_0;
    private static int TEXT_SHADOW65_COLOR = R.color.ARGB_65_0_0_0;

    /**
     * Builds the base TextView shared by every bitmap method. _textSize is in dp, and _typeface is
     * a file name under FONT_PATH, tried through a chain of fallbacks. Example: "thin" underscore
     * file fails, then the hyphen thin file is tried, then Roboto-Thin. If all attempts fail, tf
     * stays null and is passed to setTypeface as is.
     */
    private static TextView getTextView(Context _context, int _textSize, String _typeface, String _text) {
        // A default white that every public method in this class replaces with its own
        // setTextColor call.
        int tvTextColor = _context.getResources().getColor(R.color.ARGB_100_255_255_255);
        Typeface tf = null;

        // Tracks whether the latest load attempt succeeded, and so gates the two fallback blocks
        // below.
        boolean isTypefaceCreated = true;

        try {
            Log.i(TAG, "Use system font");
            // A RuntimeException from the load is treated as a missing file. It is logged, and
            // control falls through to the next attempt.
            tf  = Typeface.createFromFile(FONT_PATH + _typeface);
        } catch (RuntimeException e) {
            Log.e(TAG, "Font not exist", e);
            isTypefaceCreated = false;
        }

        // The first rename maps an underscore name to its hyphen twin. Any other name keeps its
        // value, so the retry below reloads the same file.
        if (!isTypefaceCreated) {
            // change font name
            if (_typeface.equals(TYPEFACE_SAMSUNGSANS_THIN)) {
                _typeface = TYPEFACE_SAMSUNGSANS_THIN_2;
            }

            // Checked after the first rename, but at most one of these two conditions can match,
            // since the first rewrites only the thin name.
            if (_typeface.equals(TYPEFACE_SAMSUNGSANS_LIGHT)) {
                _typeface = TYPEFACE_SAMSUNGSANS_LIGHT_2;
            }

            // Second attempt. This is the first attempt for a name that was passed in already
            // hyphenated, as getPromotionTextBitmap does.
            try {
                Log.i(TAG, "Use system font");
                tf  = Typeface.createFromFile(FONT_PATH + _typeface);
                isTypefaceCreated = true;
            } catch (RuntimeException e) {
                Log.e(TAG, "Font not exist", e);
                isTypefaceCreated = false;
            }
        }

        // The third stage matches only hyphen names. A light name therefore ends at Roboto-Light
        // after two renames: underscore light to hyphen light to Roboto-Light.
        if (!isTypefaceCreated) {
            // change font name
            if (_typeface.equals(TYPEFACE_SAMSUNGSANS_THIN_2)) {
                _typeface = TYPEFACE_ROBOTO_THIN;
            }

            if (_typeface.equals(TYPEFACE_SAMSUNGSANS_LIGHT_2)) {
                _typeface = TYPEFACE_ROBOTO_LIGHT;
            }

            try {
                Log.i(TAG, "Use system font");
                tf  = Typeface.createFromFile(FONT_PATH + _typeface);
                isTypefaceCreated = true;
            } catch (RuntimeException e) {
                Log.e(TAG, "Font not exist", e);
                isTypefaceCreated = false;
            }
        }

        // The view is never attached to a window. It exists only to be measured, laid out and
        // drawn into its cache.
        TextView tv = new TextView(_context);
        tv.setText(_text);
        tv.setTextColor(tvTextColor);
        // The size is in density-independent pixels. For example, 28 on a screen with density 2.0
        // draws text about 56 pixels tall.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, _textSize);
        tv.setTypeface(tf);
        // END ellipsis only takes effect where a width limit or a single-line mode stops the text.
        // Callers set those limits.
        tv.setEllipsize(TruncateAt.END);
        // Turns on the drawing cache early. The bitmap methods turn it on again right before
        // reading it.
        tv.setDrawingCacheEnabled(true);

        return tv;
    }

    /**
     * Lays _tv out no wider than _width pixels and returns its cached rendering. _tv is given
     * WRAP_CONTENT params and is added to a new LinearLayout, so it must not already have a
     * parent. Its height follows the number of lines the text wraps to within that width.
     */
    public static Bitmap getBitmap(Context _context, int _width, TextView _tv) {
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.
                LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        _tv.setLayoutParams(tvParams);

        LinearLayout linear = new LinearLayout(_context);
        linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linear.addView(_tv);

        // An EXACTLY width on the parent becomes an AT_MOST limit for the wrap-content child, so
        // long text wraps or ellipsizes inside _width. A height spec of 0 means unspecified with
        // size 0, so the height is left free.
        linear.measure(MeasureSpec.makeMeasureSpec(_width, MeasureSpec.EXACTLY),  0);
        // Only the TextView is laid out, at its measured size, so the drawing cache is exactly
        // that size. The parent is never laid out.
        _tv.layout(0, 0, _tv.getMeasuredWidth(), _tv.getMeasuredHeight());

        Log.i(TAG, "getBitmap()===>Text : " + _tv.getText() + "\nMeasuredWidth : " +
                _tv.getMeasuredWidth() + "\nMeasuredHeight : " + _tv.getMeasuredHeight());
        _tv.setDrawingCacheEnabled(true);

        // The returned Bitmap is the view's own cache object and is not copied.
        return _tv.getDrawingCache();
    }

    /**
     * Builds a 28 dp thin caption over a fixed 20-alpha shadow. It uses the same string resource
     * as getIntroTapToStartBitmap, but a different font, size and shadow, and a width-limited
     * measure through getBitmap.
     */
    public static Bitmap getIntroTapToTitleBitmap(Context context) {
        TextView tv;
        Resources r = context.getResources();

        int textSize;
        int width = r.getDimensionPixelSize(R.dimen.main_widget_unpack_guide_width);

        String typeface = TYPEFACE_ROBOTO_THIN;
        textSize = 28;

        tv = getTextView(context, textSize, typeface, context.getResources().
                getString(R.string.IDS_ASCAST_BODY_TAP_TO_START_ABB));
        tv.setTextColor(Color.rgb(251, 251, 251));

        // Shadow with a 2-pixel blur radius, offset 5 pixels down and not sideways.
        tv.setShadowLayer(2, 0, 5, r.getColor(TEXT_SHADOW20_COLOR));
        tv.setEllipsize(TruncateAt.END);
        tv.setIncludeFontPadding(false);
        return getBitmap(context, width, tv);
    }

    /**
     * Builds a 34 dp regular-weight caption with no shadow. It is measured with no width limit, so
     * the bitmap is as wide as the text on one line, unless the text holds explicit line breaks.
     */
    public static Bitmap getIntroTapToStartBitmap(Context context) {
        TextView tv;
        Resources r = context.getResources();
        int textSize;
        int width = r.getDimensionPixelSize(R.dimen.main_widget_unpack_guide_width);

        String typeface = TYPEFACE_ROBOTO_REGULAR;
        textSize = 34;

        tv = getTextView(context, textSize, typeface, context.getResources().
                getString(R.string.IDS_ASCAST_BODY_TAP_TO_START_ABB));
        tv.setTextColor(Color.rgb(255, 255, 255));
        tv.setEllipsize(TruncateAt.END);
        tv.setIncludeFontPadding(false);

        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.
                LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(tvParams);

        LinearLayout linear = new LinearLayout(context);
        linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linear.addView(tv);

        // Both specs unspecified: the wrap-content child takes its natural size, and END ellipsis
        // has no limit to act against.
        linear.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

        Log.i(TAG, "getBitmap()===>Text : " + tv.getText() + "\nMeasuredWidth : " +
                tv.getMeasuredWidth() + "\nMeasuredHeight : " + tv.getMeasuredHeight());
        tv.setDrawingCacheEnabled(true);
        return tv.getDrawingCache();
    }

    /**
     * Builds a 24 dp loading caption, measured the same unbounded way as the tap-to-start caption.
     */
    public static Bitmap getIntroLoadingBitmap(Context context) {
        TextView tv;
        Resources r = context.getResources();
        int textSize;
        int width = r.getDimensionPixelSize(R.dimen.main_widget_unpack_guide_width);

        String typeface = TYPEFACE_ROBOTO_REGULAR;
        textSize = 24;

        tv = getTextView(context, textSize, typeface, context.getResources().
                getString(R.string.IDS_SAPPS_BODY_LOADING_ING));

        tv.setTextColor(Color.rgb(255, 255, 255));
        tv.setEllipsize(TruncateAt.END);
        tv.setIncludeFontPadding(false);

        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.
                LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(tvParams);

        LinearLayout linear = new LinearLayout(context);
        linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linear.addView(tv);

        linear.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

        Log.i(TAG, "getBitmap()===>Text : " + tv.getText() + "\nMeasuredWidth : " +
                tv.getMeasuredWidth() + "\nMeasuredHeight : " + tv.getMeasuredHeight());
        tv.setDrawingCacheEnabled(true);
        return tv.getDrawingCache();
    }

    /**
     * Portrait description caption. Its width comes from both a 1300-pixel setWidth and the
     * dimension limit passed down during measure.
     */
    public static Bitmap getIntroPreviewDummyDescriptionPortBitmap(Context context) {
        TextView tv;
        Resources r = context.getResources();
        int textSize;
        int width = r.getDimensionPixelSize(R.dimen.main_widget_unpack_guide_width);

        String typeface = TYPEFACE_ROBOTO_REGULAR;
        textSize = 24;

        tv = getTextView(context, textSize, typeface, context.getResources().
                getString(R.string.IDS_SAPPS_BODY_ESSENTIAL_APPS_RECOMMENDED_FOR_YOU));

        tv.setTextColor(Color.rgb(255, 255, 255));
        tv.setEllipsize(TruncateAt.END);
        tv.setIncludeFontPadding(false);
        // setWidth fixes the preferred width at 1300 pixels. The AT_MOST limit coming from the
        // EXACTLY parent spec below can still narrow it.
        tv.setWidth(1300);
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.
                LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(tvParams);
        LinearLayout linear = new LinearLayout(context);
        linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linear.addView(tv);
        // Width-limited measure, as in getBitmap, so the description wraps inside the dimension
        // width instead of running on one line.
        linear.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0);

        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

        Log.i(TAG, "getBitmap()===>Text : " + tv.getText() + "\nMeasuredWidth : " +
                tv.getMeasuredWidth() + "\nMeasuredHeight : " + tv.getMeasuredHeight());
        tv.setDrawingCacheEnabled(true);
        return tv.getDrawingCache();
    }

    /**
     * Landscape description. It matches the portrait one except that it has no setWidth and an
     * unbounded measure, so the text runs on one line at its natural width.
     */
    public static Bitmap getIntroPreviewDummyDescriptionLandBitmap(Context context) {
        TextView tv;
        Resources r = context.getResources();
        int textSize;
        int width = r.getDimensionPixelSize(R.dimen.main_widget_unpack_guide_width);

        String typeface = TYPEFACE_ROBOTO_REGULAR;
        textSize = 24;

        tv = getTextView(context, textSize, typeface, context.getResources().
                getString(R.string.IDS_SAPPS_BODY_ESSENTIAL_APPS_RECOMMENDED_FOR_YOU));

        tv.setTextColor(Color.rgb(255, 255, 255));
        tv.setEllipsize(TruncateAt.END);
        tv.setIncludeFontPadding(false);

        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.
                LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(tvParams);

        LinearLayout linear = new LinearLayout(context);
        linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linear.addView(tv);

        // With no width limit and no set width, the bitmap width equals the full text width.
        linear.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

        Log.i(TAG, "getBitmap()===>Text : " + tv.getText() + "\nMeasuredWidth : " +
                tv.getMeasuredWidth() + "\nMeasuredHeight : " + tv.getMeasuredHeight());
        tv.setDrawingCacheEnabled(true);
        return tv.getDrawingCache();
    }

    /**
     * Description caption for the smaller layout: 20 dp text with a 65-alpha shadow, wrapped at
     * 1000 pixels.
     */
    public static Bitmap getIntroPreviewDummyDescriptionHHPBitmap(Context context) {
        TextView tv;
        Resources r = context.getResources();
        int textSize;
        int width = r.getDimensionPixelSize(R.dimen.main_widget_unpack_guide_width);

        String typeface = TYPEFACE_ROBOTO_REGULAR;
        textSize = 20;

        tv = getTextView(context, textSize, typeface, context.getResources().
                getString(R.string.IDS_SAPPS_BODY_ESSENTIAL_APPS_RECOMMENDED_FOR_YOU));

        tv.setTextColor(Color.rgb(255, 255, 255));
        // Shadow with a 2-pixel blur, offset 1 pixel down.
        tv.setShadowLayer(2, 0, 1, r.getColor(TEXT_SHADOW65_COLOR));
        tv.setEllipsize(TruncateAt.END);
        tv.setIncludeFontPadding(false);
        // Under the unbounded measure below, this 1000-pixel width is the only wrap limit. Longer
        // text moves onto further lines, and the bitmap grows taller.
        tv.setWidth(1000);
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.
                LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(tvParams);
        LinearLayout linear = new LinearLayout(context);
        linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linear.addView(tv);
        linear.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

        Log.i(TAG, "getBitmap()===>Text : " + tv.getText() + "\nMeasuredWidth : " +
                tv.getMeasuredWidth() + "\nMeasuredHeight : " + tv.getMeasuredHeight());
        tv.setDrawingCacheEnabled(true);
        return tv.getDrawingCache();
    }

    /**
     * Landscape title: uppercased, 35 dp light font, forced onto one line and measured without a
     * width limit.
     */
    public static Bitmap getPageSubTitlePremiumChoiceLandBitmap(Context context) {
        TextView tv;
        Resources r = context.getResources();
        int textSize;
        int width = r.getDimensionPixelSize(R.dimen.main_widget_unpack_guide_width);

        String typeface = TYPEFACE_SAMSUNGSANS_LIGHT;
        textSize = 35;

        tv = getTextView(context, textSize, typeface, context.getResources().
                getString(R.string.IDS_SAPPS_BODY_PREMIUM_CHOICE).toUpperCase());

        tv.setTextColor(Color.rgb(255, 255, 255));
        tv.setEllipsize(TruncateAt.END);
        // Single-line mode with an unbounded width means the title is never ellipsized. The bitmap
        // widens to fit it.
        tv.setSingleLine(true);
        tv.setIncludeFontPadding(false);

        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.
                LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(tvParams);

        LinearLayout linear = new LinearLayout(context);
        linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linear.addView(tv);

        linear.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

        Log.i(TAG, "getBitmap()===>Text : " + tv.getText() + "\nMeasuredWidth : " +
                tv.getMeasuredWidth() + "\nMeasuredHeight : " + tv.getMeasuredHeight());
        tv.setDrawingCacheEnabled(true);
        return tv.getDrawingCache();
    }

    /**
     * Portrait title: 500 pixels wide, and may wrap. When it does, lines are drawn closer together
     * and it is measured a second time.
     */
    public static Bitmap getPageSubTitlePremiumChoicePortBitmap(Context context) {
        TextView tv;
        Resources r = context.getResources();
        int textSize;
        int width = r.getDimensionPixelSize(R.dimen.main_widget_unpack_guide_width);

        String typeface = TYPEFACE_SAMSUNGSANS_LIGHT;
        textSize = 35;

        tv = getTextView(context, textSize, typeface, context.getResources().
                getString(R.string.IDS_SAPPS_BODY_PREMIUM_CHOICE).toUpperCase());

        tv.setTextColor(Color.rgb(255, 255, 255));
        // A preferred width of 500 pixels. The EXACTLY parent spec below can lower it through the
        // AT_MOST limit it passes down.
        tv.setWidth(500);
        tv.setEllipsize(TruncateAt.END);
        tv.setIncludeFontPadding(false);

        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.
                LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        tv.setLayoutParams(tvParams);

        LinearLayout linear = new LinearLayout(context);
        linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linear.addView(tv);

        linear.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0);

        // Tighten the line spacing when the title wraps, then measure again
        if(tv.getLineCount() > 1) {
            tv.setLineSpacing(0.0F, 0.8F);
            // The new spacing only changes the measured height after a second measure. Without it,
            // the bitmap would keep the taller first height.
            linear.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0);
        }

        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

        Log.i(TAG, "getBitmap()===>Text : " + tv.getText() + "\nMeasuredWidth : " +
                tv.getMeasuredWidth() + "\nMeasuredHeight : " + tv.getMeasuredHeight());
        tv.setDrawingCacheEnabled(true);

        return tv.getDrawingCache();
    }

    /**
     * Small single-line title in 14 dp bold with a 45-alpha shadow, at natural width.
     */
    public static Bitmap getPageSubTitlePremiumChoiceHHPBitmap(Context context) {
        TextView tv;
        Resources r = context.getResources();
        int textSize;
        int width = r.getDimensionPixelSize(R.dimen.main_widget_unpack_guide_width);

        String typeface = TYPEFACE_ROBOTO_BOLD;
        textSize = 14;

        tv = getTextView(context, textSize, typeface, context.getResources().
                getString(R.string.IDS_SAPPS_BODY_PREMIUM_CHOICE));

        tv.setTextColor(Color.rgb(255, 255, 255));
        tv.setShadowLayer(2, 0, 1, r.getColor(TEXT_SHADOW45_COLOR));
        tv.setEllipsize(TruncateAt.END);
        tv.setSingleLine(true);
        tv.setIncludeFontPadding(false);

        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.
                LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(tvParams);
        LinearLayout linear = new LinearLayout(context);
        linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linear.addView(tv);
        linear.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

        Log.i(TAG, "getBitmap()===>Text : " + tv.getText() + "\nMeasuredWidth : " +
                tv.getMeasuredWidth() + "\nMeasuredHeight : " + tv.getMeasuredHeight());
        tv.setDrawingCacheEnabled(true);
        return tv.getDrawingCache();
    }

    /**
     * Built like getPageSubTitlePremiumChoiceHHPBitmap, with a different string.
     */
    public static Bitmap getPageSubTitleTopNewHHPBitmap(Context context) {
        TextView tv;
        Resources r = context.getResources();
        int textSize;
        int width = r.getDimensionPixelSize(R.dimen.main_widget_unpack_guide_width);

        String typeface = TYPEFACE_ROBOTO_BOLD;
        textSize = 14;

        tv = getTextView(context, textSize, typeface, context.getResources().
                getString(R.string.IDS_SAPPS_BODY_TOP_NEW));

        tv.setTextColor(Color.rgb(255, 255, 255));
        tv.setShadowLayer(2, 0, 1, r.getColor(TEXT_SHADOW45_COLOR));
        tv.setEllipsize(TruncateAt.END);
        tv.setSingleLine(true);
        tv.setIncludeFontPadding(false);

        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.
                LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(tvParams);
        LinearLayout linear = new LinearLayout(context);
        linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linear.addView(tv);
        linear.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

        Log.i(TAG, "getBitmap()===>Text : " + tv.getText() + "\nMeasuredWidth : " +
                tv.getMeasuredWidth() + "\nMeasuredHeight : " + tv.getMeasuredHeight());
        tv.setDrawingCacheEnabled(true);
        return tv.getDrawingCache();
    }

    /**
     * Caller text, uppercased with the default locale's rules. A null localContentStr throws at
     * toUpperCase. The result is rendered in 17 dp within the dimension width through getBitmap.
     */
    public static Bitmap getPageSubTitleLocalContentTopBitmap(Context context, String localContentStr) {
        TextView tv;
        Resources r = context.getResources();
        int textSize;
        int width = r.getDimensionPixelSize(R.dimen.main_widget_unpack_guide_width);

        String typeface = TYPEFACE_ROBOTO_REGULAR;
        textSize = 17;

        tv = getTextView(context, textSize, typeface, localContentStr.toUpperCase());

        tv.setTextColor(Color.rgb(255, 255, 255));
        tv.setEllipsize(TruncateAt.END);
        tv.setIncludeFontPadding(false);

        return getBitmap(context, width, tv);
    }

    /**
     * Caller text on one line in 35 dp light font. getBitmap's width limit makes any overflow end
     * in an ellipsis instead of wrapping.
     */
    public static Bitmap getPageSubTitleLocalContentBottomBitmap(Context context, String localContentStr) {
        TextView tv;
        Resources r = context.getResources();
        int textSize;
        int width = r.getDimensionPixelSize(R.dimen.main_widget_unpack_guide_width);

        String typeface = TYPEFACE_SAMSUNGSANS_LIGHT;
        textSize = 35;

        tv = getTextView(context, textSize, typeface, localContentStr.toUpperCase());

        tv.setTextColor(Color.rgb(255, 255, 255));
        tv.setSingleLine(true);
        tv.setEllipsize(TruncateAt.END);
        tv.setIncludeFontPadding(false);

        return getBitmap(context, width, tv);
    }

    /**
     * Uppercased header string in 17 dp, limited to the dimension width through getBitmap.
     */
    public static Bitmap getPageHeaderTextBitmap(Context context) {
        TextView tv;
        Resources r = context.getResources();
        int textSize;
        int width = r.getDimensionPixelSize(R.dimen.main_widget_unpack_guide_width);

        String typeface = TYPEFACE_ROBOTO_REGULAR;
        textSize = 17;

        tv = getTextView(context, textSize, typeface, context.getResources().
                getString(R.string.IDS_SAPPS_HEADER_SAMSUNG_APPS).toUpperCase());

        tv.setTextColor(Color.rgb(255, 255, 255));
        tv.setEllipsize(TruncateAt.END);
        tv.setIncludeFontPadding(false);

        return getBitmap(context, width, tv);
    }

    /**
     * Header title in thin font at a caller-given dp size, wrapped at maxWidth pixels. A title
     * that wraps gets tighter spacing and a locale-specific line break, then the bitmap is built
     * 50 pixels taller than the text.
     */
    public static Bitmap getIntroSamsungAppsTitle4x6(Context context, int textSize, int maxWidth) {
        TextView tv;
        Resources r = context.getResources();
        int param_width = r.getDimensionPixelSize(R.dimen.main_widget_unpack_guide_width);

        String typeface = TYPEFACE_SAMSUNGSANS_THIN;

        tv = getTextView(context, textSize, typeface, context.getResources().
                getString(R.string.IDS_SAPPS_HEADER_SAMSUNG_APPS).toUpperCase());

        // Under the unbounded measure below, maxWidth is the only limit. It decides whether the
        // title wraps.
        tv.setWidth(maxWidth);
        tv.setTextColor(Color.rgb(255, 255, 255));
        tv.setShadowLayer(2, 0, 2, r.getColor(TEXT_SHADOW50_COLOR));
        tv.setEllipsize(TruncateAt.END);
        tv.setIncludeFontPadding(false);

        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.
                LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(tvParams);

        LinearLayout linear = new LinearLayout(context);
        linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linear.addView(tv);

        linear.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The line count is known only after the first measure, so the spacing and break changes
        // have to follow it.
        if(tv.getLineCount() > 1)
        {
            tv.setLineSpacing(0.0F, 0.86F);
            // Simplified Chinese: break the title after the fourth character
            if (context.getResources().getConfiguration().locale.getLanguage().equals("zh") &&
                    context.getResources().getConfiguration().locale.getCountry().equals("CN"))
            {
                // For Chinese as used in China, the raw resource string is split after its first
                // four characters. This replaces the uppercased text, and it requires the string
                // to have at least four characters, or substring throws.
                tv.setText(r.getString(R.string.IDS_SAPPS_HEADER_SAMSUNG_APPS).substring(0,4) + "\n" +
                        r.getString(R.string.IDS_SAPPS_HEADER_SAMSUNG_APPS).substring(4));
            }
            // Re-measuring picks up the new spacing and any replaced text before layout.
            linear.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }

        // The layout height is the measured height plus 50 pixels, so the cached bitmap gains that
        // much extra space below the text. For example, a measured height of 120 gives a
        // 170-pixel-tall bitmap.
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight() + 50);

        Log.i(TAG, "getBitmap()===>Text : " + tv.getText() + "\nMeasuredWidth : " +
                tv.getMeasuredWidth() + "\nMeasuredHeight : " + tv.getMeasuredHeight());
        tv.setDrawingCacheEnabled(true);
        return tv.getDrawingCache();
    }

    /**
     * Same steps and values as getIntroSamsungAppsTitle4x6.
     */
    public static Bitmap getIntroSamsungAppsTitle4x6Port(Context context, int textSize, int maxWidth) {
        TextView tv;
        Resources r = context.getResources();
        int param_width = r.getDimensionPixelSize(R.dimen.main_widget_unpack_guide_width);

        String typeface = TYPEFACE_SAMSUNGSANS_THIN;

        tv = getTextView(context, textSize, typeface, context.getResources().
                getString(R.string.IDS_SAPPS_HEADER_SAMSUNG_APPS).toUpperCase());

        tv.setWidth(maxWidth);
        tv.setTextColor(Color.rgb(255, 255, 255));
        tv.setShadowLayer(2, 0, 2, r.getColor(TEXT_SHADOW50_COLOR));
        tv.setEllipsize(TruncateAt.END);
        tv.setIncludeFontPadding(false);

        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.
                LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(tvParams);

        LinearLayout linear = new LinearLayout(context);
        linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linear.addView(tv);

        linear.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if(tv.getLineCount() > 1)
        {
            tv.setLineSpacing(0.0F, 0.86F);
            // Simplified Chinese: break the title after the fourth character
            if (context.getResources().getConfiguration().locale.getLanguage().equals("zh") &&
                    context.getResources().getConfiguration().locale.getCountry().equals("CN"))
            {
                tv.setText(r.getString(R.string.IDS_SAPPS_HEADER_SAMSUNG_APPS).substring(0,4) + "\n" +
                        r.getString(R.string.IDS_SAPPS_HEADER_SAMSUNG_APPS).substring(4));
            }
            linear.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }

        // Adds the same 50 extra pixels of height as in getIntroSamsungAppsTitle4x6.
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight() + 50);

        Log.i(TAG, "getBitmap()===>Text : " + tv.getText() + "\nMeasuredWidth : " +
                tv.getMeasuredWidth() + "\nMeasuredHeight : " + tv.getMeasuredHeight());
        tv.setDrawingCacheEnabled(true);
        return tv.getDrawingCache();

    }

    /**
     * Header title in its original case, light font at a caller-given size, with no width limit or
     * set width. The bitmap is as wide as the text and 50 pixels taller than it.
     */
    public static Bitmap getIntroSamsungAppsTitle(Context context, int textSize) {
        TextView tv;
        Resources r = context.getResources();

        int width = r.getDimensionPixelSize(R.dimen.main_widget_unpack_guide_width);
        String titleText = r.getString(R.string.IDS_SAPPS_HEADER_SAMSUNG_APPS);

        String typeface = TYPEFACE_ROBOTO_LIGHT;

        tv = getTextView(context, textSize, typeface, titleText);
        tv.setTextColor(Color.rgb(255, 255, 255));
        tv.setShadowLayer(2, 0, 2, r.getColor(TEXT_SHADOW20_COLOR));
        tv.setEllipsize(TruncateAt.END);
        tv.setIncludeFontPadding(false);

        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.
                LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(tvParams);

        LinearLayout linear = new LinearLayout(context);
        linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linear.addView(tv);

        // A height spec of 0 has the same meaning as an unspecified spec, so both dimensions are
        // unbounded here.
        linear.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);

        // The repeat measure applies here only when the text holds explicit line breaks, because
        // no width limit can force a wrap.
        if(tv.getLineCount() > 1)
        {
            linear.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        // The extra 50 pixels of height matches the two 4x6 variants.
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight() + 50);

        Log.i(TAG, "getBitmap()===>Text : " + tv.getText() + "\nMeasuredWidth : " +
                tv.getMeasuredWidth() + "\nMeasuredHeight : " + tv.getMeasuredHeight());
        tv.setDrawingCacheEnabled(true);
        return tv.getDrawingCache();
    }

    /**
     * Uppercased title in a 32 dp thin font on one line with a 60-alpha shadow. setWidth(1000)
     * caps it, so a longer title is ellipsized at 1000 pixels.
     */
    public static Bitmap getPageFrameSamsungAppsTitle(Context context) {
        TextView tv;
        Resources r = context.getResources();
        int textSize;
        int width = r.getDimensionPixelSize(R.dimen.main_widget_unpack_guide_width);

        String typeface = TYPEFACE_SAMSUNGSANS_THIN;
        textSize = 32;

        tv = getTextView(context, textSize, typeface, context.getResources().
                getString(R.string.IDS_SAPPS_HEADER_SAMSUNG_APPS).toUpperCase());

        // With single-line mode and an unbounded measure, this fixed width is what lets the END
        // ellipsis act.
        tv.setWidth(1000);
        tv.setSingleLine(true);
        tv.setTextColor(Color.rgb(255, 255, 255));
        tv.setShadowLayer(3, 0, 1, r.getColor(TEXT_SHADOW60_COLOR));
        tv.setEllipsize(TruncateAt.END);
        tv.setIncludeFontPadding(false);

        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.
                LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(tvParams);

        LinearLayout linear = new LinearLayout(context);
        linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linear.addView(tv);

        // The 0 height spec leaves the height free, so it is one line tall.
        linear.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

        Log.i(TAG, "getBitmap()===>Text : " + tv.getText() + "\nMeasuredWidth : " +
                tv.getMeasuredWidth() + "\nMeasuredHeight : " + tv.getMeasuredHeight());
        tv.setDrawingCacheEnabled(true);

        return tv.getDrawingCache();
    }

    /**
     * Renders caller promotion text in 22 dp on one line with a 60-alpha shadow. A null
     * promotionText throws at trim.
     */
    public static Bitmap getPromotionTextBitmap(Context context, String promotionText) {

        TextView tv;
        Resources r = context.getResources();
        int textSize;
        int width = r.getDimensionPixelSize(R.dimen.main_widget_unpack_guide_width);

        String typeface = TYPEFACE_SAMSUNGSANS_LIGHT_2;
        textSize = 22;

        // The header string only seeds the view. setText below replaces it, so the header never
        // appears in the bitmap.
        tv = getTextView(context, textSize, typeface, context.getResources().
                getString(R.string.IDS_SAPPS_HEADER_SAMSUNG_APPS).toUpperCase());

        // trim removes leading and trailing whitespace, so padding in the input does not widen the
        // bitmap.
        promotionText = promotionText.trim();

        // Single-line mode is set before the text, so the text is never wrapped. With no width
        // limit, it is never ellipsized either.
        tv.setSingleLine(true);
        tv.setText(promotionText);

        tv.setTextColor(Color.rgb(255, 255, 255));
        tv.setShadowLayer(3, 0, 1, r.getColor(TEXT_SHADOW60_COLOR));
        tv.setEllipsize(TruncateAt.END);
        tv.setIncludeFontPadding(false);

        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.
                LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(tvParams);

        LinearLayout linear = new LinearLayout(context);
        linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        linear.addView(tv);

        // An unbounded measure: the bitmap width grows with the length of the promotion text.
        linear.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

        Log.i(TAG, "getBitmap()===>Text : " + tv.getText() + "\nMeasuredWidth : " +
                tv.getMeasuredWidth() + "\nMeasuredHeight : " + tv.getMeasuredHeight());
        tv.setDrawingCacheEnabled(true);

        // Like the other builders, this returns the view's drawing cache, sized by the layout call
        // above.
        return tv.getDrawingCache();
    }
}
