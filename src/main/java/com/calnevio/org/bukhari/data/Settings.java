/*
 * Maps each user-facing setting to enum constants whose display label is the exact string kept in
 * preferences. Reading a setting means fetching a string through PreferenceUtil and scanning
 * values() for the constant whose label equals it. Most lookups fall back to a fixed default when
 * nothing matches. ArabicFont's typeface and enum lookups throw instead, and
 * Theme.getSelectedTheme also writes its fallback back. The getOptions style methods build the
 * label lists, so a label taken from one of those lists matches its constant in the lookups.
 * Theme.isDarkTheme is shared with TextColor, where a dark theme overrides the stored text colour.
 */
package com.calnevio.org.bukhari.data;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.calnevio.org.bukhari.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * It contains all info about the settings that are supported by this app.
 */
public class Settings {

    /**
     * All text colors
     */
    public enum TextColor {
        /**
         * Each constant overrides getColor to resolve its own colour resource through
         * ContextCompat, so the value comes from the given context's resources at call time rather
         * than being held by the enum.
         */
        DEFAULT("Default") {
            @Override
            public int getColor(Context context) {
                return ContextCompat.getColor(context, R.color.text_color);
            }
        },
        GREEN("Green") {
            @Override
            public int getColor(Context context) {
                return ContextCompat.getColor(context, R.color.green_text_color);
            }
        },
        BLUE("Blue") {
            @Override
            public int getColor(Context context) {
                return ContextCompat.getColor(context, R.color.blue_text_color);
            }
        },
        NAVY("Navy") {
            @Override
            public int getColor(Context context) {
                return ContextCompat.getColor(context, R.color.navy_text_color);
            }
        },
        PURPLE("Purple") {
            @Override
            public int getColor(Context context) {
                return ContextCompat.getColor(context, R.color.purple_text_color);
            }
        },
        PINK("Pink") {
            @Override
            public int getColor(Context context) {
                return ContextCompat.getColor(context, R.color.pink_text_color);
            }
        },
        TEAL("Teal") {
            @Override
            public int getColor(Context context) {
                return ContextCompat.getColor(context, R.color.teal_text_color);
            }
        },
        RED("Red") {
            @Override
            public int getColor(Context context) {
                return ContextCompat.getColor(context, R.color.red_text_color);
            }
        },
        MAROON("Maroon") {
            @Override
            public int getColor(Context context) {
                return ContextCompat.getColor(context, R.color.maroon_text_color);
            }
        };


        /**
         * Display label, and also the only value compared against stored preference strings; the
         * match is exact and case sensitive, so a stored "green" selects nothing while "Green"
         * selects GREEN.
         */
        private final String name;

        TextColor(String title) {
            this.name = title;
        }

        /**
         * Overloads rather than overrides Object.equals: a String argument picks this version and
         * compares labels, while comparing two constants still uses identity. A null argument
         * gives false, because String.equals(null) is false.
         */
        public boolean equals(String otherName) {
            return name.equals(otherName);
        }

        @Override
        public String toString() {
            return this.name;
        }

        /**
         * Returns a resolved colour int, not a resource id, so the result can be applied to a view
         * directly.
         */
        public abstract int getColor(Context context);

        /**
         * In a dark theme this returns the fixed dark Arabic colour without reading any stored
         * colour. In other themes it scans the constants for a label match and falls back to
         * DEFAULT.
         */
        public static int getSelectedArabicTextColor(Context context) {
            if (Theme.isDarkTheme(context)) {
                return ContextCompat.getColor(context, R.color.dark_arabic_text_color);
            } else {
                String color = "";
                for (TextColor option : TextColor.values()) {
                    if (option.equals(color)) {
                        return option.getColor(context);
                    }
                }
                return TextColor.DEFAULT.getColor(context);
            }
        }

