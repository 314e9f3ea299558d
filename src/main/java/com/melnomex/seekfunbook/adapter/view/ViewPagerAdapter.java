package com.melnomex.seekfunbook.adapter.view;

import android.content.Context;
import android.view.View;

import com.melnomex.seekfunbook.R;

import java.util.List;

/**
 * Pager of the record and introduction pages on MyAssetActivity and MyAttractionActivity. The
 * pages are adapter3.ViewPagerAdapter's (the supplied views, in their order); this adds the tab
 * titles: position 0 the records, position 1 the introduction. bee true gives the bee/asset
 * wording, false the attraction wording.
 */
public class ViewPagerAdapter extends com.melnomex.seekfunbook.adapter3.ViewPagerAdapter {
    private Context context;
    private boolean bee;

    public ViewPagerAdapter(Context context, List<View> views, boolean bee) {
        super(views);
        this.context = context;
        this.bee = bee;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(bee ? R.string.beeRecord : R.string.attractionRecord);
            case 1:
                return context.getString(bee ? R.string.beeIntroduce : R.string.attractionIntroduce);
            default:
                return super.getPageTitle(position);
        }
    }
}
