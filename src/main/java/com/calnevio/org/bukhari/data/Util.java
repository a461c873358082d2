/*
 * Static helpers for the hadith reader's screens: menu and home-grid routing, the go-to-hadith
 * dialog, per-hadith actions (mark last read, bookmark, share, copy, fullscreen), theme-aware
 * dialogs and colours, and a one-time intro dialog. Menu items and grid taps route into the same
 * private helpers, so the go-to dialog, the share-app text and the store fallback behave the same
 * from either entry point. Share and copy follow one path: load the hadith, pick a variant in a
 * dialog, build the text with getContentForShare, prefix a reference header with
 * addReferenceToContent, then send or copy. The class keeps no state of its own; persisted values
 * live in PreferenceUtil and Settings.
 */
package com.calnevio.org.bukhari.data;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.calnevio.org.bukhari.R;
import com.calnevio.org.bukhari.activities.AboutActivity;
import com.calnevio.org.bukhari.activities.BookmarksActivity;
import com.calnevio.org.bukhari.activities.SearchActivity;
import com.calnevio.org.bukhari.activities.SettingsActivity;
import com.calnevio.org.bukhari.activities.ViewActivity;
import com.calnevio.org.bukhari.models.Hadith;

/**
 * Every member is static and the only fields are constants, so callers pass the Context (and,
 * where needed, Toolbar or Window) on each call.
 */
public class Util {


    /**
     * Opened by the "Website" tile, position 5 in the home grid.
     */
    private static final String WEBSITE_LINK = "http://hadith-site.example/hadithchapters/bukhari";

    /**
     * Public Urdu strings for search text; no method in this class reads them.
     */
    public static final String SEARCH_FIELD_HINT = "مطلوبہ الفاظ یہاں ٹائپ کریں";
    public static final String SEARCH_HADITH_TEXT = "حدیث نمبر یا عنوان کے ذریعے تلاش کریں";
    public static final String SEARCH_CHAPTER_TEXT = "باب عنوان کے ذریعے تلاش کریں";