        /**
         * The stored Urdu colour only matters outside dark themes. For example, a stored "Teal"
         * under the Sepia theme yields the teal resource, but the same value under Night yields
         * text_colorDark, and a stored "teal" or an unset value yields DEFAULT.
         */
        public static int getSelectedUrduTextColor(Context context) {
            if (Theme.isDarkTheme(context)) {
                return ContextCompat.getColor(context, R.color.text_colorDark);
            }
            else {
                String color =  PreferenceUtil.getUrduTextColor(context);
                for (TextColor option : TextColor.values()) {
                    if (option.equals(color)) {
                        return option.getColor(context);
                    }
                }
                return TextColor.DEFAULT.getColor(context);
            }
        }

        /**
         * Labels come out in declaration order, so DEFAULT is always first; a new list is built on
         * each call, so callers may modify it freely.
         */
        public static List<String> getOptions() {
            List<String> textColors = new ArrayList<>();
            for (TextColor textColor : TextColor.values()) {
                textColors.add(textColor.toString());
            }
            return textColors;
        }
    }

    // Themes
    public enum Theme {
        /**
         * Each theme pairs a primary colour resource with a style resource. getTheme needs no
         * Context because it returns only a style id for the caller to apply.
         */
        LIGHT("Light") {
            @Override
            public int getThemeColor(Context context) {
                return ContextCompat.getColor(context, R.color.colorPrimary);
            }

            @Override
            public int getTheme() {
                return R.style.AppTheme;
            }
        },
        DARK("Dark") {
            @Override
            public int getThemeColor(Context context) {
                return ContextCompat.getColor(context, R.color.colorPrimary_Dark);
            }

            @Override
            public int getTheme() {
                return R.style.Dark;
            }
        },

        DUSK("Dusk") {
            @Override
            public int getThemeColor(Context context) {
                return ContextCompat.getColor(context, R.color.colorPrimaryDusk);
            }

            @Override
            public int getTheme() {
                return R.style.Dusk;
            }
        },
        NIGHT("Night") {
            @Override
            public int getThemeColor(Context context) {
                return ContextCompat.getColor(context, R.color.colorPrimary_black);
            }

            @Override
            public int getTheme() {
                return R.style.Night;
            }
        },
        SEPIA("Sepia") {
            @Override
            public int getThemeColor(Context context) {
                return ContextCompat.getColor(context, R.color.colorPrimarySepia);
            }

            @Override
            public int getTheme() {
                return R.style.Sepia;
            }
        },
        GREEN("Green") {
            @Override
            public int getThemeColor(Context context) {
                return ContextCompat.getColor(context, R.color.colorPrimary_Green2);
            }

            @Override
            public int getTheme() {
                return R.style.Green;
            }
        },
        BLUE("Blue") {
            @Override
            public int getThemeColor(Context context) {
                return ContextCompat.getColor(context, R.color.colorPrimary_Blue1);
            }

            @Override
            public int getTheme() {
                return R.style.Blue;
            }
        },
        PINK("Pink") {
            @Override
            public int getThemeColor(Context context) {
                return ContextCompat.getColor(context, R.color.colorPrimary_Pink);
            }

            @Override
            public int getTheme() {
                return R.style.Pink;
            }
        },
        TEAL("Teal") {
            @Override
            public int getThemeColor(Context context) {
                return ContextCompat.getColor(context, R.color.colorPrimary_Teal);
            }

            @Override
            public int getTheme() {
                return R.style.Teal;
            }
        },
        RED("Red") {
            @Override
            public int getThemeColor(Context context) {
                return ContextCompat.getColor(context, R.color.colorPrimary_Red);
            }

            @Override
            public int getTheme() {
                return R.style.Red;
            }
        },
        MAROON("Maroon") {
            @Override
            public int getThemeColor(Context context) {
                return ContextCompat.getColor(context, R.color.colorPrimary_Maroon);
            }

            @Override
            public int getTheme() {
                return R.style.Maroon;
            }
        };


        private final String name;

        Theme(String title) {
            this.name = title;
        }

        public boolean equals(String otherName) {
            return name.equals(otherName);
        }

