/*
 * Joins five chart data provider types and adds a combined-data getter.
 */
package app.chart.provider;

import data.CombinedData;

public interface CombinedDataProvider extends LineDataProvider, BarDataProvider, BubbleDataProvider, CandleDataProvider, ScatterDataProvider {

  CombinedData getCombinedData();

}
