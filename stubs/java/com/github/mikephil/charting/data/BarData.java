// Stand-in for MPAndroidChart's BarData (3.x API), written from this project's calls.
package com.github.mikephil.charting.data;

/**
 * The bar series of a bar chart, with the bar width in x units.
 */
public class BarData extends ChartData<BarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /**
     * Puts the i-th bar of every set side by side in group i: groups start at fromX and are
     * (barWidth + barSpace) * setCount + groupSpace wide; each bar's x becomes its centre.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // Fewer than two sets pass here; MPAndroidChart throws for that.
        int setCount = mDataSets.size();
        int groupCount = 0;
        for (BarDataSet set : mDataSets) {
            groupCount = Math.max(groupCount, set.getEntryCount());
        }
        float groupWidth = (mBarWidth + barSpace) * setCount + groupSpace;
        for (int group = 0; group < groupCount; group++) {
            float x = fromX + group * groupWidth + groupSpace / 2f;
            for (BarDataSet set : mDataSets) {
                x += barSpace / 2f;
                if (group < set.getEntryCount()) {
                    set.getEntryForIndex(group).setX(x + mBarWidth / 2f);
                }
                x += mBarWidth + barSpace / 2f;
            }
        }
    }
}