        @Override
        public String toString() {
            return this.name;
        }

        public abstract int getThemeColor(Context context);

        public abstract int getTheme();

        /**
         * Same lookup as getSelectedTheme, but an unmatched value only falls back to LIGHT's
         * colour for this call and leaves the stored preference unchanged.
         */
        public static int getSelectedThemeColor(Context context) {
            String theme = PreferenceUtil.getTheme(context);
            for (Theme option : Theme.values()) {
                if (option.equals(theme)) {
                    return option.getThemeColor(context);
                }
            }
            return Theme.LIGHT.getThemeColor(context);
        }

        /**
         * On no match this rewrites the preference to "Light" before returning AppTheme. For
         * example, a stored "Midnight" becomes "Light", so later calls to isDarkTheme give false
         * and getSelectedThemeColor matches LIGHT directly.
         */
        public static int getSelectedTheme(Context context) {
            String theme = PreferenceUtil.getTheme(context);
            for (Theme option : Theme.values()) {
                if (option.equals(theme)) {
                    return option.getTheme();
                }
            }
            PreferenceUtil.setTheme(context, Theme.LIGHT.toString());
            return Theme.LIGHT.getTheme();
        }

        /**
         * Only the DARK, NIGHT and DUSK labels count as dark. Sepia, Light, the coloured themes,
         * and an unset or unknown value all give false, which sends TextColor down its
         * stored-colour branch.
         */
        public static boolean isDarkTheme(Context context) {
            String theme = PreferenceUtil.getTheme(context);
            return Theme.DARK.equals(theme) ||
                    Theme.NIGHT.equals(theme) ||
                    Theme.DUSK.equals(theme);
        }

        /**
         * Builds the labels in declaration order from values(), so adding a constant also adds it
         * to the list automatically.
         */
        public static List<String> getOptions() {
            List<String> themes = new ArrayList<>();
            for (Theme theme : Theme.values()) {
                themes.add(theme.toString());
            }
            return themes;
        }
    }

    // Enabled/Disabled
    public enum EnableDisable {
        /**
         * This enum has no lookup of its own, so callers compare a stored string through
         * equals(String), which matches only the exact "Enabled" or "Disabled" label.
         */
        ENABLED("Enabled"),
        DISABLED("Disabled");

        private final String name;

        EnableDisable(String title) {
            this.name = title;
        }

        public boolean equals(String otherName) {
            return name.equals(otherName);
        }

        @Override
        public String toString() {
            return this.name;
        }


        /**
         * Lists ENABLED before DISABLED explicitly rather than through values(); the order here
         * fixes the order the labels are offered in.
         */
        public static List<String> getOptions() {
            List<String> enableDisable = new ArrayList<>();
            enableDisable.add(ENABLED.toString());
            enableDisable.add(DISABLED.toString());
            return enableDisable;
        }

    }

    // Show/Hide
    public enum ShowHide {
        SHOW("Show"),
        HIDE("Hide");

        private final String name;

        ShowHide(String title) {
            this.name = title;
        }

        /**
         * Opt-in check: true only when the English view preference is exactly "Show"; an unset or
         * unknown value hides the English translation.
         */
        public static boolean showEnglishTranslation(Context context) {
            return SHOW.toString().equals(PreferenceUtil.getEnglishViewOptions(context));
        }

        /**
         * Opt-out check: anything but an exact "Hide" shows Urdu, including an unset value. It
         * reads the same Urdu view preference as Translator, whose HIDE label is also "Hide", so
         * choosing Hide there makes this false, while either translator name keeps it true.
         */
        public static boolean showUrduTranslation(Context context) {
            return !HIDE.toString().equals(PreferenceUtil.getUrduViewOptions(context));
        }

        @Override
        public String toString() {
            return this.name;
        }

        public static List<String> getOptions() {
            List<String> showHide = new ArrayList<>();
            showHide.add(SHOW.toString());
            showHide.add(HIDE.toString());
            return showHide;
        }

    }

