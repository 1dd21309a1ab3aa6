/*
 * A bar-line chart data provider that also exposes scatter data.
 */
package app.chart.provider;

import data.ScatterData;

public interface ScatterDataProvider extends BarLineChartDataProvider{
    ScatterData getScatterData();

}
