package com.mivorio.dev689035.app713087;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of both screens: applies the screen's theme before the window is made, lays the screen
 * out, and holds the About entry of the options menu.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    protected abstract boolean usesToolbar();

    public abstract String[] getActivityClasses();

    protected abstract String getActivityType();

    protected abstract String getScreenTitle();

    protected abstract boolean isAdEnabled();

    protected abstract void setupLayout();

    /** This app has no background images, so screens start from the unpinned theme without one. */
    public int getThemeResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
    }

    /** Lays the screen out, sets its title, and shows Up on the action bar where a screen wants it. */
    protected final void initializeLayout() {
        setupLayout();
        setTitle(getScreenTitle());
        ActionBar actionBar = getSupportActionBar();
        if (usesToolbar() && actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.about, Menu.CATEGORY_SECONDARY, R.string.about);
        // Icons are drawn in the action bar's foreground colour.
        ActionBar actionBar = getSupportActionBar();
        Context context = actionBar != null ? actionBar.getThemedContext() : this;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        int color = a.getColor(0, Color.WHITE);
        a.recycle();
        for (int i = 0; i < menu.size(); i++) {
            MenuIconTinter.tintMenuIcon(menu.getItem(i), color);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return MenuHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }

    /** Tells whether a screen may show ads from the given network; "none" shows none. */
    static class AdHelper {
        boolean isEnabled(Context context, String network) {
            return !"none".equals(network);
        }
    }
}