    // TextAlignment
    public enum TextAlignment {
        DEFAULT("Default"),
        CENTER_JUSTIFIED("Center Justified");

        private final String name;

        TextAlignment(String title) {
            this.name = title;
        }

        /**
         * True only for the exact "Center Justified" label; "Default", unset or any other string
         * all mean default alignment.
         */
        public static boolean isTextAlignmentCenterJustified(Context context) {
            return CENTER_JUSTIFIED.toString().equals(PreferenceUtil.getTextAlignment(context));
        }


        @Override
        public String toString() {
            return this.name;
        }

        public static List<String> getOptions() {
            List<String> textAlignments = new ArrayList<>();
            textAlignments.add(DEFAULT.toString());
            textAlignments.add(CENTER_JUSTIFIED.toString());
            return textAlignments;
        }
    }

    // Arabic view
    public enum Arabic {
        /**
         * All three checks below read the same Arabic view preference. When the stored value is
         * one of these labels, exactly one of them is true; when it is unset or unknown, all three
         * are false.
         */
        COLORED("Arabic Colored"),
        SIMPLE("Arabic Simple"),
        HIDE("Hide");

        private final String name;

        Arabic(String title) {
            this.name = title;
        }

        public static boolean isColoredArabicSelected(Context context) {
            return COLORED.toString().equals(PreferenceUtil.getArabicViewOptions(context));
        }

        public static boolean isSimpleArabicSelected(Context context) {
            return SIMPLE.toString().equals(PreferenceUtil.getArabicViewOptions(context));
        }

        public static boolean isArabicHidden(Context context) {
            return HIDE.toString().equals(PreferenceUtil.getArabicViewOptions(context));
        }


        @Override
        public String toString() {
            return this.name;
        }

        public boolean equals(String otherName) {
            return name.equals(otherName);
        }

        public static List<String> getOptions() {
            List<String> arabic = new ArrayList<>();
            arabic.add(COLORED.toString());
            arabic.add(SIMPLE.toString());
            arabic.add(HIDE.toString());
            return arabic;
        }
    }

    // Translator
    public enum Translator {
        /**
         * Labels are translator names even though the constants are COLORED and SIMPLE. The chosen
         * label is read back from the Urdu view preference, which the ShowHide checks also read.
         */
        COLORED("Maulana M. Dawood Raaz"),
        SIMPLE("Maulana M. Abdullah"),
        HIDE("Hide");

        private final String name;

        Translator(String title) {
            this.name = title;
        }

        /**
         * Accepts either the COLORED translator name or the literal "Translation Colored". For
         * example, both "Maulana M. Dawood Raaz" and "Translation Colored" give true, while "Hide"
         * or an unset value gives false.
         */
        public static boolean isColoredTranslationSelected(Context context) {
            String translation = PreferenceUtil.getUrduViewOptions(context);
            return (COLORED.toString().equals(translation) ||
                    "Translation Colored".equals(translation) );
        }

        /**
         * Mirrors the coloured check for SIMPLE: the translator name or the literal "Translation
         * Simple" gives true, and anything else, including null, gives false.
         */
        public static boolean isSimpleTranslationSelected(Context context) {
            String translation = PreferenceUtil.getUrduViewOptions(context);
            return SIMPLE.toString().equals(translation) || "Translation Simple".equals(translation);
        }

        @Override
        public String toString() {
            return this.name;
        }

        public boolean equals(String otherName) {
            return name.equals(otherName);
        }

        public static List<String> getOptions() {
            List<String> translation = new ArrayList<>();
            translation.add(COLORED.toString());
            translation.add(SIMPLE.toString());
            translation.add(HIDE.toString());
            return translation;
        }
    }

