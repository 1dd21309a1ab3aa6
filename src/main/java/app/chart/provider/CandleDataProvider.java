package app.chart.provider;

/**
 * Candle charts read their data through bar-line access.
 */
public interface CandleDataProvider extends BarLineChartDataProvider {
}
