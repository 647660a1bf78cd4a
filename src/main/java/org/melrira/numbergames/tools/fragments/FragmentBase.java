package org.melrira.numbergames.tools.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.snackbar.Snackbar;

import java.lang.reflect.Method;

import org.melrira.numbergames.R;
import org.melrira.numbergames.ads.EventLogger;
import org.melrira.numbergames.main.HelpFragment;
import org.melrira.numbergames.main.MainActivity;
import org.melrira.numbergames.main.MainMenuFragment;

/**
 * this is the core of the fragment handling: assign the positions to the controls
 * it is generic according to the layout class used, needs to be a ViewBinding class which is
 * created automatically from the layout XML file.
 * The Layout is not inflated by a layout file to inflate the view, but an inflate method
 * depending on the type of the layout class is called.
 *
 * @param <T> The class T must support a <code>static T.inflate(inflater)</code> method.
 */
public abstract class FragmentBase<T extends ViewBinding> extends Fragment {

    /**
     * This is the binding, it is placed in a variable to make it accessible to the extending class
     */
    public T binding;

    /**
     * Logs a screen view. FragmentBase subclasses report their getClassId and other fragments
     * their class name, so each screen gets one stable key.
     */
    public static void fragmentLoaded(Fragment fragment) {
        String key = fragment instanceof FragmentBase
                ? ((FragmentBase<?>) fragment).getClassId()
                : fragment.getClass().getName();
        EventLogger.screenView(key);
    }

    private void openHelp() {
        Activity parent = getActivity();
        if (parent instanceof AppCompatActivity) {
            String currentFragment = getClassId();
            FragmentManager fm = ((AppCompatActivity) parent).getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.mainFragment, HelpFragment.instantiate(currentFragment));
            // The name matches the one action_back pops inclusively, so back from help also
            // removes this entry.
            transaction.addToBackStack(MainMenuFragment.class.getName());
            transaction.commit();
        }
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        int menuId = getMenuId();
        // getMenuId returns -1 when the fragment has no menu.
        if (menuId != -1) // no menu
            inflater.inflate(menuId, menu);
    }

    /**
     * this method describes the style of the activity.
     * It simply places the controls, the details must be specified in the extending classes
     */
    @SuppressWarnings("unchecked")
    @Nullable @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        Class<T> layoutClass = getLayoutClass();
        try {
            // getMethod finds only a public inflate(LayoutInflater). It is invoked with a null
            // receiver, so it must be static. A missing or failing method ends in a
            // RuntimeException naming the class.
            Method inflate = layoutClass.getMethod("inflate", LayoutInflater.class);
            binding = (T)inflate.invoke(null, inflater);
        } catch (Exception e) {
            throw new RuntimeException("Error inflating class " + layoutClass.getName(), e);
        }
        // The binding is set before this point, so setupView can already use it.
        fragmentLoaded(this);
        Activity activity = getActivity();
        if (activity != null)
            activity.setTitle(getTitle());
        setupView(inflater);
        Activity parent = getActivity();
        if (parent instanceof MainActivity) // normally there should be always at least one MainActivity as parent
            ((MainActivity) parent).initAd(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The ad is released before the view goes away. Afterwards binding is null, so code
        // running after this must not use it.
        Activity parent = getActivity();
        if (parent instanceof MainActivity)
            ((MainActivity) parent).leaveAd();

        super.onDestroyView();
        binding = null;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_back) {
            if (getActivity() != null) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // Pops every entry down to and including the newest one named after
                // MainMenuFragment.
                fm.popBackStack(MainMenuFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
        else if (item.getItemId() == R.id.help)
            openHelp();

        // Handled items are still passed on, and the result of super is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        if (activity != null)
            activity.setTitle(getTitle());
    }

    /**
     * Show a toast message with the given resource id.
     * A snack bar is created instead of the normal toast.
     * @param messageId the resource id referencing the message to be displayed.
     */
    public void toast(@StringRes int messageId) {
        Activity activity = getActivity();
        if (activity != null) {
            // Snackbar.make throws if R.id.message yields no view it can attach to.
            @SuppressLint("ShowToast") Snackbar snackbar = Snackbar.make(
                    activity.findViewById(R.id.message),
                    messageId,
                    Snackbar.LENGTH_LONG
            );

            int color = ContextCompat.getColor(activity, R.color.snackbarTextColor);
            snackbar.setTextColor(color);
            snackbar.show();
        }
    }

    /**
     * A string resource id, passed to Activity.setTitle.
     */
    public abstract int getTitle();

    /**
     * The key used for screen logging and for choosing the help page.
     */
    public abstract String getClassId();

    /**
     * A menu resource id, or -1 for no menu.
     */
    public abstract int getMenuId();

    /**
     * the layout class must be the exact class which must be derived from {@link ViewBinding}
     * this class implements the method <code>static T.inflate(inflater)</code> which must be called for the
     * inflate operation
     *
     * @return the layout class for inflating
     */
    public abstract Class<T> getLayoutClass();

    /**
     * in this method the layout should be filled with content.
     */
    public abstract void setupView(LayoutInflater inflater);
}