    // Copy Share Options
    public enum CopyShare {
        /**
         * Twelve labels: the first six are share actions and the last six are the matching copy
         * actions. The two array builders below split them by that prefix.
         */
        SHARE_ARABIC_WITH_URDU_TRANSLATION("Share Arabic & Urdu Translation"),
        SHARE_ARABIC_WITH_ENGLISH_TRANSLATION("Share Arabic & English Translation"),
        SHARE_ARABIC_ONLY("Share Arabic Hadith Only"),
        SHARE_URDU_ONLY("Share Urdu Translation Only"),
        SHARE_ENGLISH_ONLY("Share English Translation Only"),
        SHARE_All("Share Complete Hadith"),
        COPY_ARABIC_WITH_URDU_TRANSLATION("Copy Arabic & Urdu Translation"),
        COPY_ARABIC_WITH_ENGLISH_TRANSLATION("Copy Arabic & English Translation"),
        COPY_ARABIC_ONLY("Copy Arabic Hadith Only"),
        COPY_URDU_ONLY("Copy Urdu Translation Only"),
        COPY_ENGLISH_ONLY("Copy English Translation Only"),
        COPY_All("Copy Complete Hadith");

        private final String name;

        CopyShare(String title) {
            this.name = title;
        }

        /**
         * Maps a chosen label back to its constant, exact and case sensitive. For example, "Copy
         * Arabic Hadith Only" gives COPY_ARABIC_ONLY, while "copy arabic hadith only" or null
         * gives SHARE_ARABIC_WITH_URDU_TRANSLATION.
         */
        public static CopyShare getSelectedOption(String selectedOption) {
            for (CopyShare option : CopyShare.values()) {
                if (option.equals(selectedOption)) {
                    return option;
                }
            }
            return SHARE_ARABIC_WITH_URDU_TRANSLATION;
        }

        @Override
        public String toString() {
            return this.name;
        }

        public boolean equals(String otherName) {
            return name.equals(otherName);
        }

        /**
         * Returns only the six share labels, in declaration order, as an array sized to the list.
         * Each entry maps back to its constant through getSelectedOption.
         */
        public static String[] getShareOptions() {
            List<String> options = new ArrayList<>();
            options.add(SHARE_ARABIC_WITH_URDU_TRANSLATION.toString());
            options.add(SHARE_ARABIC_WITH_ENGLISH_TRANSLATION.toString());
            options.add(SHARE_ARABIC_ONLY.toString());
            options.add(SHARE_URDU_ONLY.toString());
            options.add(SHARE_ENGLISH_ONLY.toString());
            options.add(SHARE_All.toString());

            return options.toArray(new String[options.size()]);
        }

        /**
         * Same shape as getShareOptions for the six copy labels; an entry picked from this array
         * maps to its COPY_ constant in getSelectedOption.
         */
        public static String[] getCopyOptions() {
            List<String> options = new ArrayList<>();
            options.add(COPY_ARABIC_WITH_URDU_TRANSLATION.toString());
            options.add(COPY_ARABIC_WITH_ENGLISH_TRANSLATION.toString());
            options.add(COPY_ARABIC_ONLY.toString());
            options.add(COPY_URDU_ONLY.toString());
            options.add(COPY_ENGLISH_ONLY.toString());
            options.add(COPY_All.toString());

            return options.toArray(new String[options.size()]);
        }
    }

    // Hadith Options
    public enum HadithOptions {
        MARK_LAST_READ("Set Manual Last Read"),
        SAVE_BOOKMARK("Save as Bookmark"),
        SHARE_HADITH("Share Hadith"),
        COPY_HADITH("Copy Hadith"),
        TOGGLE_FULLSCREEN("Toggle Full Screen");

        private final String name;

        HadithOptions(String title) {
            this.name = title;
        }

        @Override
        public String toString() {
            return this.name;
        }

        public boolean equals(String otherName) {
            return name.equals(otherName);
        }

        /**
         * Lists all five action labels in declaration order, so each entry maps back through
         * getSelectedOption.
         */
        public static String[] getOptions(Context context) {
            List<String> options = new ArrayList<>();
            options.add(MARK_LAST_READ.toString());
            options.add(SAVE_BOOKMARK.toString());
            options.add(SHARE_HADITH.toString());
            options.add(COPY_HADITH.toString());
            options.add(TOGGLE_FULLSCREEN.toString());

            return options.toArray(new String[options.size()]);
        }

