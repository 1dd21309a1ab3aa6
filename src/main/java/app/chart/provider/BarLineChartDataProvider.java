package app.chart.provider;

import components.YAxis;

/**
 * Adds per-axis transformers, axis inversion and the visible x range for bar and line charts.
 */
public interface BarLineChartDataProvider extends ChartDataProvider {

    /**
     * Returns the transformer for the given axis.
     *
     * @param axis 坐标轴
     */
    utils.Transformer getTransformer(YAxis.AxisDependency axis);
    boolean isInverted(YAxis.AxisDependency axis);

    /** Returns the lowest x-index (value on the x-axis) that is still visible on
     * the chart.
     */
    float getLowestVisibleX();

    /** Returns the highest x-index (value on the x-axis) that is still visible
     * on the chart.
     */
    float getHighestVisibleX();

    /**
     * Narrows the return type of ChartDataProvider.getData() to bar-line data.
     */
    data.BarLineChartData getData();
}
