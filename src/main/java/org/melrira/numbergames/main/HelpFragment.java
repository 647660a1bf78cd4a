package org.melrira.numbergames.main;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import org.melrira.numbergames.R;
import org.melrira.numbergames.ads.EventLogger;
import org.melrira.numbergames.databinding.FragmentHelpBinding;
import org.melrira.numbergames.tools.fragments.FragmentBase;

/**
 * Fragment for the help. This loads a help page in html.
 */
public class HelpFragment extends FragmentBase<FragmentHelpBinding> {

    /** Key for the part of help to load. */
    private static final String FP_PART = "part";

    /**
     * Test weather a given asset is not existing.
     *
     * @param filename filename to test
     *
     * @return true if the asset is not found
     */
    private boolean assetNotExists(String filename) {
        // Only an IOException from open counts as missing. Without an activity, the asset counts
        // as present.
        boolean assetNotExist = false;
        Activity activity = getActivity();
        if (activity != null) {
            InputStream ims = null;
            try {
                // The stream is opened only to test that the asset exists, and it is closed at
                // once.
                ims = getActivity().getAssets().open(filename);
                if (ims != null) {
                    ims.close();
                }
            } catch (IOException e) {
                assetNotExist = true;
            }
        }

        return assetNotExist;
    }

    /**
     * The close button was clicked. Leave the help page.
     *
     * @param view clicked view
     */
    private void backClicked(View view) {
        Activity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Load a help page.
     *
     * @param helpPart part to load.
     *
     * @return html string
     */
    private String getHelpByPart(String helpPart) throws IOException {
        String helpPartHtmlUnprocessed;
        // A part ending in "html" names a file under help/. Any other part names a folder whose
        // index.html is loaded.
        if (helpPart.endsWith("html")) {
            helpPartHtmlUnprocessed = "help/" + helpPart;
        } else {
            helpPartHtmlUnprocessed = "help/" + helpPart + "/index.html";
        }
        // String tags are replaced first, then image tags. Image names resolve against
        // "help/<part>/".
        String helpPartHtmlProcessed = processString(readAssetInString(helpPartHtmlUnprocessed));

        return processImages("help/" + helpPart + "/", helpPartHtmlProcessed);
    }

    /**
     * Retrieve Arbitrary String by name.
     *
     * @param name name of the string
     *
     * @return string found or unknown if not found
     */
    @SuppressWarnings("deprecation")
    private String getStringDynamic(String name) {
        // 0 is getIdentifier's no-match value. It also stays 0 when there is no activity.
        int resId = 0;

        Activity activity = getActivity();
        if (activity != null) {
            resId = getResources()
                    .getIdentifier(name, "string", activity.getPackageName());
        }
        if (resId == 0) {
            // An unknown name shows this placeholder instead of failing the whole page.
            return "<Unknown>";
        }

        return getResources().getString(resId);
    }

    /**
     * Instantiate this fragment for one given part to display.
     *
     * @param part part instance to display
     *
     * @return instantiated fragment
     */
    public static HelpFragment instantiate(String part) {
        HelpFragment fragment = new HelpFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FP_PART, part);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Process all inline images tags ( #{name} ) in strings.
     * These are dynamic language dependent inline help images.
     *
     * @param helpPath path for image (help xx)
     * @param input input string
     *
     * @return converted html
     */
    private String processImages(
            String helpPath,
            String input) {
        StringBuilder builder = new StringBuilder();
        // The language code, e.g. "de", selects "name.de.webp" before the fallback "name.webp".
        String countryCode = Locale.getDefault().getLanguage().toLowerCase();
        int ix0 = 0;
        while (ix0 < input.length()) {
            // "#{pic}" becomes "pic.<lang>.webp" when that asset exists, otherwise "pic.webp".
            // Text outside tags is copied unchanged.
            int ixA = input.indexOf("#{", ix0);
            if (ixA == -1) {
                builder.append(input.substring(ix0));
                ix0 = input.length();
            } else {
                builder.append(input.substring(ix0, ixA));
                ix0 = ixA;
                ixA = input.indexOf('}', ixA);
                // A "#{" without a closing brace drops the rest of the input from the tag on.
                if (ixA == -1) {
                    ix0 = input.length();
                } else {
                    String imageFile = input.substring(ix0 + 2, ixA);
                    String defaultFile = imageFile + ".webp";
                    imageFile += "." + countryCode + ".webp";
                    if (assetNotExists(helpPath + imageFile)) {
                        imageFile = defaultFile;
                    }
                    // The name is inserted into HTML text, so it is escaped.
                    builder.append(TextUtils.htmlEncode(imageFile));
                    // move to next
                    ix0 = ixA + 1;
                }
            }
        }
        return builder.toString();
    }

    /**
     * Search and process all occurrences inside a given text.
     * These are dynamic items which should be replaced by values output.
     *
     * @param inputString input text
     *
     * @return converted text
     */
    private String processString(String inputString) {
        StringBuilder builder = new StringBuilder();
        int ix0 = 0;
        while (ix0 < inputString.length()) {
            // "@{name}" becomes the string resource of that name, HTML-escaped, or "<Unknown>"
            // escaped.
            int ixA = inputString.indexOf("@{", ix0);
            if (ixA == -1) {
                builder.append(inputString.substring(ix0));
                ix0 = inputString.length();
            } else {
                builder.append(inputString.substring(ix0, ixA));
                ix0 = ixA;
                ixA = inputString.indexOf('}', ixA);
                // An unclosed "@{" drops everything from the tag to the end.
                if (ixA == -1) {
                    ix0 = inputString.length();
                } else {
                    String find = inputString.substring(ix0 + 2, ixA);
                    find = getStringDynamic(find);
                    builder.append(TextUtils.htmlEncode(find));
                    // move to next
                    ix0 = ixA + 1;
                }
            }
        }
        return builder.toString();
    }

    /**
     * Convenience method to read content of asset into an string.
     *
     * @param source filename of asset
     *
     * @return Content as string
     *
     * @throws IOException if can't be read
     */
    private String readAssetInString(String source) throws IOException {
        StringBuilder sourceStringBuilder = new StringBuilder();
        // Without an activity the result is an empty string, not an exception.
        if (getActivity() != null) {
            // Try-with-resources closes the reader and the stream even when reading fails. The
            // IOException goes to the caller.
            try (InputStream assetStream = getActivity().getAssets().open(source);
                 final BufferedReader reader = new BufferedReader(
                         new InputStreamReader(assetStream))) {
                String line;
                // readLine drops line breaks, so consecutive lines are joined with nothing between
                // them.
                while ((line = reader.readLine()) != null) {
                    sourceStringBuilder.append(line);
                }
            }
        }
        return sourceStringBuilder.toString();
    }

    @Override
    public Class<FragmentHelpBinding> getLayoutClass() {
        return FragmentHelpBinding.class;
    }

    @Override
    public void setupView(LayoutInflater inflater) {
        binding.close.setOnClickListener(this::backClicked);

        String part = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing argument gives an empty part, which is still logged and loaded.
            part = bundle.getString(FP_PART, "");
        }

        EventLogger.openHelp(part);
        // The base URL points into the part's asset folder so relative image names in the page
        // resolve there.
        String baseUrl = "file:///android_asset/help/" + part + "/";

        String helpPartProcess;
        try {
            helpPartProcess = getHelpByPart(part);
        } catch (IOException e) {
            // On failure, the page shows the error message and stack trace instead of staying
            // blank.
            Log.d("WGC-HELP", "Processing html failed", e);
            StringBuilder errorBuilder = new StringBuilder();
            errorBuilder.append("Failed to read help page : ");
            errorBuilder.append(part);
            errorBuilder.append("\n Error");
            errorBuilder.append(e.getMessage());
            errorBuilder.append(" Trace:");
            for (StackTraceElement element : e.getStackTrace()) {
                errorBuilder.append(element.getFileName());
                errorBuilder.append(':');
                errorBuilder.append(element.getLineNumber());
                errorBuilder.append(' ');
                errorBuilder.append(element.getClassName());
                errorBuilder.append('.');
                errorBuilder.append(element.getMethodName());
            }
            helpPartProcess = errorBuilder.toString();
        }

        binding.helpHtml.loadDataWithBaseURL(baseUrl, helpPartProcess, "text/html", "utf8", "");
    }

    /**
     * Forward from view to help fragment instance.
     *
     * @param helpFragment help fragment instance
     * @param source button clicked.
     */
    public static void forwardBackClick(HelpFragment helpFragment, View source) {
        helpFragment.backClicked(source);
    }

    @Override
    public String getClassId() {
        return "help";
    }

    @Override
    public int getMenuId() {
        return -1;
    }

    @Override
    public int getTitle() {
        return R.string.label_gen_help;
    }
}