        /**
         * Any label that matches none of the five, including null, falls back to
         * TOGGLE_FULLSCREEN, so an unknown choice toggles full screen rather than failing.
         */
        public static HadithOptions getSelectedOption(String selectedOption) {
            for (HadithOptions option : HadithOptions.values()) {
                if (option.equals(selectedOption)) {
                    return option;
                }
            }
            return HadithOptions.TOGGLE_FULLSCREEN;
        }
    }

    // English font type
    public enum EnglishFont {
        /**
         * Each constant loads its own asset file through Typeface.createFromAsset. The file name
         * can differ from the label: SEGEO's label is "Segeo UI" but it loads "Segoe.ttf", and the
         * preference must hold the label.
         */
        RUBIK("Rubik") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "Rubik.ttf");
            }
        },
        CALIBRI("Calibri") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "Calibri.ttf");
            }
        },
        MONTSERRAT("Montserrat") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "Montserrat.ttf");
            }
        },
        OPENSANS("OpenSans") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "OpenSans.ttf");
            }
        },

        ROBOTO("Roboto") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "Roboto.ttf");
            }
        },
        SEGEO("Segeo UI") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "Segoe.ttf");
            }
        };

        private final String name;

        EnglishFont(String title) {
            this.name = title;
        }

        public abstract Typeface getFont(Context context);

        @Override
        public String toString() {
            return this.name;
        }

        public boolean equals(String otherName) {
            return name.equals(otherName);
        }

        /**
         * RUBIK is both the default and the fallback that getSelectedFont uses for an unset or
         * unknown stored value.
         */
        public static EnglishFont getDefaultFont() {
            return EnglishFont.RUBIK;
        }

        /**
         * Resolves the stored English font label to its Typeface. For example, "Roboto" loads
         * Roboto.ttf, while "roboto" or null matches nothing and loads Rubik.ttf through
         * getDefaultFont.
         */
        public static Typeface getSelectedFont(Context context) {
            String font = PreferenceUtil.getEnglishFont(context);
            for (EnglishFont option : EnglishFont.values()) {
                if (option.equals(font)) {
                    return option.getFont(context);
                }
            }
            return getDefaultFont().getFont(context);
        }
        public static List<String> getOptions() {
            List<String> fonts = new ArrayList<>();
            for (EnglishFont font : EnglishFont.values()) {
                fonts.add(font.toString());
            }
            return fonts;
        }
    }

    // Urdu Font Type
    public enum UrduFont {
        /**
         * Urdu typefaces come from asset files named per constant; TYPESETTING loads
         * "UrduType.ttf", and PDMS loads the same "Pdms.ttf" as ArabicFont.PDMS but is chosen
         * through the separate Urdu font preference.
         */
        NASTALEEQ("Nastaleeq") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "Nastaleeq.ttf");
            }
        },
        MEHR("Mehr") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "Mehr.ttf");
            }
        },
        TYPESETTING("TypeSetting") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "UrduType.ttf");
            }
        },
        PDMS("PDMS Saleem") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "Pdms.ttf");
            }
        };

        private final String name;

        UrduFont(String title) {
            this.name = title;
        }

        public abstract Typeface getFont(Context context);

        @Override
        public String toString() {
            return this.name;
        }

        public boolean equals(String otherName) {
            return name.equals(otherName);
        }

        public static UrduFont getDefaultFont() {
            return UrduFont.NASTALEEQ;
        }

        /**
         * An unset or unknown stored value renders with NASTALEEQ, the value getDefaultFont
         * returns.
         */
        public static Typeface getSelectedFont(Context context) {
            String font = PreferenceUtil.getUrduFont(context);
            for (UrduFont option : UrduFont.values()) {
                if (option.equals(font)) {
                    return option.getFont(context);
                }
            }
            return getDefaultFont().getFont(context);
        }

        /**
         * True only when the stored label is exactly "Nastaleeq" or "Mehr". An unset preference
         * gives false here even though getSelectedFont renders Nastaleeq for it.
         */
        public static boolean applyLineSpacing(Context context) {
            String font = PreferenceUtil.getUrduFont(context);
            return UrduFont.NASTALEEQ.equals(font) ||
                    UrduFont.MEHR.equals(font);
        }

        /**
         * Checks the stored label itself rather than the resolved font, so an unset preference
         * gives false although the text is drawn in Nastaleeq.
         */
        public static boolean isNastaleeqFont(Context context) {
            String font = PreferenceUtil.getUrduFont(context);
            return UrduFont.NASTALEEQ.equals(font);
        }

        public static List<String> getOptions() {
            List<String> fonts = new ArrayList<>();
            for (UrduFont font : UrduFont.values()) {
                fonts.add(font.toString());
            }
            return fonts;
        }

    }

    // Arabic Font Type
    public enum ArabicFont {
        /**
         * Each Arabic font carries a label, a column string, an asset file and its own end marks.
         * format appends those marks to one text fragment, and formatMushaf adds a separator and
         * line break for continuous layout.
         */
        ALQALAM("AlQalam","AyahTextQalam") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "AlQalam.ttf");
            }

            @Override
            public String format(String arabicText, boolean isEndOfText, boolean isEndOfHadith) {
                arabicText += (isEndOfText) ? "  \u06e7" : "";
                return arabicText.trim();
            }

            @Override
            public String formatMushaf(Integer id, String arabicText, boolean isEndOfText, boolean isEndOfHadith) {
                return format(arabicText, isEndOfText, isEndOfHadith) + "  \u06de  " + ((isEndOfText) ? "\n" : "");
            }
        },
        MUHAMMADI("Muhammadi", "AyahTextMuhammadi") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "Muhammadi.ttf");
            }

            @Override
            public String format(String arabicText, boolean isEndOfText, boolean isEndOfHadith) {
                arabicText += (isEndOfHadith) ? "      \u06de" : "";
                arabicText += (isEndOfText) ? "    \u06e7" : "";
                return arabicText;
            }
            @Override
            public String formatMushaf(Integer id, String arabicText, boolean isEndOfText, boolean isEndOfHadith) {
                return format(arabicText, isEndOfText, isEndOfHadith) + " " + id + " " + ((isEndOfText) ? "\n" : "");
            }
        },
        PDMS("PDMS Saleem","AyahTextPdms") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "Pdms.ttf");
            }

            @Override
            public String format(String arabicText, boolean isEndOfText, boolean isEndOfHadith) {
                arabicText += (isEndOfText) ? " \uE022" : "";
                return arabicText.trim();
            }

            @Override
            public String formatMushaf(Integer id, String arabicText, boolean isEndOfText, boolean isEndOfHadith) {
                return format(arabicText, isEndOfText, isEndOfHadith) + " \u06de " + ((isEndOfText) ? "\n" : "");
            }
        },
        NOOREHUDA("NooreHuda","AyahTextPdms") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "NooreHuda.ttf");
            }

            @Override
            public String format(String arabicText, boolean isEndOfText, boolean isEndOfHadith) {
                arabicText += (isEndOfText) ? " \u066a" : "";
                return arabicText.trim();
            }

            @Override
            public String formatMushaf(Integer id, String arabicText, boolean isEndOfText, boolean isEndOfHadith) {
                return  format(arabicText, isEndOfText, isEndOfHadith) + "   " + id + "   "  + ((isEndOfText) ? "\n" : "");
            }
        },
        NOOREHIRA("NooreHira","AyahTextPdms") {
            @Override
            public Typeface getFont(Context context) {
                return Typeface.createFromAsset(context.getAssets(), "NooreHira.ttf");
            }

            @Override
            public String format(String arabicText, boolean isEndOfText, boolean isEndOfHadith) {
                arabicText += (isEndOfText) ? "     \u066a" : "";
                return arabicText.trim();
            }

            // Same layout as NooreHuda; only the padding before the end mark in format differs.
            @Override
            public String formatMushaf(Integer id, String arabicText, boolean isEndOfText, boolean isEndOfHadith) {
                return  format(arabicText, isEndOfText, isEndOfHadith) + "   " + id + "   " + ((isEndOfText) ? "\n" : "");
            }
        };

        private final String name;
        /**
         * The column string paired with the font. PDMS, NooreHuda and NooreHira share
         * "AyahTextPdms", so anything keyed by column treats those three alike.
         */
        private final String column;

        ArabicFont(String title, String column) {
            this.name = title;
            this.column = column;
        }

        /**
         * Implementations get the text fragment plus two position flags; each font decides which
         * flags add marks and whether the result is trimmed.
         */
        public abstract String format(String arabicText, boolean isEndOfText, boolean isEndOfHadith);
        public abstract String formatMushaf(Integer id, String arabicText, boolean isEndOfText, boolean isEndOfHadith);
        public abstract Typeface getFont(Context context);

        @Override
        public String toString() {
            return this.name;
        }

        public String getColumn() {
            return column;
        }

        public boolean equals(String otherName) {
            return name.equals(otherName);
        }

        /**
         * Unlike the English and Urdu lookups, an unmatched value throws IllegalArgumentException
         * carrying the stored string, so the Arabic font preference must already hold one of the
         * listed labels.
         */
        public static Typeface getSelectedFont(Context context) {
            String font = PreferenceUtil.getArabicFont(context);
            for (ArabicFont option : ArabicFont.values()) {
                if (option.equals(font)) {
                    return option.getFont(context);
                }
            }
            throw new IllegalArgumentException(font);
        }

        /**
         * Returns the constant itself, so callers can reach format, formatMushaf and getColumn. It
         * throws on an unmatched value, exactly as getSelectedFont does.
         */
        public static ArabicFont getSelectedArabicFontEnum(Context context) {
            String font = PreferenceUtil.getArabicFont(context);
            for (ArabicFont option : ArabicFont.values()) {
                if (option.equals(font)) {
                    return option;
                }
            }
            throw new IllegalArgumentException(font);
        }

        /**
         * Does not throw: an unmatched value gives MUHAMMADI's column, "AyahTextMuhammadi",
         * whichever font getDefaultFont would pick.
         */
        public static String getSelectedArabicTextColumn(Context context) {
            String font = PreferenceUtil.getArabicFont(context);
            for (ArabicFont option : ArabicFont.values()) {
                if (option.equals(font)) {
                    return option.getColumn();
                }
            }
            return ArabicFont.MUHAMMADI.getColumn();
        }

        /**
         * The check is strictly greater than LOLLIPOP (API 21). For example, API 23 gives ALQALAM,
         * while API 21 gives MUHAMMADI.
         */
        public static ArabicFont getDefaultFont() {
            return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ? ArabicFont.ALQALAM : ArabicFont.MUHAMMADI;
        }

        /**
         * Exact label check against "Muhammadi"; an unset or unknown value gives false instead of
         * throwing.
         */
        public static boolean isMuhammadiFontSelected(Context context) {
            String font = PreferenceUtil.getArabicFont(context);
            return ArabicFont.MUHAMMADI.equals(font);
        }

        /**
         * Exact label check against "AlQalam", with the same false result for an unset value, even
         * on systems where AlQalam is the default.
         */
        public static boolean isQalamFontSelected(Context context) {
            String font = PreferenceUtil.getArabicFont(context);
            return ArabicFont.ALQALAM.equals(font);
        }

        /**
         * Lists the five labels in declaration order; each one is accepted by the lookups above
         * without throwing.
         */
        public static List<String> getOptions() {
            List<String> fonts = new ArrayList<>();
            for (ArabicFont font : ArabicFont.values()) {
                fonts.add(font.toString());
            }
            return fonts;
        }
    }
}
