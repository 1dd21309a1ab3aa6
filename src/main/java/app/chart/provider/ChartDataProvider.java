package app.chart.provider;

import data.ChartData;

/**
 * The minimal data and highlight access shared by every chart data provider.
 */
public interface ChartDataProvider {
    ChartData getData();
    /** Returns the maximum distance a highlight can be away.
     */
    float getMaxHighlightDistance();
    /** Returns the maximum amount of entries that can be drawn on the chart.
     */
    int getMaxVisibleCount();

}