    /**
     * itemId is compared against int ids, so it is unboxed on each check and must not be null; an
     * id that matches no branch does nothing.
     */
    public static void handleMainMenuClick(Context context, Integer itemId) {

        if (R.id.action_bookmark == itemId) {
            context.startActivity(new Intent(context, BookmarksActivity.class));
        } else if (R.id.action_settings == itemId) {
            context.startActivity(new Intent(context, SettingsActivity.class));
        } else if(R.id.action_more_apps == itemId){
            showMoreApps(context);
        } else if(R.id.action_rate_app == itemId){
            // Tries the store app's market scheme first; when no activity handles it,
            // ActivityNotFoundException switches to the https store page for the same package.
            String appLink = context.getPackageName();
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appLink)));
            } catch (android.content.ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appLink)));
            }
        } else if(R.id.action_share_app == itemId){
            shareApp(context);
        }  else if (R.id.action_goto == itemId){
            showGoToHadithDialog(context);
        } else if (R.id.action_about == itemId){
            context.startActivity(new Intent(context, AboutActivity.class));
        } else if (R.id.action_author == itemId){
            // The same key and value are sent by grid position 3, so the menu and the grid open
            // AboutActivity with the same extra.
            Intent intent = new Intent(context, AboutActivity.class);
            intent.putExtra("aboutAuthor", "aboutAuthor");
            context.startActivity(intent);
        }
    }

    /**
     * Same two-step pattern as rating: market scheme first, web store page in the catch; the
     * fallback call sits outside any try, so its failure would propagate.
     */
    private static void showMoreApps(Context context) {
        try {
            Intent showAppsByAuthor = new Intent(Intent.ACTION_VIEW);
            showAppsByAuthor.setData(Uri.parse("market://dev?id=YOUR_DEVELOPER_ID"));
            context.startActivity(showAppsByAuthor);
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
        }
    }

    /**
     * labelRes is 0 when the label was not given as a string resource, in which case the raw
     * nonLocalizedLabel is used instead of a localized lookup.
     */
    private static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    /**
     * Fixed Urdu title written as the first line of the reference header in addReferenceToContent.
     */
    private static String getApplicationNameUrdu(){
        return "صحیح البخاری";
    }

    /**
     * The GO handler parses the typed number, asks TextService for it, and if that fails, tries
     * exactly one number lower (only when the input is above 1); for example, if 7564 returns
     * null, 7563 is tried, and the opened screen gets the found hadith's own number.
     */
    public static void showGoToHadithDialog(Context context) {
        AlertDialog.Builder alert = getAlertDialog(context);
        // One TextService is created per dialog and captured by the GO lambda.
        TextService textService = new TextService();

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        final EditText editText = new EditText(context);
        // Four digits at most, so the parsed value tops out at 9999 and parseInt cannot overflow;
        // together with the number input type this keeps input numeric.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        editText.setHintTextColor(Color.GRAY);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setHint("7563");

        TextView message = new TextView(context);
        message.setText("\n   Enter Hadith Number");

        // The text colour follows the theme so both views stay readable on the dark dialog style
        // picked by getAlertDialog.
        int color = getDialogColor(context);
        editText.setTextColor(color);
        message.setTextColor(color);

        layout.addView(message);
        layout.addView(editText);

        alert.setView(layout);
        alert.setTitle("Go to Hadith");
        alert.setPositiveButton("GO", (dialog, whichButton) -> {
            if(editText.getText().toString().isEmpty()){
                Toast.makeText(context, "Invalid Input: Enter Hadith Number", Toast.LENGTH_LONG).show();
                // Re-opens a fresh dialog after the toast; each empty GO press shows a new one,
                // since the button already closed the old one.
                showGoToHadithDialog(context);
                return;
            }

            // Reached only for non-empty text; trimming strips surrounding spaces before parsing.
            int viewHadithNumber = Integer.parseInt(editText.getText().toString().trim());
            Hadith hadith = textService.getHadith(context, viewHadithNumber);

            if(hadith == null){
                // Input 1 (or 0) gets no fallback, since there is no lower number to try.
                if(viewHadithNumber > 1){
                    hadith = textService.getHadith(context, viewHadithNumber - 1);
                }
            }

            if(hadith != null) {
                Intent intent = new Intent(context, ViewActivity.class);
                // Uses the hadith's own number, not the typed one, so after the fallback the
                // screen opens the hadith actually found; the extra is passed as a String.
                intent.putExtra("hadithNumber", hadith.getHadithNumber().toString());
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "Hadith not Found", Toast.LENGTH_LONG).show();
            }
        });

        alert.setNegativeButton("Cancel", (dialog, whichButton) -> dialog.cancel());
        alert.show();
    }

    /**
     * Replaces the primary clip with plain text labelled "Copied Text".
     */
    private static void setClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Sets the theme on the context and colours the navigation bar; for the theme to apply to
     * inflated views it must run before the activity sets its content view.
     */
    public static void setupTheme(Context context, Window window){
        context.setTheme(Settings.Theme.getSelectedTheme(context));
        window.setNavigationBarColor(Settings.Theme.getSelectedThemeColor(context));
    }

    /**
     * Option labels come from Settings and the tapped label's text is mapped back to the enum, so
     * each label must round-trip through getSelectedOption; toolbar and window are used only by
     * TOGGLE_FULLSCREEN.
     */
    public static void showOptions(Context context, Integer hadithNumber, Toolbar toolbar, Window window){
        final CharSequence items[] = Settings.HadithOptions.getOptions(context);
        AlertDialog.Builder alert = getAlertDialog(context);

        alert.setTitle("Select Option");
        alert.setItems(items, (dialog, which) -> {
            Settings.HadithOptions selectedOption =
                    Settings.HadithOptions.getSelectedOption(items[which].toString());

            switch (selectedOption){
                case MARK_LAST_READ:
                    // Stores the manual marker that gotoLastReadManual later reads.
                    PreferenceUtil.setLastReadManual(context, hadithNumber);
                    Toast.makeText(context, "Last Read - Updated", Toast.LENGTH_SHORT).show();
                    break;

                case SAVE_BOOKMARK:
                    // No toast is shown here, unlike MARK_LAST_READ; any feedback is left to
                    // BookmarkUtil.
                    BookmarkUtil.createBookmark(context, hadithNumber);
                    break;

                case SHARE_HADITH:
                    shareHadith(context, hadithNumber);
                    break;

                case COPY_HADITH:
                    copyHadith(context, hadithNumber);
                    break;

                case TOGGLE_FULLSCREEN:
                    toggleFullScreen(toolbar, window);
                    break;
            }
        });

        alert.show();
    }

    /**
     * If the hadith cannot be loaded, nothing is shown. Otherwise a second dialog lists share
     * variants, and the chosen text goes to a system chooser titled with the app name followed by
     * the hadith number.
     */
    private static void shareHadith(Context context, Integer hadithNumber){
        TextService textService = new TextService();
        Hadith hadith = textService.getHadith(context, hadithNumber);

        if(hadith != null) {
            CharSequence items[] = Settings.CopyShare.getShareOptions();
            AlertDialog.Builder alert = getAlertDialog(context);

            alert.setTitle("Select Option");
            alert.setItems(items, (dialog, which) -> {
                Settings.CopyShare selectedOption = Settings.CopyShare.getSelectedOption(items[which].toString());
                String shareText = getContentForShare(context, selectedOption, hadith);

                // An empty result covers English-only with no translation and any option the
                // switch does not handle; both show the error toast instead of sending.
                if(!shareText.isEmpty()) {
                    // The chapter id is passed as a String; the returned name becomes the first
                    // labelled line of the header.
                    String chapterName = textService.getChapterName(context, hadith.getChapterId().toString());
                    shareText = addReferenceToContent(hadith, shareText, chapterName);

                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hadith");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
                    context.startActivity(Intent.createChooser(sharingIntent, getApplicationName(context) + hadith.getHadithNumber()));
                } else {
                    Toast.makeText(context, "An unexpected error occured while sharing Hadith", Toast.LENGTH_SHORT).show();
                }
            });

            alert.show();
        }
    }

    /**
     * Mirrors shareHadith but lists copy variants and puts the result on the clipboard; a missing
     * hadith also shows nothing.
     */
    private static void copyHadith(Context context, Integer hadithNumber){
        TextService textService = new TextService();
        Hadith hadith = textService.getHadith(context, hadithNumber);

        if(hadith != null) {
            CharSequence items[] = Settings.CopyShare.getCopyOptions();
            AlertDialog.Builder alert = getAlertDialog(context);

            alert.setTitle("Select Option");
            alert.setItems(items, (dialog, which) -> {
                Settings.CopyShare selectedOption = Settings.CopyShare.getSelectedOption(items[which].toString());
                String copyText = getContentForShare(context, selectedOption, hadith);

                if(!copyText.isEmpty()) {
                    String chapterName = textService.getChapterName(context, hadith.getChapterId().toString());
                    copyText = addReferenceToContent(hadith, copyText, chapterName);
                    setClipboard(context, copyText);
                    Toast.makeText(context, "Hadith copied", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "An unexpected error occured while copying Hadith", Toast.LENGTH_SHORT).show();
                }
            });

            alert.show();
        }
    }

    /**
     * Builds a header of four lines (Urdu app name, the chapterName line, the hadith's chapter
     * line, the number line), then a blank line and the content; for hadith 12 the last header
     * line is the number label, a space, then 12.
     */
    private static String addReferenceToContent(Hadith hadith, String content, String chapterName){
        chapterName = String.format("%s %s", "کتاب:", chapterName);
        String hadithNumber = String.format("%s %d", "حدیث نمبر:", hadith.getHadithNumber());
        String chapter = String.format("%s %s", "باب:", hadith.getChapter());
        String credits = getApplicationNameUrdu() + "\n" + chapterName + "\n" + chapter + "\n" + hadithNumber;
        return credits + "\n\n" + content;
    }

    /**
     * Each copy option and its share twin fall through to the same case, so both give identical
     * text. The result starts empty, so an unmatched option or a missing English translation
     * returns "".
     */
    private static String getContentForShare(final Context context, final Settings.CopyShare selectedOption, final Hadith hadith) {
        String selectedText = "";
        String translation = hadith.getEnglish();

        switch (selectedOption){
            case COPY_ARABIC_WITH_URDU_TRANSLATION:
            case SHARE_ARABIC_WITH_URDU_TRANSLATION:
                // When coloured translation is on, the coloured Urdu is used with markup removed;
                // the lazy pattern deletes each tag on its own, so "<b>x</b> y" becomes "x y"
                // rather than losing the text between tags.
                selectedText = hadith.getArabic() + "\n\n" + "ترجمہ:" + "\n" +
                        (Settings.Translator.isColoredTranslationSelected(context) ? hadith.getUrduColored().replaceAll("<.*?>", "") :
                                hadith.getUrdu());
                break;

            case COPY_ARABIC_WITH_ENGLISH_TRANSLATION:
            case SHARE_ARABIC_WITH_ENGLISH_TRANSLATION:
                // English is appended under its label only when TextUtil says it is non-empty, so
                // Arabic alone is still returned for hadiths without a translation.
                selectedText = hadith.getArabic() + (TextUtil.isEmpty(translation) ? "" : "\n\nTranslation:\n" + translation);
                break;

            case SHARE_URDU_ONLY:
            case COPY_URDU_ONLY:
                // Always the plain Urdu field, whatever the coloured-translation setting.
                selectedText = "ترجمہ:" + "\n" + hadith.getUrdu();
                break;

            case COPY_ENGLISH_ONLY:
            case SHARE_ENGLISH_ONLY:
                // With no English translation this case leaves the text empty, which the callers
                // report as an error.
                if(!TextUtil.isEmpty(translation)){
                    selectedText = "Translation:" + "\n" + translation;
                }
                break;

            case SHARE_ARABIC_ONLY:
            case COPY_ARABIC_ONLY:
                selectedText = hadith.getArabic();
                break;

            case COPY_All:
            case SHARE_All:
                // Combines the Arabic, the Urdu block (coloured or plain, as above) and the
                // optional English block, in that order.
                selectedText = hadith.getArabic() + "\n\n" + "ترجمہ:" + "\n" +
                        (Settings.Translator.isColoredTranslationSelected(context) ? hadith.getUrduColored().replaceAll("<.*?>", "") :
                                hadith.getUrdu()) +
                        (TextUtil.isEmpty(translation) ? "" : "\n\nTranslation:\n" + translation);
                break;
        }

        return selectedText;
    }

    /**
     * The toolbar's visibility is the only record of the mode: VISIBLE means enter fullscreen;
     * GONE or INVISIBLE means leave it.
     */
    private static void toggleFullScreen(Toolbar toolbar, Window window){
        if (toolbar.getVisibility() == View.VISIBLE) {
            toolbar.setVisibility(View.GONE);
            setFullscreen(window, true);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            setFullscreen(window, false);
        }
    }

    /**
     * Read-modify-write of the window flags: only FLAG_FULLSCREEN is set or cleared, other flags
     * are kept, and setAttributes is needed for the change to apply.
     */
    private static void setFullscreen(Window window, boolean enabled) {
        final WindowManager.LayoutParams attrs = window.getAttributes();

        if (enabled) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }

        window.setAttributes(attrs);
    }

    /**
     * Returns a resolved colour int (white on dark themes, the dark primary colour otherwise),
     * unlike getThemeColorResource, which returns a resource id.
     */
    public static int getDialogColor(Context context){
        return ContextCompat.getColor(context, Settings.Theme.isDarkTheme(context) ?
                R.color.white : R.color.colorPrimary_black);
    }

    /**
     * Dark themes get the custom dialog style; light themes use the default dialog theme of the
     * context.
     */
    public static AlertDialog.Builder getAlertDialog(Context context){
        if(Settings.Theme.isDarkTheme(context)){
            return new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        } else {
            return new AlertDialog.Builder(context);
        }
    }

    /**
     * Shown when showAlways is true (the grid's IslamOne tile) or when the shown flag is not yet
     * stored in preferences.
     */
    public static void showIslamOneIntro(Context context, boolean showAlways){
        if(showAlways || !PreferenceUtil.isIslamOneIntroShown(context)){
            AlertDialog alertDialog = getAlertDialog(context).create();

            alertDialog.setMessage("\u0627\u0644\u0633\u0644\u0627\u0645 \u0639\u0644\u06cc\u06a9\u0645 - \u0627\u0644\u062d\u0645\u062f\u0644\u0644\u06c1\u060c \u06c1\u0645 \u0646\u06d2 IslamOne \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u0627\u06cc\u06a9 \u062c\u0627\u0645\u0639 \u0627\u0648\u0631 \u0645\u0633\u062a\u0646\u062f \u0627\u06cc\u067e \u062a\u06cc\u0627\u0631 \u06a9\u06cc \u06c1\u06d2 \u062c\u0633 \u0645\u06cc\u06ba \u0627\u0653\u067e \u062d\u0627\u0635\u0644 \u06a9\u0631 \u0633\u06a9\u062a\u06d2 \u06c1\u06cc\u06ba:"+
                    "\n\n* \u0642\u0631\u0627\u0653\u0646 \u0645\u062c\u06cc\u062f \u06a9\u06d2 \u0645\u0633\u062a\u0646\u062f \u0644\u0641\u0638\u06cc \u0648 \u0628\u0627\u0645\u062d\u0627\u0648\u0631\u06c1 \u062a\u0631\u0627\u062c\u0645 \u0627\u0648\u0631 \u062a\u0641\u0627\u0633\u06cc\u0631"+
                    "\n* \u0628\u06c1\u062a\u0631\u06cc\u0646 \u0642\u0631\u0627\u0654 \u06a9\u06cc \u0627\u0653\u0648\u0627\u0632 \u0645\u06cc\u06ba \u062a\u0644\u0627\u0648\u062a\u0650 \u0642\u0631\u0627\u0653\u0646"+
                    "\n* \u0645\u0633\u062a\u0646\u062f \u0627\u0648\u0631 \u0635\u062d\u06cc\u062d \u062a\u0631\u06cc\u0646 \u06a9\u062a\u0628\u0650 \u0627\u062d\u0627\u062f\u06cc\u062b"+
                    "\n* \u062c\u0627\u0645\u0639 \u0633\u06cc\u0631\u062a \u0627\u0644\u0646\u0628\u06cc \ufdfa \u0627\u0648\u0631 \u0633\u06cc\u0631\u062a \u0627\u0644\u0635\u062d\u0627\u0628\u06c1 \u06a9\u0631\u0627\u0645\u0613"+
                    "\n* \u062c\u0627\u0645\u0639 \u0627\u0648\u0631 \u0645\u06a9\u0645\u0644 \u0627\u0633\u0644\u0627\u0645\u06cc \u062a\u0627\u0631\u06cc\u062e"+
                    "\n* \u0631\u0648\u0632\u0645\u0631\u06c1 \u06a9\u06d2 \u0641\u0642\u06c1\u06cc \u0645\u0633\u0627\u0626\u0644 \u06a9\u06cc \u0645\u0639\u0644\u0648\u0645\u0627\u062a"+
                    "\n* \u0635\u0628\u062d \u0648 \u0634\u0627\u0645 \u06a9\u06d2 \u0627\u0630\u06a9\u0627\u0631\u060c \u0633\u0646\u062a\u06cc\u06ba \u0627\u0648\u0631 \u0645\u0633\u0646\u0648\u0646 \u062f\u0639\u0627\u0626\u06cc\u06ba"+
                    "\n* \u0646\u0645\u0627\u0632 \u06a9\u06d2 \u0627\u0648\u0642\u0627\u062a \u0627\u0648\u0631 \u0633\u0645\u062a\u0650 \u0642\u0628\u0644\u06c1"+
                    "\n* \u0627\u0633 \u06a9\u06d2 \u0639\u0644\u0627\u0648\u06c1 \u0627\u0648\u0631 \u0628\u06be\u06cc \u0628\u06c1\u062a \u06a9\u0686\u06be\u06d4\u06d4\u06d4" +
                    "\n\n\u0627\u0644\u062d\u0645\u062f \u0644\u0644\u06c1\u060c \u0628\u06c1\u062a \u0633\u06d2 \u0645\u0646\u0641\u0631\u062f \u0641\u06cc\u0686\u0631\u0632\u060c \u062e\u0648\u0628\u0635\u0648\u0631\u062a \u0688\u06cc\u0632\u0627\u0626\u0646 \u0627\u0648\u0631 \u0633\u06c1\u0648\u0644\u062a\u0650 \u0627\u0633\u062a\u0639\u0645\u0627\u0644" +
                    " \u06a9\u06d2 \u0633\u0627\u062a\u06be IslamOne \u0627\u06cc\u06a9 \u0645\u06a9\u0645\u0644 \u0641\u06cc \u0633\u0628\u06cc\u0644 \u0627\u0644\u0644\u06c1 \u0641\u0631\u06cc \u0627\u06cc\u067e \u06c1\u06d2 \u062c\u0633 \u0645\u06cc\u06ba \u0627\u0634\u062a\u06c1\u0627\u0631\u0627\u062a \u0646\u06c1\u06cc\u06ba \u062f\u06a9\u06be\u0627\u0626\u06d2 \u062c\u0627\u062a\u06d2 \u0627\u0648\u0631 \u0646\u06c1 \u06c1\u06cc \u06a9\u0633\u06cc \u0642\u0633\u0645" +
                    " \u06a9\u06d2 \u0686\u0627\u0631\u062c\u0632 \u06cc\u0627 \u0639\u0637\u06cc\u0627\u062a \u06a9\u0627 \u0645\u0637\u0627\u0644\u0628\u06c1 \u06a9\u06cc\u0627 \u062c\u0627\u062a\u0627 \u06c1\u06d2\u06d4" +
                    "\n\n\u0627\u06cc\u067e \u0627\u0646\u0633\u0679\u0627\u0644 \u06a9\u0631\u0646\u06d2 \u06a9\u06d2 \u0644\u0626\u06d2 Google \u06cc\u0627 PlayStore \u067e\u0631 IslamOne \u0633\u0631\u0686 \u06a9\u0631\u06cc\u06ba \u0627\u0648\u0631 \u0627\u067e\u0646\u06d2 \u0639\u0632\u06cc\u0632 \u0648 \u0627\u0642\u0627\u0631\u0628 \u0627\u0648\u0631 \u062f\u0648\u0633\u062a \u0627\u062d\u0628\u0627\u0628 \u06a9\u06d2 \u0633\u0627\u062a\u06be \u0634\u06cc\u0626\u0631 \u0628\u06be\u06cc \u06a9\u0631\u06cc\u06ba\u06d4" +
                    " \u062c\u0632\u0627\u06a9 \u0627\u0644\u0644\u06c1 \u062e\u06cc\u0631");

            // The neutral button only dismisses; it does not affect the shown flag.
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Ok",
                    (dialog, which) -> dialog.dismiss());

            // The message TextView is looked up after show(), because the dialog builds its
            // content views when it is shown.
            alertDialog.show();

            Window window = alertDialog.getWindow();
            if (window != null) {
                TextView textView = window.findViewById(android.R.id.message);
                textView.setTypeface(Settings.UrduFont.getSelectedFont(context));
                textView.setTextSize(PreferenceUtil.getUrduTextFontSize(context));
                // Right gravity suits the right-to-left Urdu text, which is drawn with the user's
                // chosen Urdu font and size.
                textView.setGravity(Gravity.RIGHT);
                // The flag is stored only when the window exists, so a dialog with no window is
                // shown again on the next call.
                PreferenceUtil.setIslamOneIntroShown(context);
            }
        }
    }

    /**
     * names and icons are parallel arrays of eight entries: entry i's label pairs with entry i's
     * icon, and the listener's switch relies on the same positions, so reordering one means
     * updating all three.
     */
    public static void setLinks(final Context context, GridView gridView){
        String[] names = {"Go to Hadith", "Search", "Bookmarks", "Author", "IslamOne",
                "Website", "Feedback", "Share App"};

        int[]icons = {R.drawable.goto_24, R.drawable.search_24, R.drawable.bookmark_24, R.drawable.user_24,
                R.drawable.phone_24, R.drawable.window_24, R.drawable.feedback_24, R.drawable.share_24};

        gridView.setAdapter(new LinksAdapter(context, names, icons));
        addLinksListener(context, gridView);
    }

    /**
     * Positions 0 to 7 match the names array in setLinks; any other position does nothing.
     */
    private static void addLinksListener(final Context context, GridView gridView) {
        gridView.setOnItemClickListener((parent, view, position, id) -> {

            switch (position){
                case 0:
                    showGoToHadithDialog(context);
                    break;

                case 1:
                    context.startActivity(new Intent(context, SearchActivity.class));
                    break;

                case 2:
                    context.startActivity(new Intent(context, BookmarksActivity.class));
                    break;

                case 3:
                    Intent intent = new Intent(context, AboutActivity.class);
                    intent.putExtra("aboutAuthor", "aboutAuthor");
                    context.startActivity(intent);
                    break;

                case 4:
                    // Passing true shows the intro even if it was shown before.
                    Util.showIslamOneIntro(context, true);
                    break;

                case 5:
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(Util.WEBSITE_LINK)));
                    break;

                // The Feedback tile opens the app's store page with the same market-then-web
                // fallback as the rate menu item.
                case 6:
                    String appLink = context.getPackageName();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appLink)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appLink)));
                    }
                    break;

                case 7:
                    shareApp(context);
                    break;
            }
        });
    }

    /**
     * Shares fixed English promo text ending with the store web link built from this package name.
     */
    private static void shareApp(Context context) {
        String playStoreLink = "http://play.google.com/store/apps/details?id=" + context.getPackageName();
        String shareText = "Sahih Bukhari - The Most Authentic Book after Quran-e-Majeed. Get this Android App to read Arabic, 2 Urdu and 1 English Translation of Sahih Bukhari.\n\nPlay Store Link:\n" + playStoreLink;

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share App");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
        context.startActivity(Intent.createChooser(sharingIntent, "Share App"));
    }

    /**
     * Opens the position read from getLastReadAuto; the manual variant below reads the one set by
     * MARK_LAST_READ in showOptions.
     */
    public static void gotoLastReadAuto(Context context){
        Integer lastReadHadithNumber = PreferenceUtil.getLastReadAuto(context);
        goToLastRead(context, lastReadHadithNumber);
    }

    public static void gotoLastReadManual(Context context){
        Integer lastReadHadithNumber = PreferenceUtil.getLastReadManual(context);
        goToLastRead(context, lastReadHadithNumber);
    }

    /**
     * Sends the number as a String extra, as the go-to dialog does; toString needs a non-null
     * number from the caller.
     */
    private static void goToLastRead(Context context, Integer lastReadHadithNumber) {
        Intent intent = new Intent(context, ViewActivity.class);
        intent.putExtra("hadithNumber", lastReadHadithNumber.toString());
        context.startActivity(intent);
    }

    /**
     * Returns a colour resource id, not a colour: a fixed id on dark themes, otherwise the id that
     * colorPrimary resolves to in the current theme, following references because resolveRefs is
     * true.
     */
    public static int getThemeColorResource(Context context){
        if(Settings.Theme.isDarkTheme(context)){
            return R.color.darkIconColor;
        } else {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = context.getTheme();
            theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
            return typedValue.resourceId;
        }
    }
}
