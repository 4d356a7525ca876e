// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator): a row of tabs that follows the pages.
package com.shizhefei.view.indicator;

public interface Indicator {
    void setAdapter(IndicatorViewPager.IndicatorViewPagerAdapter adapter);

    void notifyDataSetChanged();

    void setCurrentItem(int item);
}
