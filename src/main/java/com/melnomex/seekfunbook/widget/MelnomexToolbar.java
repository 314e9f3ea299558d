/*
 * Toolbar whose child views come from its inflated layout and are set up through chained setters.
 * onFinishInflate looks up the title, the menu text, the back and menu buttons, the two expand
 * buttons and a background toolbar. Every setter uses those fields, so it must run after
 * inflation. Showing a button or setting menu text attaches a click listener that reports the
 * clicked view's id to the one MenuActionListener, so a single callback can tell the controls
 * apart.
 */
package com.melnomex.seekfunbook.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import com.melnomex.seekfunbook.R;

public class MelnomexToolbar extends Toolbar {
    /**
     * Found by the toolbarBg id in onFinishInflate and used only as the target of setToolbarBg.
     */
    MelnomexToolbar toolbar;
    /**
     * Kept so color resource ids can be resolved with ContextCompat.
     */
    private Context context;
    private AppCompatImageButton ibBack;
    private AppCompatImageButton ibLeftExpand;
    private AppCompatImageButton ibMenu;
    private AppCompatImageButton ibRightExpand;
    private MenuActionListener menuActionListener;
    private AppCompatTextView tvMenu;
    private AppCompatTextView tvTitle;

    public MelnomexToolbar(Context context) {
        super(context);
        this.context = context;
    }

    public MelnomexToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MelnomexToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Only changes visibility; the click listener set by showBackBtn stays attached.
     */
    public MelnomexToolbar hideBackBtn() {
        this.ibBack.setVisibility(View.GONE);
        return this;
    }

    public MelnomexToolbar hideLeftExpandBtn() {
        this.ibLeftExpand.setVisibility(View.GONE);
        return this;
    }

    public MelnomexToolbar hideMenuBtn() {
        this.ibMenu.setVisibility(View.GONE);
        return this;
    }

    public MelnomexToolbar hideMenuText() {
        this.tvMenu.setVisibility(View.GONE);
        return this;
    }

    public MelnomexToolbar hideRightExpandBtn() {
        this.ibRightExpand.setVisibility(View.GONE);
        return this;
    }

    /**
     * Runs once the XML children are attached; before this every view field is null.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.tvTitle = findViewById(R.id.tvTitle);
        this.tvMenu = findViewById(R.id.tvMenu);
        this.ibBack = findViewById(R.id.ibBack);
        this.ibMenu = findViewById(R.id.ibMenu);
        this.ibLeftExpand = findViewById(R.id.ibLeftExpand);
        this.ibRightExpand = findViewById(R.id.ibRightExpand);
        this.toolbar = findViewById(R.id.toolbarBg);
    }

    public MelnomexToolbar setBackBtnResource(int resId) {
        this.ibBack.setImageResource(resId);
        return this;
    }

    public MelnomexToolbar setLeftExpandBtnResource(int resId) {
        this.ibLeftExpand.setImageResource(resId);
        return this;
    }

    /**
     * Each click listener reads this field when clicked, so setting or replacing it later also
     * applies to controls already shown.
     */
    public void setMenuActionListener(MenuActionListener listener) {
        this.menuActionListener = listener;
    }

    public MelnomexToolbar setMenuBtnResource(int resId) {
        this.ibMenu.setImageResource(resId);
        return this;
    }

    /**
     * Takes a color resource id, not a color value, and resolves it against the stored context.
     */
    public MelnomexToolbar setMenuColor(int colorRes) {
        this.tvMenu.setTextColor(ContextCompat.getColor(this.context, colorRes));
        return this;
    }

    /**
     * Makes the menu text visible and clickable; a click reports tvMenu's own id.
     */
    public MelnomexToolbar setMenuText(int resId) {
        this.tvMenu.setVisibility(View.VISIBLE);
        this.tvMenu.setText(resId);
        this.tvMenu.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (menuActionListener != null)
                    menuActionListener.onMenuSelected(view.getId());
            }
        });
        return this;
    }

    /**
     * Same as the resource overload, but with literal text.
     */
    public MelnomexToolbar setMenuText(String text) {
        this.tvMenu.setVisibility(View.VISIBLE);
        this.tvMenu.setText(text);
        this.tvMenu.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (menuActionListener != null)
                    menuActionListener.onMenuSelected(view.getId());
            }
        });
        return this;
    }

    public MelnomexToolbar setRightExpandBtnResource(int resId) {
        this.ibRightExpand.setImageResource(resId);
        return this;
    }

    public MelnomexToolbar setTitleColor(int colorRes) {
        this.tvTitle.setTextColor(ContextCompat.getColor(this.context, colorRes));
        return this;
    }

    public MelnomexToolbar setTitleText(int resId) {
        this.tvTitle.setText(resId);
        return this;
    }

    public MelnomexToolbar setTitleText(String text) {
        this.tvTitle.setText(text);
        return this;
    }

    /**
     * Colors the toolbarBg view found during inflation, with the color resource resolved against
     * the stored context.
     */
    public MelnomexToolbar setToolbarBg(int colorRes) {
        this.toolbar.setBackgroundColor(ContextCompat.getColor(this.context, colorRes));
        return this;
    }

    /**
     * Shows the back button and sends its clicks to the listener with the button's id; calling it
     * again swaps in an identical click listener.
     */
    public MelnomexToolbar showBackBtn() {
        this.ibBack.setVisibility(View.VISIBLE);
        this.ibBack.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (menuActionListener != null)
                    menuActionListener.onMenuSelected(view.getId());
            }
        });
        return this;
    }

    /**
     * Same pattern for the left expand button.
     */
    public MelnomexToolbar showLeftExpandBtn() {
        this.ibLeftExpand.setVisibility(View.VISIBLE);
        this.ibLeftExpand.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (menuActionListener != null)
                    menuActionListener.onMenuSelected(view.getId());
            }
        });
        return this;
    }

    /**
     * Same pattern for the menu button.
     */
    public MelnomexToolbar showMenuBtn() {
        this.ibMenu.setVisibility(View.VISIBLE);
        this.ibMenu.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (menuActionListener != null)
                    menuActionListener.onMenuSelected(view.getId());
            }
        });
        return this;
    }

    /**
     * Same pattern for the right expand button.
     */
    public MelnomexToolbar showRightExpandBtn() {
        this.ibRightExpand.setVisibility(View.VISIBLE);
        this.ibRightExpand.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (menuActionListener != null)
                    menuActionListener.onMenuSelected(view.getId());
            }
        });
        return this;
    }

    /**
     * One callback for every toolbar control; compare the id with the R.id values of the buttons
     * and the menu text.
     */
    public static abstract interface MenuActionListener {

        public abstract void onMenuSelected(int id);
    }
}
