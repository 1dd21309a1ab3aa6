/*
 * A bar-line chart data provider that also exposes line data.
 */
package app.chart.provider;

public interface LineDataProvider  extends BarLineChartDataProvider{

    data.LineData getLineData();
}
